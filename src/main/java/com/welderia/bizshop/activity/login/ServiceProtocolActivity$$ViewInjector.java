/*
 * Binds the toolbar, check image, check row and continue button of ServiceProtocolActivity from
 * its layout into its fields. Only the check row and the continue button get click listeners, and
 * both call the same onViewClicked, which tells them apart by view id. reset nulls all four
 * fields.
 */
package com.welderia.bizshop.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class ServiceProtocolActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServiceProtocolActivity target, Object source) {
    View view;
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_sp, "field 'myToolBar'");
    // The check image gets no listener of its own; taps on the surrounding row flip it through
    // onViewClicked.
    target.img_check = (ImageView) finder.findRequiredView(source, R.id.img_check_sp, "field 'img_check'");
    view = finder.findRequiredView(source, R.id.layout_check_sp, "field 'layout_check' and method 'onViewClicked'");
    target.layout_check = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_continue_sp, "field 'btn_continue' and method 'onViewClicked'");
    target.btn_continue = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(ServiceProtocolActivity target) {
    target.myToolBar = null;
    target.img_check = null;
    target.layout_check = null;
    target.btn_continue = null;
  }
}
