/*
 * Binds the four views of the notice history screen into the activity's fields, and clears them
 * again. Each lookup goes through findRequiredView, and the quoted text names the field it fills.
 */
package com.welderia.bizshop.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class HistoryNoticeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.home.HistoryNoticeActivity target, Object source) {
    target.myToolBar = (com.welderia.bizshop.widget.MyToolBar) finder.findRequiredView(source, R.id.myToolBar_ywn, "field 'myToolBar'");
    target.recyclerView = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.recyclerView_ywn, "field 'recyclerView'");
    target.layout_no_data = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_data_ywn, "field 'layout_no_data'");
    target.srl = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl_ywn, "field 'srl'");
  }

  /**
   * Nulls exactly the four fields that inject filled, so the activity stops holding those views.
   */
  public static void reset(com.welderia.bizshop.activity.home.HistoryNoticeActivity target) {
    target.myToolBar = null;
    target.recyclerView = null;
    target.layout_no_data = null;
    target.srl = null;
  }
}
