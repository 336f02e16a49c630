/*
 * Binds ProfitHistoryActivity's six view fields to the views found by id in a source object, and
 * reset sets them back to null. inject has to run before the activity uses any of these fields.
 */
package com.welderia.bizshop.activity.financing;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class ProfitHistoryActivity$$ViewInjector {
    /**
     * findRequiredView fails with the quoted field name when an id is missing, so a layout that
     * lacks any of these views stops injection at that field.
     */
    public static void inject(ButterKnife.Finder finder, final ProfitHistoryActivity target, Object source) {
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_ph, "field 'myToolBar'");
        target.txt_currency = (TextView) finder.findRequiredView(source, R.id.txt_currency_ph, "field 'txt_currency'");
        target.txt_cash = (TextView) finder.findRequiredView(source, R.id.txt_cash_ph, "field 'txt_cash'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_ph, "field 'recyclerView'");
        target.layout_no_data = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_data_ph, "field 'layout_no_data'");
        target.srl = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl_ph, "field 'srl'");
    }

    public static void reset(ProfitHistoryActivity target) {
        target.myToolBar = null;
        target.txt_currency = null;
        target.txt_cash = null;
        target.recyclerView = null;
        target.layout_no_data = null;
        target.srl = null;
    }
}
