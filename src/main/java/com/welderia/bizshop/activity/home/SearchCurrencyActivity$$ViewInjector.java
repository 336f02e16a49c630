/*
 * Looks up each view the currency search screen needs by id through the finder and stores it on
 * the activity's fields. The state text view also gets a click listener that calls the activity's
 * onViewClicked. reset nulls the same four fields, so any field added to inject needs a matching
 * line there.
 */
package com.welderia.bizshop.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class SearchCurrencyActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.home.SearchCurrencyActivity target, Object source) {
        // findRequiredView fails with the given field description when the id is absent from the
        // layout, rather than leaving the field null.
        target.edt_search = (EditText) finder.findRequiredView(source, R.id.edt_search_sc, "field 'edt_search'");
        View view;
        view = finder.findRequiredView(source, R.id.txt_state_sc, "field 'txt_state' and method 'onViewClicked'");
        target.txt_state = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_sc, "field 'recyclerView'");
        target.layout_no_data = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    }

    public static void reset(com.welderia.bizshop.activity.home.SearchCurrencyActivity target) {
        target.edt_search = null;
        target.txt_state = null;
        target.recyclerView = null;
        target.layout_no_data = null;
    }
}
