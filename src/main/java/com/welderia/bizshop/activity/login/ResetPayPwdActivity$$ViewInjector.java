/*
 * Binds the pay-password screen's views into a ResetPayPwdActivity. inject finds each view by id
 * in source through the ButterKnife finder and casts it into the matching field: the toolbar,
 * three text lines, six digit images, the input layout, the forget text and the edit field. Only
 * layout_input gets a click listener, which forwards to target.onViewClicked. reset nulls all
 * thirteen fields.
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

public class ResetPayPwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ResetPayPwdActivity target, Object source) {
    View view;
    // This is a required lookup: a missing id fails with the quoted field name, so the layout must
    // contain all thirteen ids.
    view = finder.findRequiredView(source, R.id.myToolBar_rpp, "field 'myToolBar'");
    target.myToolBar = (MyToolBar) view;
    view = finder.findRequiredView(source, R.id.txt_first_rpp, "field 'txt_first'");
    target.txt_first = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_second_rpp, "field 'txt_second'");
    target.txt_second = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_third_rpp, "field 'txt_third'");
    target.txt_third = (TextView) view;
    // Six images, one per password digit, are kept as separate fields that the activity toggles by
    // position.
    view = finder.findRequiredView(source, R.id.img_code1_rpp, "field 'img_code1'");
    target.img_code1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_code2_rpp, "field 'img_code2'");
    target.img_code2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_code3_rpp, "field 'img_code3'");
    target.img_code3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_code4_rpp, "field 'img_code4'");
    target.img_code4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_code5_rpp, "field 'img_code5'");
    target.img_code5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_code6_rpp, "field 'img_code6'");
    target.img_code6 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_input_rpp, "field 'layout_input' and method 'onViewClicked'");
    target.layout_input = (LinearLayout) view;
    // Tapping the input area is the only click routed to the activity; txt_forget is bound but
    // gets no listener here.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_forget_rpp, "field 'txt_forget'");
    target.txt_forget = (TextView) view;
    view = finder.findRequiredView(source, R.id.edt_input_rpp, "field 'edt_input'");
    target.edt_input = (EditText) view;
  }

  /**
   * Only the references are dropped; the listener on layout_input stays attached to the view.
   */
  public static void reset(ResetPayPwdActivity target) {
    target.myToolBar = null;
    target.txt_first = null;
    target.txt_second = null;
    target.txt_third = null;
    target.img_code1 = null;
    target.img_code2 = null;
    target.img_code3 = null;
    target.img_code4 = null;
    target.img_code5 = null;
    target.img_code6 = null;
    target.layout_input = null;
    target.txt_forget = null;
    target.edt_input = null;
  }
}
