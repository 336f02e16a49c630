/*
 * Binds the register screen's views into a RegisterActivity and routes their clicks to it. inject
 * looks up each view by id in source through the ButterKnife finder and casts it into the matching
 * activity field. For the six clickable views it installs a listener that forwards the clicked
 * View to target.onViewClicked, which tells them apart by id. reset nulls the seven view fields;
 * the back image has no field, so there is nothing to clear for it.
 */
package com.welderia.bizshop.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from source, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.txt_area_num_register, "field 'txt_area_num'");
    target.txt_area_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_area_num_register, "field 'layout_area_num' and method 'onViewClicked'");
    target.layout_area_num = (LinearLayout) view;
    // Each listener captures target, which is why the parameter is final, and passes the clicked
    // view through, so one onViewClicked switch serves every clickable view.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_tel_register, "field 'edt_tel'");
    target.edt_tel = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_send_register, "field 'btn_send' and method 'onViewClicked'");
    target.btn_send = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_private_register, "field 'txt_private' and method 'onViewClicked'");
    target.txt_private = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_protocol_register, "field 'txt_protocol' and method 'onViewClicked'");
    target.txt_protocol = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_login_register, "field 'txt_login' and method 'onViewClicked'");
    target.txt_login = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back image is bound only for its click; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.img_back_register, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops only the field references; the click listeners set in inject stay attached to the views.
   */
  public static void reset(RegisterActivity target) {
    target.txt_area_num = null;
    target.layout_area_num = null;
    target.edt_tel = null;
    target.btn_send = null;
    target.txt_private = null;
    target.txt_protocol = null;
    target.txt_login = null;
  }
}
