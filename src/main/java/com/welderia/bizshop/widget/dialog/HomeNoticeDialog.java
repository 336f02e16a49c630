/*
 * Shows a centered notice with a title, body text and an optional detail link, sized to a fixed
 * share of the screen width. The constructor stores the texts and the default display. builder()
 * inflates the layout, fills the texts, wires the close icon and creates the Dialog, so it must
 * run before setCancelable, setOnClickListener, show or dismiss. The detail link does nothing
 * until setOnClickListener attaches a handler to it.
 */
package com.welderia.bizshop.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welderia.bizshop.R;

/**
 * Dialog.    Main消息弹框
 */
public class HomeNoticeDialog {
    private boolean isHaveUrl;
    private Context context;
    private String title;
    private String content;

    private Dialog dialog;
    private LinearLayout layout_bg;
    private ImageView img_close;
    private TextView txt_title;
    private TextView txt_content;
    private TextView txt_detail;
    private Display display;

    public HomeNoticeDialog(Context context, String title, String content, boolean isHaveUrl) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.isHaveUrl = isHaveUrl;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public HomeNoticeDialog builder() {
        // 加载Dialog的布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_notice, null);
        layout_bg = (LinearLayout) view.findViewById(R.id.layout_bg);
        img_close = (ImageView) view.findViewById(R.id.img_close);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_content = (TextView) view.findViewById(R.id.txt_content);
        txt_detail = (TextView) view.findViewById(R.id.txt_detail);

        txt_title.setText(title);
        txt_content.setText(content);
        // INVISIBLE rather than GONE keeps the space of the detail row, so the layout has the same
        // height with or without a link.
        if (isHaveUrl) {
            txt_detail.setVisibility(View.VISIBLE);
        } else {
            txt_detail.setVisibility(View.INVISIBLE);
        }

        // 关闭弹框
        img_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog = new Dialog(context, R.style.NormalNoticeDialog);
        dialog.setContentView(view);
        // 定义Dialog布局和参数
        layout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.82), FrameLayout.LayoutParams.WRAP_CONTENT));
        // Not cancelable by default: only the close icon, or a later setCancelable(true), lets the
        // user close it.
        dialog.setCancelable(false);
        return this;
    }

    public HomeNoticeDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public HomeNoticeDialog setOnClickListener(View.OnClickListener clickListener) {
        txt_detail.setOnClickListener(clickListener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
