/*
 * Binds the forgot-password screen's area-code label, area-code row, phone field and send button
 * onto a ForgetActivity. Clicks on the area row, send button and back icon all go to
 * onViewClicked(View), which picks an action by view id. reset nulls the four bound fields.
 */
package com.welderia.bizshop.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

// Generated code from Butter Knife. Do not modify!
public class ForgetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.login.ForgetActivity target, Object source) {
    View view;
    target.txt_area_num = (TextView) finder.findRequiredView(source, R.id.txt_area_num_forget, "field 'txt_area_num'");
    view = finder.findRequiredView(source, R.id.layout_area_num_forget, "field 'layout_area_num' and method 'onViewClicked'");
    target.layout_area_num = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_tel = (EditText) finder.findRequiredView(source, R.id.edt_tel_forget, "field 'edt_tel'");
    view = finder.findRequiredView(source, R.id.btn_send_forget, "field 'btn_send' and method 'onViewClicked'");
    target.btn_send = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is looked up only to attach its click listener. No field holds it, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_back_forget, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  public static void reset(com.welderia.bizshop.activity.login.ForgetActivity target) {
    target.txt_area_num = null;
    target.layout_area_num = null;
    target.edt_tel = null;
    target.btn_send = null;
  }
}
