/*
 * Shows a simple notice dialog with one OK button that closes it. The back key does not close it
 * unless setCancelable(true) is called. builder() inflates the layout and creates the Dialog, so
 * it must run before any other method, which would otherwise act on null fields.
 */
package com.welderia.bizshop.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.welderia.bizshop.R;

public class EyeHintDialog {
    private Context context;
    private Dialog dialog;
    private Button btn_ok;

    public EyeHintDialog(Context context) {
        this.context = context;
    }

    public EyeHintDialog builder() {
        // 加载Dialog的布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_eye_hint, null);
        btn_ok = (Button) view.findViewById(R.id.btn_ok_dialog);

        // 确定按钮
        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.NormalNoticeDialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        return this;
    }

    public EyeHintDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    /**
     * Replaces the default dismiss handler, so the given listener must call dismiss() itself if
     * the dialog should close.
     */
    public EyeHintDialog setConfirmOnClickListener(View.OnClickListener clickListener) {
        btn_ok.setOnClickListener(clickListener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
