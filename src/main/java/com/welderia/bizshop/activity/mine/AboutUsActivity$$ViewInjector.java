/*
 * Binds the about-us screen's views into an AboutUsActivity and sends taps on its images back to
 * it. inject finds each view by resource id in source through the Finder, casts it to the field's
 * type and stores it on target. The four image views (wx, group, telegraph, web) each get a
 * listener that passes the tapped view to the one onViewClicked(View) handler, which tells them
 * apart by id. reset clears the same eight fields.
 */
package com.welderia.bizshop.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class AboutUsActivity$$ViewInjector {
    /**
     * Each findRequiredView call carries a description naming the field and any click method,
     * which ButterKnife puts in the error it throws when that id is not in the layout.
     */
    public static void inject(ButterKnife.Finder finder, final AboutUsActivity target, Object source) {
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_as, "field 'myToolBar'");
        target.txt_wx = (TextView) finder.findRequiredView(source, R.id.txt_wx_as, "field 'txt_wx'");
        // The same local view is reused for every clickable image: it is cast and stored on target
        // first, then given a listener that captures the final target.
        View view = finder.findRequiredView(source, R.id.img_wx_as, "field 'img_wx' and method 'onViewClicked'");
        target.img_wx = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txt_group = (TextView) finder.findRequiredView(source, R.id.txt_group_as, "field 'txt_group'");
        view = finder.findRequiredView(source, R.id.img_group_as, "field 'img_group' and method 'onViewClicked'");
        target.img_group = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.txt_telegraph = (TextView) finder.findRequiredView(source, R.id.txt_telegraph_as, "field 'txt_telegraph'");

        view = finder.findRequiredView(source, R.id.img_telegraph_as, "field 'img_telegraph' and method 'onViewClicked'");
        target.img_telegraph = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.img_web_as, "field 'img_web' and method 'onViewClicked'");
        target.img_web = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are nulled here; the listeners set in inject stay attached to the views.
     */
    public static void reset(AboutUsActivity target) {
        target.myToolBar = null;
        target.txt_wx = null;
        target.img_wx = null;
        target.txt_group = null;
        target.img_group = null;
        target.txt_telegraph = null;
        target.img_telegraph = null;
        target.img_web = null;
    }
}
