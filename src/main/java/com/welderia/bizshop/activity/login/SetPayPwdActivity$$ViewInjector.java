/*
 * Binds ten view fields of SetPayPwdActivity from its layout: the toolbar, six digit-dot images,
 * the input row, the confirm label and the password EditText. Only the input row gets a click
 * listener, and it calls the activity's no-argument onViewClicked. reset nulls all ten fields.
 */
package com.welderia.bizshop.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class SetPayPwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SetPayPwdActivity target, Object source) {
    View view;
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_spp, "field 'myToolBar'");
    // The six dot images are bound in order, and the activity's index counter maps to them by
    // position: index 0 lights img_code1, index 5 lights img_code6.
    target.img_code1 = (ImageView) finder.findRequiredView(source, R.id.img_code1_spp, "field 'img_code1'");
    target.img_code2 = (ImageView) finder.findRequiredView(source, R.id.img_code2_spp, "field 'img_code2'");
    target.img_code3 = (ImageView) finder.findRequiredView(source, R.id.img_code3_spp, "field 'img_code3'");
    target.img_code4 = (ImageView) finder.findRequiredView(source, R.id.img_code4_spp, "field 'img_code4'");
    target.img_code5 = (ImageView) finder.findRequiredView(source, R.id.img_code5_spp, "field 'img_code5'");
    target.img_code6 = (ImageView) finder.findRequiredView(source, R.id.img_code6_spp, "field 'img_code6'");
    view = finder.findRequiredView(source, R.id.layout_input_spp, "field 'layout_input' and method 'onViewClicked'");
    target.layout_input = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          // The activity's handler takes no View, so the clicked view is dropped here.
          target.onViewClicked();
        }
      });
    target.txt_confirm = (TextView) finder.findRequiredView(source, R.id.txt_confirm_spp, "field 'txt_confirm'");
    // The EditText gets no listener here; the activity attaches its own TextWatcher to it.
    target.edt_pwy = (EditText) finder.findRequiredView(source, R.id.edt_pwy_spp, "field 'edt_pwy'");
  }

  public static void reset(SetPayPwdActivity target) {
    target.myToolBar = null;
    target.img_code1 = null;
    target.img_code2 = null;
    target.img_code3 = null;
    target.img_code4 = null;
    target.img_code5 = null;
    target.img_code6 = null;
    target.layout_input = null;
    target.txt_confirm = null;
    target.edt_pwy = null;
  }
}
