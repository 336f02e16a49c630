/*
 * Shows a bottom-anchored, full-width chooser with a renew row, a disinvest row and a cancel row.
 * It reports the choice by casting its Context rather than through a setter. Only when that
 * context implements OnDialogItemClickListener does a row tap call investWay, with 0 for renew and
 * 1 for disinvest; otherwise the tap just closes the dialog. builder() must run before show() or
 * dismiss().
 */
package com.welderia.bizshop.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.welderia.bizshop.R;

/**
 * Dialog.    Invest分红方式
 */
public class InvestWayDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout layout_renew;
    private LinearLayout layout_disinvest;
    private LinearLayout layout_cancel;

    public InvestWayDialog(Context context) {
        this.context = context;
    }

    public InvestWayDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invest_way, null);

        // 获取自定义Dialog布局中的控件
        layout_renew = view.findViewById(R.id.layout_renew_dialog);
        layout_disinvest = view.findViewById(R.id.layout_disinvest_dialog);
        layout_cancel = view.findViewById(R.id.layout_cancel_dialog);

        // 复投
        layout_renew.setOnClickListener(new View.OnClickListener() {
            // The dialog closes whether or not the context listens, and the callback runs only
            // after it has closed.
            public void onClick(View v) {
                dialog.dismiss();
                if (context instanceof OnDialogItemClickListener) {
                    OnDialogItemClickListener listener = (OnDialogItemClickListener) context;
                    dismiss();
                    listener.investWay(0);
                }
            }
        });
        // 解除
        layout_disinvest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (context instanceof OnDialogItemClickListener) {
                    OnDialogItemClickListener listener = (OnDialogItemClickListener) context;
                    dismiss();
                    listener.investWay(1);
                }
            }
        });
        // 关闭
        layout_cancel.setOnClickListener(new View.OnClickListener() {
            // Cancel closes the dialog without calling investWay. The back key does the same,
            // since the dialog is cancelable.
            public void onClick(View v) {
                dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.BottomDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Together with bottom gravity, the match-parent width makes the sheet span the bottom
        // edge of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialog.setCancelable(true);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Implemented by the context passed to the constructor; type is 0 for the renew row and 1 for
     * the disinvest row.
     */
    public interface OnDialogItemClickListener {
        void investWay(int type);
    }
}
