/*
 * Shows a non-cancelable hint dialog whose confirm button stays disabled until the user ticks the
 * agree box. builder() creates the views and the Dialog and installs default cancel and confirm
 * handlers that only dismiss. The two setters replace those handlers, so they must be called after
 * builder(). toggleChecked keeps isChecked, the confirm button's enabled state and the icon in
 * step.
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

public class RestoreWalletHintDialog {

    private Context context;
    private Dialog dialog;

    private boolean isChecked;

    private ImageView img_check;
    private LinearLayout lay_check, lay_cancel, lay_confirm;
    private TextView txt_cancel, txt_confirm;

    public RestoreWalletHintDialog(Context context) {
        this.context = context;
    }

    public RestoreWalletHintDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_restore_wallet_hint, null);
        img_check = view.findViewById(R.id.img_check_dialog);
        lay_check = view.findViewById(R.id.layout_check_dialog);
        lay_cancel = view.findViewById(R.id.layout_cancel_dialog);
        lay_confirm = view.findViewById(R.id.layout_confirm_dialog);
        // Confirm starts disabled to match isChecked starting false.
        lay_confirm.setEnabled(false);
        txt_cancel = view.findViewById(R.id.txt_cancel_dialog);
        txt_confirm = view.findViewById(R.id.txt_confirm_dialog);

        dialog = new Dialog(context, R.style.NormalNoticeDialog);
        dialog.setContentView(view);

        lay_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChecked();
            }
        });
        lay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        lay_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Back presses and outside touches do not close it; only the cancel and confirm handlers
        // can.
        dialog.setCancelable(false);
        return this;
    }

    /**
     * Replaces the default dismiss handler, so the given listener must dismiss the dialog itself
     * if it should close.
     */
    public RestoreWalletHintDialog setCancelOnClickListener(View.OnClickListener onClickListener) {
        lay_cancel.setOnClickListener(onClickListener);
        return this;
    }

    public RestoreWalletHintDialog setConfirmOnClickListener(View.OnClickListener onClickListener) {
        lay_confirm.setOnClickListener(onClickListener);
        return this;
    }

    /*单选按钮切换状态*/
    public void toggleChecked() {
        // Each call flips the state; confirm is enabled exactly when isChecked is true.
        if (isChecked) {
            isChecked = false;
            lay_confirm.setEnabled(false);
            img_check.setImageResource(R.mipmap.icon_agree_unselected);
        } else {
            isChecked = true;
            lay_confirm.setEnabled(true);
            img_check.setImageResource(R.mipmap.icon_agree);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
