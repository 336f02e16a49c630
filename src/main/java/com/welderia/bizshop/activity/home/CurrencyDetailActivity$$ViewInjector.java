/*
 * Binds the views of a CurrencyDetailActivity from a source into the activity's fields by resource
 * id, and sends clicks on its send, receive and rate-detail layouts to the activity's
 * onViewClicked. inject must run before the activity touches any of these fields. reset clears all
 * thirteen fields that inject sets.
 */
package com.welderia.bizshop.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class CurrencyDetailActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, whose last argument names the field or method for the
   * failure message, so a layout lacking any of these ids fails here instead of leaving a null
   * field behind.
   */
  public static void inject(ButterKnife.Finder finder, final CurrencyDetailActivity target, Object source) {
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_cd, "field 'myToolBar'");
    target.txt_currency = (TextView) finder.findRequiredView(source, R.id.txt_currency_cd, "field 'txt_currency'");
    target.txt_cash = (TextView) finder.findRequiredView(source, R.id.txt_cash_cd, "field 'txt_cash'");
    target.img_currency = (ImageView) finder.findRequiredView(source, R.id.img_currency_cd, "field 'img_currency'");
    // One local is reused for the three clickable layouts, because each must be both stored in its
    // field and given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.layout_send_cd, "field 'layout_send' and method 'onViewClicked'");
    target.layout_send = (LinearLayout) view;
    // Each listener passes the clicked view to target.onViewClicked, and the three layouts share
    // that one handler, which switches on the view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_receive_cd, "field 'layout_receive' and method 'onViewClicked'");
    target.layout_receive = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.txt_rate_deteil = (TextView) finder.findRequiredView(source, R.id.txt_rate_deteil_cd, "field 'txt_rate_deteil'");
    view = finder.findRequiredView(source, R.id.layout_rate_detail_cd, "field 'layout_rate_detail' and method 'onViewClicked'");
    target.layout_rate_detail = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_cd, "field 'recyclerView'");
    target.layout_no_data = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_data_cd, "field 'layout_no_data'");
    target.srl = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl_cd, "field 'srl'");
    target.layout_top = (LinearLayout) finder.findRequiredView(source, R.id.layout_top_cd, "field 'layout_top'");
    target.txt_no_data = (TextView) finder.findRequiredView(source, R.id.txt_no_data_cd, "field 'txt_no_data'");
  }

  /**
   * Sets every field that inject filled back to null; the click listeners stay on the views
   * themselves.
   */
  public static void reset(CurrencyDetailActivity target) {
    target.myToolBar = null;
    target.txt_currency = null;
    target.txt_cash = null;
    target.img_currency = null;
    target.layout_send = null;
    target.layout_receive = null;
    target.txt_rate_deteil = null;
    target.layout_rate_detail = null;
    target.recyclerView = null;
    target.layout_no_data = null;
    target.srl = null;
    target.layout_top = null;
    target.txt_no_data = null;
  }
}
