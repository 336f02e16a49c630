/*
 * Binds ResetPINMenuActivity's toolbar and modify text into its fields and makes a tap on the text
 * call onViewClicked. reset sets both fields back to null.
 */
package com.welderia.bizshop.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class ResetPINMenuActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.mine.ResetPINMenuActivity target, Object source) {
    target.myToolBar = (com.welderia.bizshop.widget.MyToolBar) finder.findRequiredView(source, R.id.myToolBar_rpm, "field 'myToolBar'");
    View view;
    view = finder.findRequiredView(source, R.id.txt_modify_rpm, "field 'txt_modify' and method 'onViewClicked'");
    target.txt_modify = (android.widget.TextView) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        // The handler takes no view, because only this one view is routed to it.
        target.onViewClicked();
      }
    });
  }

  public static void reset(com.welderia.bizshop.activity.mine.ResetPINMenuActivity target) {
    target.myToolBar = null;
    target.txt_modify = null;
  }
}
