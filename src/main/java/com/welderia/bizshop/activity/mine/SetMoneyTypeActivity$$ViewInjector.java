/*
 * Binds SetMoneyTypeActivity's toolbar and currency list from ids ending in "_smt". reset sets
 * both fields to null, so the activity drops its view references.
 */
package com.welderia.bizshop.activity.mine;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class SetMoneyTypeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.mine.SetMoneyTypeActivity target, Object source) {
    target.myToolBar = (com.welderia.bizshop.widget.MyToolBar) finder.findRequiredView(source, R.id.myToolBar_smt, "field 'myToolBar'");
    target.recyclerView = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.recyclerView_smt, "field 'recyclerView'");
  }

  public static void reset(com.welderia.bizshop.activity.mine.SetMoneyTypeActivity target) {
    target.myToolBar = null;
    target.recyclerView = null;
  }
}
