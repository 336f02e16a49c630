/*
 * Binds the purchase detail screen: the toolbar, cover image, six text views and the entrust and
 * buy buttons are found by their _pd ids and stored in the matching fields of
 * PurchaseDetailActivity. Both buttons forward their clicks to the same onViewClicked(View), which
 * tells them apart by view id. reset nulls all ten fields again.
 */
package com.welderia.bizshop.activity.ieo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class PurchaseDetailActivity$$ViewInjector {
    /**
     * target is final so the anonymous click listeners below can capture it.
     */
    public static void inject(ButterKnife.Finder finder, final PurchaseDetailActivity target, Object source) {
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_pd, "field 'myToolBar'");
        target.img_icon = (ImageView) finder.findRequiredView(source, R.id.img_icon_pd, "field 'img_icon'");
        target.txt_ieo = (TextView) finder.findRequiredView(source, R.id.txt_ieo_pd, "field 'txt_ieo'");
        target.txt_title = (TextView) finder.findRequiredView(source, R.id.txt_title_pd, "field 'txt_title'");
        target.txt_supply = (TextView) finder.findRequiredView(source, R.id.txt_supply_pd, "field 'txt_supply'");
        target.txt_end_time = (TextView) finder.findRequiredView(source, R.id.txt_end_time_pd, "field 'txt_end_time'");
        target.txt_time = (TextView) finder.findRequiredView(source, R.id.txt_time_pd, "field 'txt_time'");
        target.txt_intro = (TextView) finder.findRequiredView(source, R.id.txt_intro_pd, "field 'txt_intro'");
        View view;
        // The description names both the field and the handler, so it covers either use when the
        // id is missing.
        view = finder.findRequiredView(source, R.id.txt_entrust_pd, "field 'txt_entrust' and method 'onViewClicked'");
        target.txt_entrust = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                // The clicked view is passed on because the handler switches on its id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_buy_pd, "field 'txt_buy' and method 'onViewClicked'");
        target.txt_buy = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public static void reset(PurchaseDetailActivity target) {
        target.myToolBar = null;
        target.img_icon = null;
        target.txt_ieo = null;
        target.txt_title = null;
        target.txt_supply = null;
        target.txt_end_time = null;
        target.txt_time = null;
        target.txt_intro = null;
        target.txt_entrust = null;
        target.txt_buy = null;
    }
}
