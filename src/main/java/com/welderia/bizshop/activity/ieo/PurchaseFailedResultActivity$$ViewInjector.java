/*
 * Binds the failed-purchase screen's views to a PurchaseFailedResultActivity. inject looks up the
 * toolbar and the ad image in source, stores them in the target's fields, and routes taps on the
 * image to onViewClicked. reset clears both fields.
 */
package com.welderia.bizshop.activity.ieo;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class PurchaseFailedResultActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.welderia.bizshop.activity.ieo.PurchaseFailedResultActivity target, Object source) {
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'");
    View view;
    // The description text names both the field and the method that this one view serves.
    view = finder.findRequiredView(source, R.id.img_ad_pf, "field 'img_ad' and method 'onViewClicked'");
    target.img_ad = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.welderia.bizshop.activity.ieo.PurchaseFailedResultActivity target) {
    target.myToolBar = null;
    target.img_ad = null;
  }
}
