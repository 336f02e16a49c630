/*
 * Binds four views of BuyResultActivity by id and gives the detail row a click listener that calls
 * onViewClicked on the activity; reset sets the four fields back to null.
 */
package com.welderia.bizshop.activity.financing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class BuyResultActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BuyResultActivity target, Object source) {
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_br, "field 'myToolBar'");
        target.txt_currency = (TextView) finder.findRequiredView(source, R.id.txt_currency_br, "field 'txt_currency'");
        target.txt_annual_rate = (TextView) finder.findRequiredView(source, R.id.txt_annual_rate_br, "field 'txt_annual_rate'");
        View view;
        // The row is kept in a local so the same view can be stored in the field and also given
        // the click listener.
        view = finder.findRequiredView(source, R.id.layout_detail_br, "field 'layout_detail' and method 'onViewClicked'");
        target.layout_detail = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the field references are cleared; the listener set in inject stays on the view.
     */
    public static void reset(BuyResultActivity target) {
        target.myToolBar = null;
        target.txt_currency = null;
        target.txt_annual_rate = null;
        target.layout_detail = null;
    }
}
