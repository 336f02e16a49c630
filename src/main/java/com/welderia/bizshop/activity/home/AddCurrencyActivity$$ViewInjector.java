/*
 * Binds fourteen views of the currency-adding screen to the activity's fields and wires their
 * clicks. inject looks up each view id in source through the finder and casts the view into the
 * matching field of target. For twelve of these views it also installs a listener that forwards
 * the click to target.onViewClicked, which tells the views apart by their id. reset later drops
 * the same fourteen field references. The ids, fields and listeners here must stay in step with
 * the annotated fields and the @OnClick id list in the activity.
 */
package com.welderia.bizshop.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class AddCurrencyActivity$$ViewInjector {
  /**
   * Every lookup is required: if an id is not found in source, ButterKnife throws and names the
   * field from the description string. A layout missing any of these ids therefore fails here, not
   * later with a null field. Each cast assumes the layout's view type, so a mismatched type fails
   * with ClassCastException during injection.
   */
  public static void inject(ButterKnife.Finder finder, final AddCurrencyActivity target, Object source) {
    // Reused for every lookup: each block assigns it, stores the cast view in target, then
    // attaches the listener to that same view.
    View view;
    view = finder.findRequiredView(source, R.id.img_back_ac, "field 'img_back' and method 'onViewClicked'");
    target.img_back = (ImageView) view;
    // Each listener is a separate anonymous class that only delegates, so all click handling lives
    // in the activity's single switch on the view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_filter_ac, "field 'txt_filter' and method 'onViewClicked'");
    target.txt_filter = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // The list and the refresh layout only get fields here; the activity sets up their events
    // itself, through adapter child clicks and its OnRefreshListener.
    view = finder.findRequiredView(source, R.id.recyclerView_ac, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.srl_ac, "field 'srl'");
    target.srl = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.txt_yun_all_ac, "field 'txt_yun_all' and method 'onViewClicked'");
    target.txt_yun_all = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_yun_increase_ac, "field 'txt_yun_increase' and method 'onViewClicked'");
    target.txt_yun_increase = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_yun_added_ac, "field 'txt_yun_added' and method 'onViewClicked'");
    target.txt_yun_added = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_yun_no_add_ac, "field 'txt_yun_no_add' and method 'onViewClicked'");
    target.txt_yun_no_add = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // The filter panel is clickable too, so a tap on the panel, not on one of its options, reaches
    // onViewClicked, which hides it.
    view = finder.findRequiredView(source, R.id.layout_yun_filter_ac, "field 'layout_yun_filter' and method 'onViewClicked'");
    target.layout_yun_filter = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_hd_all_ac, "field 'txt_hd_all' and method 'onViewClicked'");
    target.txt_hd_all = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_hd_added_ac, "field 'txt_hd_added' and method 'onViewClicked'");
    target.txt_hd_added = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_hd_no_add_ac, "field 'txt_hd_no_add' and method 'onViewClicked'");
    target.txt_hd_no_add = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_hd_filter_ac, "field 'layout_hd_filter' and method 'onViewClicked'");
    target.layout_hd_filter = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_search_ac, "field 'layout_search' and method 'onViewClicked'");
    target.layout_search = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the fourteen fields that inject filled. It does not remove the click listeners from the
   * views; it only drops the activity's references to them.
   */
  public static void reset(AddCurrencyActivity target) {
    target.img_back = null;
    target.txt_filter = null;
    target.recyclerView = null;
    target.srl = null;
    target.txt_yun_all = null;
    target.txt_yun_increase = null;
    target.txt_yun_added = null;
    target.txt_yun_no_add = null;
    target.layout_yun_filter = null;
    target.txt_hd_all = null;
    target.txt_hd_added = null;
    target.txt_hd_no_add = null;
    target.layout_hd_filter = null;
    target.layout_search = null;
  }
}
