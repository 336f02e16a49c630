/*
 * Binds the FinancingFragment view fields to the views in the inflated layout, and wires the two
 * menu rows to the fragment's click handler. The fragment calls inject after inflating its view
 * and reset when that view is destroyed. The fragment's null checks on viewPager, srl and
 * layout_dot depend on reset having cleared these fields.
 */
package com.welderia.bizshop.fragment.home;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class FinancingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.fragment.home.FinancingFragment target, Object source) {
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error. The cast fails if the layout declares a different view type for the id.
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_financing, "field 'myToolBar'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager_financing, "field 'viewPager'");
    View view;
    view = finder.findRequiredView(source, R.id.layout_mine_financing, "field 'layout_mine' and method 'onViewClicked'");
    target.layout_mine = (LinearLayout) view;
    // Both rows forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_plan_financing, "field 'layout_plan' and method 'onViewClicked'");
    target.layout_plan = (LinearLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_financing, "field 'recyclerView'");
    target.layout_dot = (LinearLayout) finder.findRequiredView(source, R.id.layout_dot_financing, "field 'layout_dot'");
    target.srl = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl_financing, "field 'srl'");
  }

  /**
   * Nulls every field that inject set, so callbacks that arrive after the view is gone see null
   * instead of a detached view.
   */
  public static void reset(com.welderia.bizshop.fragment.home.FinancingFragment target) {
    target.myToolBar = null;
    target.viewPager = null;
    target.layout_mine = null;
    target.layout_plan = null;
    target.recyclerView = null;
    target.layout_dot = null;
    target.srl = null;
  }
}
