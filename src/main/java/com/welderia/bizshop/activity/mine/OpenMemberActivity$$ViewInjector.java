/*
 * Binds the views of OpenMemberActivity's layout into the activity's fields and routes their
 * clicks, then clears those fields again. inject looks up each id in source through the finder,
 * casts the result to the field's widget type and assigns it. The month row, the year row and the
 * pay button also get a listener that passes the clicked view to onViewClicked, which tells them
 * apart by id. reset nulls each field that inject set, so the activity keeps no view references
 * after it runs.
 */
package com.welderia.bizshop.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class OpenMemberActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.mine.OpenMemberActivity target, Object source) {
    // The string argument is the description ButterKnife reports if the id is absent from source;
    // it names the field and, for clickable views, the handler as well.
    target.myToolBar = (com.welderia.bizshop.widget.MyToolBar) finder.findRequiredView(source, R.id.myToolBar_om, "field 'myToolBar'");
    target.recyclerView = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.recyclerView_om, "field 'recyclerView'");
    target.txt_old_price_month = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_old_price_month_om, "field 'txt_old_price_month'");
    target.img_month = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_month_om, "field 'img_month'");
    View view;
    // The shared view variable lets one lookup serve twice: as the field value and as the view
    // that gets the listener.
    view = finder.findRequiredView(source, R.id.layout_month_om, "field 'layout_month' and method 'onViewClicked'");
    target.layout_month = (android.widget.RelativeLayout) view;
    // target is final so the anonymous listener can capture it; p0 is passed on so onViewClicked
    // can switch on its id.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.txt_old_price_year = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_old_price_year_om, "field 'txt_old_price_year'");
    target.img_year = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_year_om, "field 'img_year'");
    view = finder.findRequiredView(source, R.id.layout_year_om, "field 'layout_year' and method 'onViewClicked'");
    target.layout_year = (android.widget.RelativeLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The pay button reaches the same handler, where its id leads to checkInfo.
    view = finder.findRequiredView(source, R.id.btn_pay_om, "field 'btn_pay' and method 'onViewClicked'");
    target.btn_pay = (android.widget.Button) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.txt_price_month = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_price_month_om, "field 'txt_price_month'");
    target.txt_price_year = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_price_year_om, "field 'txt_price_year'");
    target.txt_currency_month = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_currency_month_om, "field 'txt_currency_month'");
    target.txt_currency_year = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_currency_year_om, "field 'txt_currency_year'");
  }

  public static void reset(com.welderia.bizshop.activity.mine.OpenMemberActivity target) {
    // This is the inverse of inject: all thirteen fields assigned there are set to null here.
    target.myToolBar = null;
    target.recyclerView = null;
    target.txt_old_price_month = null;
    target.img_month = null;
    target.layout_month = null;
    target.txt_old_price_year = null;
    target.img_year = null;
    target.layout_year = null;
    target.btn_pay = null;
    target.txt_price_month = null;
    target.txt_price_year = null;
    target.txt_currency_month = null;
    target.txt_currency_year = null;
  }
}
