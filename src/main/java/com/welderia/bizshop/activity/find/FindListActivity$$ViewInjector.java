/*
 * Binds the toolbar, list and pull-to-refresh layout of a category list screen to its activity's
 * fields by id, failing with the field's name if a view is absent. reset sets the same three
 * fields back to null; a field added to inject has to be cleared there as well.
 */
package com.welderia.bizshop.activity.find;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class FindListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.find.FindListActivity target, Object source) {
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_fl, "field 'myToolBar'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_fl, "field 'recyclerView'");
    target.srl = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl_fl, "field 'srl'");
  }

  public static void reset(com.welderia.bizshop.activity.find.FindListActivity target) {
    target.myToolBar = null;
    target.recyclerView = null;
    target.srl = null;
  }
}
