/*
 * Shows a loading animation with an optional message as a BaseDialog fragment. newInstance stores
 * the message and the cancel flag in the fragment arguments, and the later lifecycle callbacks
 * read them back. onCreateDialog blocks the back key when cancel is false, onActivityCreated
 * starts the animation and shows or hides the message, and onDismiss stops the animation.
 */
package com.welderia.bizshop.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.wang.avi.AVLoadingIndicatorView;
import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseDialog;

public class LoadingDialog extends BaseDialog {
    @InjectView(R.id.avi)
    AVLoadingIndicatorView avi;
    @InjectView(R.id.tv_msg)
    TextView tvMsg;

    public static LoadingDialog newInstance(String msg, boolean isCancel) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putBoolean("cancel", isCancel);
        LoadingDialog dialog = new LoadingDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A missing flag counts as cancelable. Returning true for KEYCODE_BACK consumes that key,
        // so back cannot close the dialog; other keys pass through.
        if (!getArguments().getBoolean("cancel", true)) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        avi.show();
        // isEmpty covers both null and the empty string, so an absent message hides the text row
        // entirely.
        if (TextUtils.isEmpty(getArguments().getString("msg"))) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(getArguments().getString("msg"));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops the animation before the base dismiss handling runs.
        avi.hide();
        super.onDismiss(dialog);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_dialog_loading;
    }

    @Override
    protected int getStyleResId() {
        return R.style.DialogTheme;
    }
}
