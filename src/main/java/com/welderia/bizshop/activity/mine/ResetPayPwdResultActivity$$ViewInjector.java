/*
 * Binds ResetPayPwdResultActivity's only view, its toolbar with id myToolBar, and reset nulls it
 * again.
 */
package com.welderia.bizshop.activity.mine;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class ResetPayPwdResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.mine.ResetPayPwdResultActivity target, Object source) {
    target.myToolBar = (com.welderia.bizshop.widget.MyToolBar) finder.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'");
  }

  public static void reset(com.welderia.bizshop.activity.mine.ResetPayPwdResultActivity target) {
    target.myToolBar = null;
  }
}
