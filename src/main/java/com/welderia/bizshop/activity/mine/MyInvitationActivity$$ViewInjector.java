/*
 * Binds MyInvitationActivity's toolbar, list, empty-state layout and SwipeRefreshLayout by id,
 * failing with the field description if any is missing. reset nulls the same four fields once the
 * activity no longer needs its views.
 */
package com.welderia.bizshop.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class MyInvitationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyInvitationActivity target, Object source) {
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_mi, "field 'myToolBar'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_mi, "field 'recyclerView'");
    target.layout_no_data = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_data_mi, "field 'layout_no_data'");
    target.srl = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl_mi, "field 'srl'");
  }

  /**
   * Mirrors inject field for field; no listeners are set here.
   */
  public static void reset(MyInvitationActivity target) {
    target.myToolBar = null;
    target.recyclerView = null;
    target.layout_no_data = null;
    target.srl = null;
  }
}
