/*
 * Builds a share sheet placed at the bottom of the screen, with a close icon and three share
 * targets. The listener comes from the context in the constructor and can be replaced later
 * through setOnDialogItemClickListener; the last assignment wins. builder() inflates the view,
 * wires the clicks and creates the Dialog, so it has to run before show(), dismiss() or
 * setOnDismissListener().
 */
package com.welderia.bizshop.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welderia.bizshop.R;

/**
 * Bottom share sheet with three targets. Each tap closes the dialog, then calls the listener passed
 * to setOnDialogItemClickListener, or else the context if it implements OnDialogItemClickListener.
 */
public class ShareDialog {

    private Context context;
    private Dialog dialog;
    private ImageView img_del;
    private ImageView img_wx;
    private ImageView img_circle;
    private ImageView img_qq;
    private OnDialogItemClickListener listener;

    public ShareDialog(Context context) {
        this.context = context;
        // Taken from the context here, so a listener set later overrides it, and setting null
        // turns the share taps into plain close taps.
        if (context instanceof OnDialogItemClickListener) {
            listener = (OnDialogItemClickListener) context;
        }
    }

    public ShareDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);

        img_del = view.findViewById(R.id.img_del_dialog);
        img_wx = view.findViewById(R.id.img_wx_dialog);
        img_circle = view.findViewById(R.id.img_wx_circle_dialog);
        img_qq = view.findViewById(R.id.img_qq_dialog);

        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses; no listener method runs.
                dialog.dismiss();
            }
        });

        img_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the sheet closes even when no listener handles
                // the share.
                dialog.dismiss();
                if (listener != null) {
                    listener.shareToChat();
                }
            }
        });

        img_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.shareToCircle();
                }
            }
        });

        img_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.shareToQQ();
                }
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.BottomDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Gravity.BOTTOM places the sheet at the bottom edge; the width is written into the params
        // object that getAttributes returns.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.setCancelable(true);

        return this;
    }

    public void show() {
        dialog.show();
    }
    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnDialogItemClickListener {
        void shareToChat();
        void shareToCircle();
        void shareToQQ();
    }

    /**
     * Can be called before or after builder(), because each click reads this field at tap time.
     */
    public ShareDialog setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Must follow builder(), which creates dialog. The dismiss listener also runs when a share
     * target or the close icon dismisses the sheet.
     */
    public ShareDialog setOnDismissListener(DialogInterface.OnDismissListener listener){
        dialog.setOnDismissListener(listener);
        return this;
    }
}
