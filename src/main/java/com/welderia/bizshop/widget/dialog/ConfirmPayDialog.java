/*
 * Shows a bottom-anchored, full-width payment confirmation dialog that displays a price and passes
 * the pay tap to a listener the caller supplies. The constructor only stores the context and the
 * price. builder() inflates the layout, formats the price, wires the close and pay buttons and
 * creates the Dialog, so it must run before show() or dismiss(), which would otherwise act on a
 * null dialog. setPayListener may be called before or after builder() because the listener is read
 * at click time.
 */
package com.welderia.bizshop.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderia.bizshop.R;

import java.util.Locale;

public class ConfirmPayDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_username;
    private ImageView img_del;
    private TextView txt_price;
    private Button btn_pay;
    private String price;

    /**
     * Optional and read on each pay tap, so while it is null the pay button does nothing and the
     * dialog stays open.
     */
    private ConfirmPayDialog.OnDialogPayListener listener = null;

    public ConfirmPayDialog(Context context, String price) {
        this.context = context;
        this.price = price;
    }

    public ConfirmPayDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_pay, null);
        // 获取自定义Dialog布局中的控件
        img_del = (ImageView) view.findViewById(R.id.img_del_dialog);
        txt_username = (TextView) view.findViewById(R.id.txt_username_dialog);
        txt_price = (TextView) view.findViewById(R.id.txt_price_dialog);
        btn_pay = (Button) view.findViewById(R.id.btn_pay_dialog);

        // Throws if price is null or not a number. Locale.ENGLISH keeps a dot as the decimal
        // separator whatever the device locale, so "12.3" becomes "12.30000".
        String formattedPrice = String.format(Locale.ENGLISH, "%.5f", Double.parseDouble(price));
        txt_price.setText("" + formattedPrice);

        // 关闭弹框
        img_del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 确认付款
        btn_pay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener == null) return;
                // The dialog is not dismissed here; the listener must call dismiss() if the dialog
                // should close after paying.
                listener.pay();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.BottomDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The match-parent width together with bottom gravity makes the dialog span the bottom
        // edge of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialog.setCancelable(true);
        return this;
    }

    public ConfirmPayDialog setPayListener(ConfirmPayDialog.OnDialogPayListener listener) {
        this.listener = listener;
        return this;
    }

//-----------------------------------------------
// 逻辑
//-----------------------------------------------

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

//-----------------------------------------------
// 接口
//-----------------------------------------------

    public interface OnDialogPayListener {
        void pay();
    }

}
