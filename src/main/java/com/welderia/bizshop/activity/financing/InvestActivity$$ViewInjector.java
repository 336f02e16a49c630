/*
 * Binds the invest screen's views to InvestActivity fields and sends their clicks back to it.
 * inject looks up each view by id in source through the Finder, casts it to the field's type, and
 * stores it on target. For four of them (the all-amount text, the rule text, the invest-way row
 * and the invest button) it also attaches a listener that forwards to target.onViewClicked. reset
 * clears every field that inject set. inject needs the layout to be in place, because
 * findRequiredView fails when an id is absent.
 */
package com.welderia.bizshop.activity.financing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class InvestActivity$$ViewInjector {
    /**
     * The description string names the field and, where relevant, the method, so a missing id is
     * reported against that field. A view of the wrong type fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.financing.InvestActivity target, Object source) {
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_invest, "field 'myToolBar'");
        target.txt_all = (TextView) finder.findRequiredView(source, R.id.txt_all_invest, "field 'txt_all' and method 'onViewClicked'");
        // Every forwarding listener passes the clicked view itself, so onViewClicked must tell the
        // four sources apart by getId().
        target.txt_all.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        target.edt_invest = (EditText) finder.findRequiredView(source, R.id.edt_invest, "field 'edt_invest'");
        target.txt_rule = (TextView) finder.findRequiredView(source, R.id.txt_rule_invest, "field 'txt_rule' and method 'onViewClicked'");
        target.txt_rule.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        target.layout_invest_way = (LinearLayout) finder.findRequiredView(source, R.id.layout_invest_way_invest, "field 'layout_invest_way' and method 'onViewClicked'");
        target.layout_invest_way.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        target.btn_invest = (Button) finder.findRequiredView(source, R.id.btn_invest, "field 'btn_invest' and method 'onViewClicked'");
        target.btn_invest.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        // These three views only display text, so they get a field but no listener.
        target.txt_time = (TextView) finder.findRequiredView(source, R.id.txt_time_invest, "field 'txt_time'");
        target.txt_currency = (TextView) finder.findRequiredView(source, R.id.txt_currency, "field 'txt_currency'");
        target.txt_invest_way = (TextView) finder.findRequiredView(source, R.id.txt_invest_way_invest, "field 'txt_invest_way'");
    }

    /**
     * Nulls exactly the nine fields that inject assigned. The listeners are not removed and stay
     * on the view objects.
     */
    public static void reset(com.welderia.bizshop.activity.financing.InvestActivity target) {
        target.myToolBar = null;
        target.txt_all = null;
        target.edt_invest = null;
        target.txt_rule = null;
        target.layout_invest_way = null;
        target.btn_invest = null;
        target.txt_time = null;
        target.txt_currency = null;
        target.txt_invest_way = null;
    }
}
