/*
 * Binds MyPurchaseActivity's toolbar, tab layout and view pager from their _mp ids onto the
 * activity's fields, and reset sets the same three fields back to null. No click handlers are
 * attached here, so the activity wires its own toolbar listener.
 */
package com.welderia.bizshop.activity.ieo;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class MyPurchaseActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, MyPurchaseActivity target, Object source) {
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_mp, "field 'myToolBar'");
        target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout_mp, "field 'tabLayout'");
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager_mp, "field 'viewPager'");
    }

    public static void reset(MyPurchaseActivity target) {
        target.myToolBar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
