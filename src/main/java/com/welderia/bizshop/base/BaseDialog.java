package com.welderia.bizshop.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.welderia.bizshop.helper.BasicHelper;

/**
 * Description: BaseDialog
 */

public abstract class BaseDialog extends DialogFragment {

    /** Set while an add is committed but not yet run; isAdded is still false then. */
    private boolean isAddPending;

    @LayoutRes protected abstract int getLayoutResId();

    @StyleRes protected abstract int getStyleResId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isAddPending = false;
    }

    @NonNull @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is applied when the Dialog is constructed, before the layout is set.
        Dialog dialog = new Dialog(getContext(), getStyleResId()); //生成dialog，加载style
        dialog.setContentView(getLayoutResId());                   //设置界面，layout
        ButterKnife.inject(this, dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is full width, and its height is the screen height less
        // BasicHelper.dip2px(30).
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, BasicHelper.getScreenHeight() - BasicHelper.dip2px(30));
        window.setAttributes(lp);
        return dialog;
    }

    public void showDialog(FragmentManager fragmentManager) {
        showDialog(fragmentManager, null);
    }

    public void showDialog(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Adds the fragment only when it is neither added nor waiting for its add to run, so
        // repeated calls never add it twice. Committing allowing state loss lets this run after
        // state is saved, but the dialog may then be lost on restore.
        if (!this.isAdded() && !isAddPending) {
            isAddPending = true;
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    public void dismissDialog() {
        // Dismisses even after state is saved, for the same reason the dialog is added that way.
        this.dismissAllowingStateLoss();
    }

}
