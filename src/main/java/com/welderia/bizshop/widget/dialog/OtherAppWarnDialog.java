/*
 * Shows a centered warning that names another app, with a cancel row that closes it and a confirm
 * row whose action the caller supplies. The constructor stores the app name. builder() inflates
 * the layout, shows the name and creates the Dialog, so it must run before setCancelable,
 * setConfirmOnClickListener, show or dismiss.
 */
package com.welderia.bizshop.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welderia.bizshop.R;

/**
 * Dialog.    应用安全警告
 */

public class OtherAppWarnDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lay_cancel;
    private LinearLayout lay_confirm;
    private TextView txt_app_name;
    private View line;
    private String app_name;
    private Display display;

    public OtherAppWarnDialog(Context context, String app_name) {
        this.context = context;
        this.app_name = app_name;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public OtherAppWarnDialog builder() {
        // Get Dialog layout
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_other_app_warn, null);

        // get controls in Dialog
        line = view.findViewById(R.id.line);
        lay_cancel = view.findViewById(R.id.layout_cancel_dialog);
        lay_confirm = view.findViewById(R.id.layout_confirm_dialog);
        txt_app_name = view.findViewById(R.id.txt_app_name_dialog);

        txt_app_name.setText(app_name);

        // Set parameters
        dialog = new Dialog(context, R.style.NormalNoticeDialog);
        dialog.setContentView(view);

        // Only the cancel row gets a default handler, and that handler closes the dialog.
        lay_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // The back key closes the dialog by default; after setCancelable(false) the cancel row is
        // the only built-in way to close it.
        dialog.setCancelable(true);
        return this;
    }

    public OtherAppWarnDialog setCancelable(boolean isable) {
        dialog.setCancelable(isable);
        return this;
    }

    /**
     * Until this is called the confirm row has no click handler and tapping it does nothing. The
     * given listener must call dismiss() itself to close the dialog.
     */
    public OtherAppWarnDialog setConfirmOnClickListener(View.OnClickListener clickListener) {
        lay_confirm.setOnClickListener(clickListener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
