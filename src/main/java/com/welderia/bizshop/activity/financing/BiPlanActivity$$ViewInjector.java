/*
 * Binds the toolbar, tab strip and pager of BiPlanActivity from a source by their ids in inject,
 * and sets the same three fields back to null in reset.
 */
package com.welderia.bizshop.activity.financing;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class BiPlanActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BiPlanActivity target, Object source) {
        // Every lookup is required, so a missing id stops binding with an error that carries the
        // quoted field text.
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_bp, "field 'myToolBar'");
        target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout_bp, "field 'tabLayout'");
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager_bp, "field 'viewPager'");
    }

    public static void reset(BiPlanActivity target) {
        target.myToolBar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
