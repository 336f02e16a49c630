/*
 * Binds InputPayPwdActivity's toolbar, six dot images, input row and password EditText through
 * ButterKnife. inject finds each required view by its id in source, casts it and stores it on
 * target, and reset sets the same nine fields back to null. Each lookup passes a description
 * naming the field, so a missing id can be reported. The input row also gets a click listener that
 * calls target.onViewClicked, which opens the soft keyboard.
 */
package com.welderia.bizshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class InputPayPwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InputPayPwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myToolBar_ipp, "field 'myToolBar'");
    target.myToolBar = (MyToolBar) view;
    view = finder.findRequiredView(source, R.id.img_code1_ipp, "field 'img_code1'");
    target.img_code1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_code2_ipp, "field 'img_code2'");
    target.img_code2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_code3_ipp, "field 'img_code3'");
    target.img_code3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_code4_ipp, "field 'img_code4'");
    target.img_code4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_code5_ipp, "field 'img_code5'");
    target.img_code5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_code6_ipp, "field 'img_code6'");
    target.img_code6 = (ImageView) view;
    // A single lookup supplies both the layout_input field and the view that receives the click
    // listener.
    view = finder.findRequiredView(source, R.id.layout_input_ipp, "field 'layout_input' and method 'onViewClicked'");
    target.layout_input = (LinearLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
    // edt_pwy is the EditText whose text watcher in the activity receives each typed digit.
    view = finder.findRequiredView(source, R.id.edt_pwy_ipp, "field 'edt_pwy'");
    target.edt_pwy = (EditText) view;
  }

  /**
   * Must clear every field that inject sets; a new binding needs a line in both methods.
   */
  public static void reset(InputPayPwdActivity target) {
    target.myToolBar = null;
    target.img_code1 = null;
    target.img_code2 = null;
    target.img_code3 = null;
    target.img_code4 = null;
    target.img_code5 = null;
    target.img_code6 = null;
    target.layout_input = null;
    target.edt_pwy = null;
  }
}
