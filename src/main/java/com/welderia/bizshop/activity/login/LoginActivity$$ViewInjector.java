/*
 * Binds the login screen's views onto a LoginActivity by resource id: area-code label and row,
 * phone and password fields, forgot-password link, login button and register link. Clicks on the
 * area row, forgot link, login button, register link and back icon all go to onViewClicked(View),
 * which picks an action by view id. reset nulls the seven bound fields but leaves the click
 * listeners on the views.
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
public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.login.LoginActivity target, Object source) {
    View view;
    target.txt_area_num = (TextView) finder.findRequiredView(source, R.id.txt_area_num_login, "field 'txt_area_num'");
    view = finder.findRequiredView(source, R.id.layout_area_num_login, "field 'layout_area_num' and method 'onViewClicked'");
    target.layout_area_num = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_tel = (EditText) finder.findRequiredView(source, R.id.edt_tel_login, "field 'edt_tel'");
    target.edt_pwd = (EditText) finder.findRequiredView(source, R.id.edt_pwd_login, "field 'edt_pwd'");
    view = finder.findRequiredView(source, R.id.txt_forget_login, "field 'txt_forget' and method 'onViewClicked'");
    target.txt_forget = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_login is kept as a field as well as given a listener, because LoginActivity's text
    // watchers enable and disable it.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_register_login, "field 'txt_register' and method 'onViewClicked'");
    target.txt_register = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon only receives a listener and is not stored in any field, so reset does not
    // touch it.
    view = finder.findRequiredView(source, R.id.img_back_login, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the activity's references; the views and their click listeners stay as they are.
   */
  public static void reset(com.welderia.bizshop.activity.login.LoginActivity target) {
    target.txt_area_num = null;
    target.layout_area_num = null;
    target.edt_tel = null;
    target.edt_pwd = null;
    target.txt_forget = null;
    target.btn_login = null;
    target.txt_register = null;
  }
}
