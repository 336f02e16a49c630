/*
 * Binds SetPwdActivity's layout views to its fields by id through ButterKnife's Finder, and sends
 * clicks on the continue button and the back image to the activity's onViewClicked. inject must
 * run once the layout is in place, because every lookup is required. reset drops the field
 * references again.
 */
package com.welderia.bizshop.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class SetPwdActivity$$ViewInjector {
  /**
   * Each findRequiredView fails when its id is absent from source, and the quoted text names the
   * field or method in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final SetPwdActivity target, Object source) {
    target.edt_pwd = (EditText) finder.findRequiredView(source, R.id.edt_pwd_sp, "field 'edt_pwd'");
    target.img_pwd = (ImageView) finder.findRequiredView(source, R.id.img_pwd_sp, "field 'img_pwd'");
    target.txt_pwd_hint = (TextView) finder.findRequiredView(source, R.id.txt_pwd_hint_sp, "field 'txt_pwd_hint'");
    target.txt_pwd_level = (TextView) finder.findRequiredView(source, R.id.txt_pwd_level_sp, "field 'txt_pwd_level'");
    target.edt_pwd_again = (EditText) finder.findRequiredView(source, R.id.edt_pwd_again_sp, "field 'edt_pwd_again'");
    target.img_pwd_again = (ImageView) finder.findRequiredView(source, R.id.img_pwd_again_sp, "field 'img_pwd_again'");
    target.edt_code = (EditText) finder.findRequiredView(source, R.id.edt_code_sp, "field 'edt_code'");
    target.layout_code = (LinearLayout) finder.findRequiredView(source, R.id.layout_code_sp, "field 'layout_code'");
    View view;
    // The continue button is both stored and given a listener, so one lookup serves the field and
    // the click.
    view = finder.findRequiredView(source, R.id.btn_continue_sp, "field 'btn_continue' and method 'onViewClicked'");
    target.btn_continue = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back image is only given a listener and is never stored, so reset has no field to clear
    // for it.
    view = finder.findRequiredView(source, R.id.img_back_sp, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(SetPwdActivity target) {
    target.edt_pwd = null;
    target.img_pwd = null;
    target.txt_pwd_hint = null;
    target.txt_pwd_level = null;
    target.edt_pwd_again = null;
    target.img_pwd_again = null;
    target.edt_code = null;
    target.layout_code = null;
    target.btn_continue = null;
  }
}
