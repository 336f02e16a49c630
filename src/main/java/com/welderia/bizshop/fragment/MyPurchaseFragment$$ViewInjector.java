/*
 * Binds the three view fields of MyPurchaseFragment to views of its inflated layout through the
 * ButterKnife Finder, and clears them again. inject is called from onCreateView and reset from
 * onDestroyView.
 */
package com.welderia.bizshop.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class MyPurchaseFragment$$ViewInjector {
  /**
   * Any id missing from source makes findRequiredView raise an error naming the quoted field.
   */
  public static void inject(ButterKnife.Finder finder, final MyPurchaseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_mp, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.layout_no_data = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.srl_mp, "field 'srl'");
    target.srl = (SwipeRefreshLayout) view;
  }

  /**
   * Nulls the three fields so no views of a destroyed layout are kept.
   */
  public static void reset(MyPurchaseFragment target) {
    target.recyclerView = null;
    target.layout_no_data = null;
    target.srl = null;
  }
}
