/*
 * Shows a fixed-layout result dialog with no handlers of its own; builder() must run before show()
 * or dismiss().
 */
package com.welderia.bizshop.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.welderia.bizshop.R;

public class SetPinResultDialog {

    private Context context;
    private Dialog dialog;

    public SetPinResultDialog(Context context) {
        this.context = context;
    }

    public SetPinResultDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_pin_result, null);

        dialog = new Dialog(context, R.style.NormalNoticeDialog);
        dialog.setContentView(view);

        // Back presses and outside touches do not close it, so dismiss() is the only close path
        // shown here.
        dialog.setCancelable(false);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
