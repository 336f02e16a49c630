/*
 * Binds MissionActivity's toolbar and its three RecyclerViews by id, failing with the field
 * description if any is missing. reset nulls the same four fields so the activity releases its
 * views.
 */
package com.welderia.bizshop.activity.mine;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class MissionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MissionActivity target, Object source) {
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_mission, "field 'myToolBar'");
    target.recyclerView_reward = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_reward_mission, "field 'recyclerView_reward'");
    target.recyclerView_daily = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_daily_mission, "field 'recyclerView_daily'");
    target.recyclerView_hot = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_hot_mission, "field 'recyclerView_hot'");
  }

  /**
   * Mirrors inject field for field; there are no listeners to clear.
   */
  public static void reset(MissionActivity target) {
    target.myToolBar = null;
    target.recyclerView_reward = null;
    target.recyclerView_daily = null;
    target.recyclerView_hot = null;
  }
}
