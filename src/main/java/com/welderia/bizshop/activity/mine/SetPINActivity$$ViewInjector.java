/*
 * Binds the views of SetPINActivity from a layout source. inject looks up each id through the
 * ButterKnife finder, casts the view to the declared field type and stores it on the target. It
 * also wires the input row's click to the target's onViewClicked. reset clears every field that
 * inject set, so the target holds no view references afterward. inject must run before the
 * activity touches any of these fields.
 */
package com.welderia.bizshop.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class SetPINActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SetPINActivity target, Object source) {
    View view;
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_spin, "field 'myToolBar'");
    target.img_code1 = (ImageView) finder.findRequiredView(source, R.id.img_code1_spin, "field 'img_code1'");
    target.img_code2 = (ImageView) finder.findRequiredView(source, R.id.img_code2_spin, "field 'img_code2'");
    target.img_code3 = (ImageView) finder.findRequiredView(source, R.id.img_code3_spin, "field 'img_code3'");
    target.img_code4 = (ImageView) finder.findRequiredView(source, R.id.img_code4_spin, "field 'img_code4'");
    target.img_code5 = (ImageView) finder.findRequiredView(source, R.id.img_code5_spin, "field 'img_code5'");
    target.img_code6 = (ImageView) finder.findRequiredView(source, R.id.img_code6_spin, "field 'img_code6'");
    // The input row is both a field and a click target, so the lookup result is kept in view to
    // attach the listener after the cast.
    view = finder.findRequiredView(source, R.id.layout_input_spin, "field 'layout_input' and method 'onViewClicked'");
    target.layout_input = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    target.txt_confirm = (TextView) finder.findRequiredView(source, R.id.txt_confirm_spin, "field 'txt_confirm'");
  }

  public static void reset(SetPINActivity target) {
    target.myToolBar = null;
    target.img_code1 = null;
    target.img_code2 = null;
    target.img_code3 = null;
    target.img_code4 = null;
    target.img_code5 = null;
    target.img_code6 = null;
    target.layout_input = null;
    target.txt_confirm = null;
  }
}
