/*
 * Binds YunWalletSetPayPwdActivity's toolbar and its single action text through the ButterKnife
 * finder, and forwards clicks on the text to the target's no-argument onViewClicked. reset nulls
 * both fields.
 */
package com.welderia.bizshop.activity.yun;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class YunWalletSetPayPwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YunWalletSetPayPwdActivity target, Object source) {
    View view;
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_yws, "field 'myToolBar'");
    // The text is looked up once and used both as the field and as the click target.
    view = finder.findRequiredView(source, R.id.txt_modify_yws, "field 'txt_modify' and method 'onViewClicked'");
    target.txt_modify = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  public static void reset(YunWalletSetPayPwdActivity target) {
    target.myToolBar = null;
    target.txt_modify = null;
  }
}
