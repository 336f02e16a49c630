/*
 * Binds the single toolbar of ApplyResultActivity on inject and clears it on reset; no click
 * handlers are set up here.
 */
package com.welderia.bizshop.activity.mine;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class ApplyResultActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ApplyResultActivity target, Object source) {
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_ar, "field 'myToolBar'");
    }

    public static void reset(ApplyResultActivity target) {
        target.myToolBar = null;
    }
}
