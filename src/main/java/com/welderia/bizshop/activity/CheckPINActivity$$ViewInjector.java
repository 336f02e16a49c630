/*
 * Binds CheckPINActivity's view fields through ButterKnife. inject looks up each required view by
 * its id in source, casts it to the field's type and stores it on target, and reset sets the same
 * fields back to null. Each lookup passes a description that names the field, so a missing id can
 * be reported by name. The input row also gets a click listener that forwards to
 * target.onViewClicked, which reopens the soft keyboard.
 */
package com.welderia.bizshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class CheckPINActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CheckPINActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_code1_cp, "field 'img_code1'");
    target.img_code1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_code2_cp, "field 'img_code2'");
    target.img_code2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_code3_cp, "field 'img_code3'");
    target.img_code3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_code4_cp, "field 'img_code4'");
    target.img_code4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_code5_cp, "field 'img_code5'");
    target.img_code5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_code6_cp, "field 'img_code6'");
    target.img_code6 = (ImageView) view;
    // One lookup fills the layout_input field and also serves as the click target, so both
    // bindings share this view.
    view = finder.findRequiredView(source, R.id.layout_input_cp, "field 'layout_input' and method 'onViewClicked'");
    target.layout_input = (LinearLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears every field that inject set, so the activity no longer holds its views. A new binding
   * has to be added to both methods.
   */
  public static void reset(CheckPINActivity target) {
    target.img_code1 = null;
    target.img_code2 = null;
    target.img_code3 = null;
    target.img_code4 = null;
    target.img_code5 = null;
    target.img_code6 = null;
    target.layout_input = null;
  }
}
