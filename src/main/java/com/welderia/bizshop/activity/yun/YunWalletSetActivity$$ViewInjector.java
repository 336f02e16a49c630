/*
 * Binds the views of YunWalletSetActivity. inject fetches each required view by id through the
 * ButterKnife finder and stores it on the target. The payment-password row and the logout button
 * both get listeners that call the same onViewClicked with the clicked view, which the activity
 * tells apart by id. reset nulls every bound field.
 */
package com.welderia.bizshop.activity.yun;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class YunWalletSetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YunWalletSetActivity target, Object source) {
    View view;
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_yws, "field 'myToolBar'");
    target.txt_state = (TextView) finder.findRequiredView(source, R.id.txt_state_yws, "field 'txt_state'");
    view = finder.findRequiredView(source, R.id.layout_pp_yws, "field 'layout_pp' and method 'onViewClicked'");
    target.layout_pp = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.txt_tel = (TextView) finder.findRequiredView(source, R.id.txt_tel_yws, "field 'txt_tel'");
    target.txt_time = (TextView) finder.findRequiredView(source, R.id.txt_time_yws, "field 'txt_time'");
    // view is reassigned for the logout button only after the row's listener is attached, so each
    // listener goes on its own view.
    view = finder.findRequiredView(source, R.id.btn_logout_yws, "field 'btn_logout' and method 'onViewClicked'");
    target.btn_logout = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  public static void reset(YunWalletSetActivity target) {
    target.myToolBar = null;
    target.txt_state = null;
    target.layout_pp = null;
    target.txt_tel = null;
    target.txt_time = null;
    target.btn_logout = null;
  }
}
