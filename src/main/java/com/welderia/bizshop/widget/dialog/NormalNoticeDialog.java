/*
 * Shows a centered confirm/cancel notice with a title and content text, configured through chained
 * setters. builder() inflates the layout, creates the Dialog and makes both buttons simply close
 * it. It must run before any setter, show or dismiss, because they all use fields it fills.
 * Callers then set the content, title and listeners, and may switch to a single confirm button.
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
 * Dialog.    一般提示信息
 */

public class NormalNoticeDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lay_cancel;
    private LinearLayout lay_confirm;
    private TextView txt_title;
    private TextView txt_content;
    private View line;
    private Display display;

    public NormalNoticeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public NormalNoticeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_notice, null);

        // 获取自定义Dialog布局中的控件
        line = view.findViewById(R.id.line);
        lay_cancel = (LinearLayout) view.findViewById(R.id.layout_cancel_dialog);
        lay_confirm = (LinearLayout) view.findViewById(R.id.layout_confirm_dialog);
        txt_title = (TextView) view.findViewById(R.id.txt_title_dialog);
        txt_content = (TextView) view.findViewById(R.id.txt_content_dialog);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.NormalNoticeDialog);
        dialog.setContentView(view);

        // The default handlers only dismiss. setConfirmOnClickListener and
        // setCancelOnClickListener replace them, so a replacement must call dismiss() itself for
        // the dialog to close.
        lay_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        lay_confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // Cancelable by default, so the back key closes the dialog without running either button
        // handler.
        dialog.setCancelable(true);
        return this;
    }

    public NormalNoticeDialog setCancelable(boolean isable) {
        dialog.setCancelable(isable);
        return this;
    }

    /**
     * The content is shown as given; null or an empty string leaves the text view blank.
     */
    public NormalNoticeDialog setContent(String content) {
        txt_content.setText(content);
        return this;
    }

    public NormalNoticeDialog setTitle(String title) {
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public NormalNoticeDialog setConfirmOnClickListener(View.OnClickListener clickListener) {
        lay_confirm.setOnClickListener(clickListener);
        return this;
    }

    public NormalNoticeDialog setCancelOnClickListener(View.OnClickListener clickListener) {
        lay_cancel.setOnClickListener(clickListener);
        return this;
    }

    /**
     * true hides the divider and the cancel row and swaps the confirm background to
     * shape_bottom_left_right_10dp. false changes nothing and does not restore a cancel row that
     * was hidden earlier.
     */
    public NormalNoticeDialog setOnlyConfirm(boolean flag) {
        if (flag) {
            line.setVisibility(View.GONE);
            lay_cancel.setVisibility(View.GONE);
            lay_confirm.setBackgroundResource(R.drawable.shape_bottom_left_right_10dp);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
