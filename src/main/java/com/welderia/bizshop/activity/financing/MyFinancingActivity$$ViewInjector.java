/*
 * Connects the financing screen's layout to its activity. inject looks up each required view by id
 * through the given finder, casts it to the field's type and stores it on the target, and reset
 * clears the same twelve fields. The total, add and more layouts each get a click listener that
 * forwards the clicked view to target.onViewClicked, so that one method tells them apart by id.
 * inject must run before the activity touches any of these fields, and the quoted text names the
 * field and method in the library's error if a required view is missing.
 */
package com.welderia.bizshop.activity.financing;

import android.view.View;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class MyFinancingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.financing.MyFinancingActivity target, Object source) {
    target.myToolBar = (com.welderia.bizshop.widget.MyToolBar) finder.findRequiredView(source, R.id.myToolBar_mf, "field 'myToolBar'");
    target.txt_currency = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_currency_mf, "field 'txt_currency'");
    target.txt_cash = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_cash_mf, "field 'txt_cash'");
    // A single View variable is reused for the three clickable layouts, because each needs both
    // the field assignment and a listener.
    View view;
    view = finder.findRequiredView(source, R.id.layout_total_financing_mf, "field 'layout_total_financing' and method 'onViewClicked'");
    target.layout_total_financing = (android.widget.LinearLayout) view;
    // The anonymous listener captures the final target parameter, so a click on this layout
    // reaches onViewClicked with the layout view itself as the argument.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_add_financing_mf, "field 'layout_add_financing' and method 'onViewClicked'");
    target.layout_add_financing = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.layout_no_record = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_no_record_mf, "field 'layout_no_record'");
    target.recyclerView = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.recyclerView_bi_plan_mf, "field 'recyclerView'");
    target.srl = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl_bi_plan_mf, "field 'srl'");
    view = finder.findRequiredView(source, R.id.layout_more_financing_mf, "field 'layout_more_financing' and method 'onViewClicked'");
    target.layout_more_financing = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.layout_bp = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_bi_plan_mf, "field 'layout_bp'");
    target.txt_total_financing = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_total_financing_mf, "field 'txt_total_financing'");
    target.txt_cash_unit = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_cash_unit_mf, "field 'txt_cash_unit'");
  }

  /**
   * Sets every field that inject filled back to null, leaving the activity with no view
   * references; the click listeners set in inject are not removed here.
   */
  public static void reset(com.welderia.bizshop.activity.financing.MyFinancingActivity target) {
    target.myToolBar = null;
    target.txt_currency = null;
    target.txt_cash = null;
    target.layout_total_financing = null;
    target.layout_add_financing = null;
    target.layout_no_record = null;
    target.recyclerView = null;
    target.srl = null;
    target.layout_more_financing = null;
    target.layout_bp = null;
    target.txt_total_financing = null;
    target.txt_cash_unit = null;
  }
}
