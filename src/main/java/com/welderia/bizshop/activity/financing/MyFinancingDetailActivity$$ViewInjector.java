/*
 * Connects the financing detail layout to MyFinancingDetailActivity. inject looks up ten required
 * views by id through the finder, casts each to its field type and assigns it to the target, and
 * reset sets the same ten fields back to null. No view gets a click listener here; the activity
 * sets the toolbar's back click itself.
 */
package com.welderia.bizshop.activity.financing;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class MyFinancingDetailActivity$$ViewInjector {
  /**
   * Each lookup fails with the quoted field name if the layout lacks that id, so every one of
   * these ten views must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.financing.MyFinancingDetailActivity target, Object source) {
    target.myToolBar = (com.welderia.bizshop.widget.MyToolBar) finder.findRequiredView(source, R.id.myToolBar_mfd, "field 'myToolBar'");
    target.txt_currency = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_currency_mfd, "field 'txt_currency'");
    target.txt_cash = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_cash_mfd, "field 'txt_cash'");
    target.txt_time = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_time_mfd, "field 'txt_time'");
    target.txt_total_financing = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_total_financing_mfd, "field 'txt_total_financing'");
    target.txt_annual_rate = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_annual_rate_mfd, "field 'txt_annual_rate'");
    target.recyclerView = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.recyclerView_mfd, "field 'recyclerView'");
    target.srl = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl_mfd, "field 'srl'");
    target.txt_cash_unit = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_cash_unit_mfd, "field 'txt_cash_unit'");
    target.layout_no_data = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_no_data_mfd, "field 'layout_no_data'");
  }

  /**
   * Drops every view reference that inject stored, leaving the fields null until inject runs
   * again.
   */
  public static void reset(com.welderia.bizshop.activity.financing.MyFinancingDetailActivity target) {
    target.myToolBar = null;
    target.txt_currency = null;
    target.txt_cash = null;
    target.txt_time = null;
    target.txt_total_financing = null;
    target.txt_annual_rate = null;
    target.recyclerView = null;
    target.srl = null;
    target.txt_cash_unit = null;
    target.layout_no_data = null;
  }
}
