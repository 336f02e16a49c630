/*
 * Binds the views of a FindFragment layout to its fields and wires three image views to the
 * fragment's click handler. inject looks up each id with the Finder's findRequiredView, casts the
 * result to the field's type and, for the clickable ones, attaches a listener. The description
 * string passed with each id names the field in the failure raised when the id is absent. reset
 * clears the same fields, so inject must run once the fragment's view exists and reset once it is
 * torn down; FindFragment triggers both through ButterKnife in onCreateView and onDestroyView.
 */
package com.welderia.bizshop.fragment.home;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class FindFragment$$ViewInjector {
  /**
   * Every id here must exist in the inflated layout; removing one from the layout makes its lookup
   * fail and stops the fragment from binding at all.
   */
  public static void inject(ButterKnife.Finder finder, final FindFragment target, Object source) {
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_find, "field 'myToolBar'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager_find, "field 'viewPager'");
    target.layout_dot = (LinearLayout) finder.findRequiredView(source, R.id.layout_dot_find, "field 'layout_dot'");
    target.recyclerView_hot = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_hot_find, "field 'recyclerView_hot'");
    // One local is reused for the three clickable images, because each needs both the typed field
    // and a listener on the same view.
    View view;
    view = finder.findRequiredView(source, R.id.img_left_hot_find, "field 'img_left_hot' and method 'onViewClicked'");
    target.img_left_hot = (ImageView) view;
    // All three listeners call the same onViewClicked, which tells the images apart by the clicked
    // view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_right_hot_find, "field 'img_right_hot' and method 'onViewClicked'");
    target.img_right_hot = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.recyclerView_recent = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_recent_find, "field 'recyclerView_recent'");
    target.recyclerView_category = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_category_find, "field 'recyclerView_category'");
    view = finder.findRequiredView(source, R.id.img_wallet_find, "field 'img_wallet' and method 'onViewClicked'");
    target.img_wallet = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.recyclerView_rec = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_recommend, "field 'recyclerView_rec'");
    target.layout_find = (RelativeLayout) finder.findRequiredView(source, R.id.layout_find, "field 'layout_find'");
    target.srl = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl_find, "field 'srl'");
    target.scrollView = (NestedScrollView) finder.findRequiredView(source, R.id.scrollView_find, "field 'scrollView'");
  }

  /**
   * Nulls every field that inject set, the clickable images included; the listeners stay attached
   * to the views themselves.
   */
  public static void reset(FindFragment target) {
    target.myToolBar = null;
    target.viewPager = null;
    target.layout_dot = null;
    target.recyclerView_hot = null;
    target.img_left_hot = null;
    target.img_right_hot = null;
    target.recyclerView_recent = null;
    target.recyclerView_category = null;
    target.img_wallet = null;
    target.recyclerView_rec = null;
    target.layout_find = null;
    target.srl = null;
    target.scrollView = null;
  }
}
