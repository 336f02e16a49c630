/*
 * Binds the ten view fields of BiPlanFragment to views of its inflated layout, then clears them
 * again. inject looks up each view by resource id through the ButterKnife Finder, casts it to the
 * field's type and stores it on the target. reset sets the same ten fields back to null.
 * BiPlanFragment calls inject from onCreateView and reset from onDestroyView, so the fields hold
 * views only between those two calls.
 */
package com.welderia.bizshop.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class BiPlanFragment$$ViewInjector {
  /**
   * Every lookup is required: findRequiredView raises an error naming the quoted field when the id
   * is absent from source. A layout missing any of these ids therefore fails here instead of
   * leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final BiPlanFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_bp, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.layout_no_data = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.srl_bp, "field 'srl'");
    target.srl = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.txt_fund_bp, "field 'txt_fund'");
    target.txt_fund = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_owner_bp, "field 'txt_owner'");
    target.txt_owner = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_strategy_bp, "field 'txt_strategy'");
    target.txt_strategy = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_manage_bp, "field 'txt_manage'");
    target.txt_manage = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_range_bp, "field 'txt_range'");
    target.txt_range = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_instruction_bp, "field 'layout_instruction'");
    target.layout_instruction = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_describe_bp, "field 'txt_describe'");
    target.txt_describe = (TextView) view;
  }

  /**
   * Clears every field that inject set, so the fragment keeps no views of a destroyed layout.
   */
  public static void reset(BiPlanFragment target) {
    target.recyclerView = null;
    target.layout_no_data = null;
    target.srl = null;
    target.txt_fund = null;
    target.txt_owner = null;
    target.txt_strategy = null;
    target.txt_manage = null;
    target.txt_range = null;
    target.layout_instruction = null;
    target.txt_describe = null;
  }
}
