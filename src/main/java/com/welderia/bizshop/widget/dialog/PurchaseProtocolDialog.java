/*
 * Shows a purchase terms confirmation dialog with a checkbox that starts ticked. Call builder()
 * before show, dismiss or setCancelable, because builder() creates the Dialog. Confirming while
 * ticked stores 1 under ieo_purchase_protocol and reports id to the listener from setListener, or,
 * if none is set, to the context when it implements OnConfirmPurchaseProtocolListener. Cancelling
 * stores 0 and closes the dialog.
 */
package com.welderia.bizshop.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welderia.bizshop.R;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.library.helper.ToastHelper;

public class PurchaseProtocolDialog {

    private Dialog dialog;

    /**
     * Starts true, so confirm works without touching the checkbox.
     */
    private boolean isChecked = true;
    /**
     * Passed back unchanged to confirmProtocol.
     */
    private int id;
    private Context context;

    private View line;
    private ImageView img_check;
    private LinearLayout lay_check, lay_cancel, lay_confirm;
    private TextView txt_protocol;

    OnConfirmPurchaseProtocolListener listener = null;

    public PurchaseProtocolDialog(Context context, int id) {
        this.context = context;
        this.id = id;
    }

    public PurchaseProtocolDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_purchase_protocol, null);
        line = view.findViewById(R.id.line);
        img_check = view.findViewById(R.id.img_check_dialog);
        lay_check = view.findViewById(R.id.layout_check_dialog);
        lay_cancel = view.findViewById(R.id.layout_cancel_dialog);
        lay_confirm = view.findViewById(R.id.layout_confirm_dialog);
        txt_protocol = view.findViewById(R.id.txt_protocol_dialog);

        dialog = new Dialog(context, R.style.NormalNoticeDialog);
        dialog.setContentView(view);

        txt_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        lay_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips isChecked and swaps the icon; the _pre icon marks the ticked state.
                if (isChecked) {
                    isChecked = false;
                    img_check.setImageResource(R.mipmap.icon_choosepayment);
                } else {
                    isChecked = true;
                    img_check.setImageResource(R.mipmap.icon_choosepayment_pre);
                }
            }
        });
        lay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigHelper.set("ieo_purchase_protocol", 0);
                dismiss();
            }
        });
        lay_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here dismisses the dialog after confirming, so it stays open unless the
                // receiver calls dismiss(). When unticked, only a toast asking to read the terms
                // appears.
                if (isChecked) {
                    ConfigHelper.set("ieo_purchase_protocol", 1);
                    if (listener != null) {
                        listener.confirmProtocol(id);
                    } else if (context instanceof OnConfirmPurchaseProtocolListener) {
                        ((OnConfirmPurchaseProtocolListener) context).confirmProtocol(id);
                    }
                } else {
                    ToastHelper.INSTANCE.shortToast(context, "请先阅读服务条款");
                }
            }
        });

        dialog.setCancelable(true);
        return this;
    }

    /**
     * Overrides the cancelable true set in builder(), so it must be called after builder().
     */
    public PurchaseProtocolDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public PurchaseProtocolDialog setListener(OnConfirmPurchaseProtocolListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnConfirmPurchaseProtocolListener {
        void confirmProtocol(int id);
    }
}
