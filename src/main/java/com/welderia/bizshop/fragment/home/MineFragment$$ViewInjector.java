/*
 * Binds the account screen's twelve views from the inflated view into MineFragment's fields. It
 * also gives eight of them a click listener that forwards to onViewClicked, which tells them apart
 * by id. The member, pin, currency and version text views are bound without listeners, since the
 * fragment only writes text to them. reset is the counterpart called from the fragment's
 * onDestroyView.
 */
package com.welderia.bizshop.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class MineFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineFragment target, Object source) {
    View view;
    // findRequiredView finds the id in source, and the description names both the field and the
    // method in the error if the id is missing. The same view then receives a listener.
    view = finder.findRequiredView(source, R.id.layout_invite_mine, "field 'layout_invite' and method 'onViewClicked'");
    target.layout_invite = (LinearLayout) view;
    // Each listener passes the clicked view itself to onViewClicked, so the switch on view id
    // there picks the action. The target is final so these anonymous listeners can capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // This text view is only written to by the fragment, so it gets no listener.
    view = finder.findRequiredView(source, R.id.txt_member_mine, "field 'txt_member'");
    target.txt_member = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_member_mine, "field 'layout_member' and method 'onViewClicked'");
    target.layout_member = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_pin_mine, "field 'txt_pin'");
    target.txt_pin = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_pin_mine, "field 'layout_pin' and method 'onViewClicked'");
    target.layout_pin = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_currency_mine, "field 'txt_currency'");
    target.txt_currency = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_currency_mine, "field 'layout_currency' and method 'onViewClicked'");
    target.layout_currency = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Text views are click targets as well. The protocol, private and helper entries open
    // WebActivity, and the group entry opens the about screen.
    view = finder.findRequiredView(source, R.id.txt_protocol_mine, "field 'txt_protocol' and method 'onViewClicked'");
    target.txt_protocol = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_private_mine, "field 'txt_private' and method 'onViewClicked'");
    target.txt_private = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_helper_mine, "field 'txt_helper' and method 'onViewClicked'");
    target.txt_helper = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_group_mine, "field 'txt_group' and method 'onViewClicked'");
    target.txt_group = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Version text is bound last and only displayed.
    view = finder.findRequiredView(source, R.id.txt_version_mine, "field 'txt_version'");
    target.txt_version = (TextView) view;
  }

  /**
   * Nulls all twelve fields bound by inject. It does not remove the click listeners set there.
   */
  public static void reset(MineFragment target) {
    target.layout_invite = null;
    target.txt_member = null;
    target.layout_member = null;
    target.txt_pin = null;
    target.layout_pin = null;
    target.txt_currency = null;
    target.layout_currency = null;
    target.txt_protocol = null;
    target.txt_private = null;
    target.txt_helper = null;
    target.txt_group = null;
    target.txt_version = null;
  }
}
