/*
 * Binds the IEO list screen's toolbar, list, refresh layout and no-data layout from the inflated
 * view into the fragment's fields, and nulls them again. It registers no listeners, so inject only
 * assigns fields.
 */
package com.welderia.bizshop.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class IEOFragment$$ViewInjector {
  /**
   * findRequiredView looks each id up in source, and the description names the field in the error
   * if the id is missing. Each view is then cast to the field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final IEOFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myToolBar_ieo, "field 'myToolBar'");
    target.myToolBar = (MyToolBar) view;
    view = finder.findRequiredView(source, R.id.recyclerView_ieo, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.srl_ieo, "field 'srl'");
    target.srl = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.layout_no_data_ieo, "field 'layout_no_data'");
    target.layout_no_data = (LinearLayout) view;
  }

  /**
   * Clears exactly the four fields set by inject. The fragment calls this from onDestroyView.
   */
  public static void reset(IEOFragment target) {
    target.myToolBar = null;
    target.recyclerView = null;
    target.srl = null;
    target.layout_no_data = null;
  }
}
