/*
 * Binds the thirteen views of FinancingDetailActivity by id in inject and sets every one of them
 * back to null in reset. Two of them, the rule row and the invest button, also get click
 * listeners. Each listener passes the clicked view to the activity's single onViewClicked, which
 * tells the two apart by id.
 */
package com.welderia.bizshop.activity.financing;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class FinancingDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FinancingDetailActivity target, Object source) {
        // Every lookup is required, so a missing id stops binding with an error that carries the
        // quoted field text.
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_fd, "field 'myToolBar'");
        target.txt_annual_rate = (TextView) finder.findRequiredView(source, R.id.txt_annual_rate_fd, "field 'txt_annual_rate'");
        target.txt_risk = (TextView) finder.findRequiredView(source, R.id.txt_risk_fd, "field 'txt_risk'");
        target.txt_time = (TextView) finder.findRequiredView(source, R.id.txt_time_fd, "field 'txt_time'");
        target.txt_bid = (TextView) finder.findRequiredView(source, R.id.txt_bid_fd, "field 'txt_bid'");
        // One local is reused for both clickable views. Each view is stored in its field and given
        // its listener before the local is reassigned.
        View view;
        view = finder.findRequiredView(source, R.id.layout_rule_fd, "field 'layout_rule' and method 'onViewClicked'");
        target.layout_rule = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                // Forwarding p0 rather than a fixed id lets onViewClicked branch on which view
                // fired.
                target.onViewClicked(p0);
            }
        });
        target.txt_start_tme = (TextView) finder.findRequiredView(source, R.id.txt_start_time_fd, "field 'txt_start_tme'");
        target.txt_interest_time = (TextView) finder.findRequiredView(source, R.id.txt_interest_time_fd, "field 'txt_interest_time'");
        target.txt_end_time = (TextView) finder.findRequiredView(source, R.id.txt_end_time_fd, "field 'txt_end_time'");
        target.txt_limit = (TextView) finder.findRequiredView(source, R.id.txt_limit_fd, "field 'txt_limit'");
        // Same pattern as the rule row. The error text names both the field and the handler, since
        // a missing id would break both.
        view = finder.findRequiredView(source, R.id.btn_invest_fd, "field 'btn_invest' and method 'onViewClicked'");
        target.btn_invest = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layout_rules = (LinearLayout) finder.findRequiredView(source, R.id.layout_rules_fd, "field 'layout_rules'");
        target.layout_highlight = (LinearLayout) finder.findRequiredView(source, R.id.layout_highlight_fd, "field 'layout_highlight'");
    }

    /**
     * Only the references are cleared; the listeners set in inject remain on the views.
     */
    public static void reset(FinancingDetailActivity target) {
        target.myToolBar = null;
        target.txt_annual_rate = null;
        target.txt_risk = null;
        target.txt_time = null;
        target.txt_bid = null;
        target.layout_rule = null;
        target.txt_start_tme = null;
        target.txt_interest_time = null;
        target.txt_end_time = null;
        target.txt_limit = null;
        target.btn_invest = null;
        target.layout_rules = null;
        target.layout_highlight = null;
    }
}
