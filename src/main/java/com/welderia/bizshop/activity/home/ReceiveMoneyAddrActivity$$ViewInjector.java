/*
 * Binds the receive-address screen's views into the activity's fields. Clicks on four of them (set
 * amount, save image, copy address, copy tag) are routed to the activity's single onViewClicked,
 * which tells them apart by view id. reset nulls every field that inject assigned.
 */
package com.welderia.bizshop.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class ReceiveMoneyAddrActivity$$ViewInjector {
  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.home.ReceiveMoneyAddrActivity target, Object source) {
    target.myToolBar = (com.welderia.bizshop.widget.MyToolBar) finder.findRequiredView(source, R.id.myToolBar_rma, "field 'myToolBar'");
    target.img_qr = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_qr_rma, "field 'img_qr'");
    // Reused for each clickable view: the view is looked up once, stored in its field, and then
    // given its listener.
    View view;
    // The description names both the field and the method, and goes into the message if the view
    // is missing.
    view = finder.findRequiredView(source, R.id.txt_set_rma, "field 'txt_set' and method 'onViewClicked'");
    target.txt_set = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          // The clicked view is passed on so onViewClicked can switch on its id.
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_save_rma, "field 'txt_save' and method 'onViewClicked'");
    target.txt_save = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.txt_receive_money = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_receive_money_rma, "field 'txt_receive_money'");
    target.txt_addr = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_addr_rma, "field 'txt_addr'");
    // The address copy icon is wired in the same way as the two buttons above.
    view = finder.findRequiredView(source, R.id.img_copy_rma, "field 'img_copy' and method 'onViewClicked'");
    target.img_copy = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.txt_tag = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_tag_rma, "field 'txt_tag'");
    // The tag copy icon uses the same handler; the handler checks whether the tag text is empty.
    view = finder.findRequiredView(source, R.id.img_copy_tag_rma, "field 'img_copy_tag' and method 'onViewClicked'");
    target.img_copy_tag = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.txt_hint = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_hint_rma, "field 'txt_hint'");
    target.layout_tag = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_tag_rma, "field 'layout_tag'");
    target.img_currency = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_currency_rma, "field 'img_currency'");
  }

  /**
   * Only the fields are cleared; the click listeners set in inject remain on the views and still
   * point at the activity.
   */
  public static void reset(com.welderia.bizshop.activity.home.ReceiveMoneyAddrActivity target) {
    target.myToolBar = null;
    target.img_qr = null;
    target.txt_set = null;
    target.txt_save = null;
    target.txt_receive_money = null;
    target.txt_addr = null;
    target.img_copy = null;
    target.txt_tag = null;
    target.img_copy_tag = null;
    target.txt_hint = null;
    target.layout_tag = null;
    target.img_currency = null;
  }
}
