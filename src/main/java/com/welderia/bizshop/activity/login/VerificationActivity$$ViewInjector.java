/*
 * Binds the verification screen's fields to views looked up by id in the source, and sends clicks
 * on the resend text, the input row and the back button to the screen's single onViewClicked
 * handler. The inject method must run before the screen touches any of these fields. The reset
 * method later clears the same fields.
 */
package com.welderia.bizshop.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class VerificationActivity$$ViewInjector {
  /**
   * Each lookup is a required one, so a layout without one of these ids fails here; the
   * description string names the field or method in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.login.VerificationActivity target, Object source) {
    View view;
    target.txt_msg = (TextView) finder.findRequiredView(source, R.id.txt_msg_ver, "field 'txt_msg'");
    target.txt_code1 = (TextView) finder.findRequiredView(source, R.id.txt_code1_ver, "field 'txt_code1'");
    target.txt_code2 = (TextView) finder.findRequiredView(source, R.id.txt_code2_ver, "field 'txt_code2'");
    target.txt_code3 = (TextView) finder.findRequiredView(source, R.id.txt_code3_ver, "field 'txt_code3'");
    target.txt_code4 = (TextView) finder.findRequiredView(source, R.id.txt_code4_ver, "field 'txt_code4'");
    target.txt_code5 = (TextView) finder.findRequiredView(source, R.id.txt_code5_ver, "field 'txt_code5'");
    target.txt_code6 = (TextView) finder.findRequiredView(source, R.id.txt_code6_ver, "field 'txt_code6'");
    // This view serves as both a field and a click source, so one lookup is cast for the field and
    // then given the listener.
    view = finder.findRequiredView(source, R.id.txt_send_again_ver, "field 'txt_send_again' and method 'onViewClicked'");
    target.txt_send_again = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_input_ver, "field 'layout_input' and method 'onViewClicked'");
    target.layout_input = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.edt_code = (EditText) finder.findRequiredView(source, R.id.edt_code_ver, "field 'edt_code'");
    // The back button has no field; only its click is wired, which is why reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.img_back_ver, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(com.welderia.bizshop.activity.login.VerificationActivity target) {
    target.txt_msg = null;
    target.txt_code1 = null;
    target.txt_code2 = null;
    target.txt_code3 = null;
    target.txt_code4 = null;
    target.txt_code5 = null;
    target.txt_code6 = null;
    target.txt_send_again = null;
    target.layout_input = null;
    target.edt_code = null;
  }
}
