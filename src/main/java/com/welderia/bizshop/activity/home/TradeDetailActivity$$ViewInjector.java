/*
 * Binds every view of the trade detail screen by id onto the activity's fields through the finder.
 * It then hooks the transaction-id text and the copy icon to the same onViewClicked(View) method,
 * which tells them apart by the view passed in. reset sets each of those eleven fields back to
 * null, so inject and reset must list the same fields.
 */
package com.welderia.bizshop.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class TradeDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.home.TradeDetailActivity target, Object source) {
        // Each findRequiredView call fails with the quoted field description if the id is missing
        // from the inflated layout, so a renamed id surfaces at bind time.
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_td, "field 'myToolBar'");
        target.img_currency = (ImageView) finder.findRequiredView(source, R.id.img_currency_td, "field 'img_currency'");
        target.txt_currency = (TextView) finder.findRequiredView(source, R.id.txt_currency_td, "field 'txt_currency'");
        target.txt_cash = (TextView) finder.findRequiredView(source, R.id.txt_cash_td, "field 'txt_cash'");
        target.txt_state = (TextView) finder.findRequiredView(source, R.id.txt_state_td, "field 'txt_state'");
        target.txt_time = (TextView) finder.findRequiredView(source, R.id.txt_time_td, "field 'txt_time'");
        // The local view is reused for both clickable views: each is cast into its field and given
        // its listener before the next lookup overwrites the variable.
        View view;
        view = finder.findRequiredView(source, R.id.txt_id_td, "field 'txt_id' and method 'onViewClicked'");
        target.txt_id = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                // Passing the clicked view through lets onViewClicked switch on its id; the copy
                // icon's listener below does the same.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_copy_td, "field 'img_copy' and method 'onViewClicked'");
        target.img_copy = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txt_origin = (TextView) finder.findRequiredView(source, R.id.txt_origin_td, "field 'txt_origin'");
        target.txt_target = (TextView) finder.findRequiredView(source, R.id.txt_target_td, "field 'txt_target'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_td, "field 'recyclerView'");
    }

    public static void reset(com.welderia.bizshop.activity.home.TradeDetailActivity target) {
        target.myToolBar = null;
        target.img_currency = null;
        target.txt_currency = null;
        target.txt_cash = null;
        target.txt_state = null;
        target.txt_time = null;
        target.txt_id = null;
        target.img_copy = null;
        target.txt_origin = null;
        target.txt_target = null;
        target.recyclerView = null;
    }
}
