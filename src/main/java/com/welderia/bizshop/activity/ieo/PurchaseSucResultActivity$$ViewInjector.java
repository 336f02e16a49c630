/*
 * Binds the success-result screen's views to a PurchaseSucResultActivity. inject stores the
 * toolbar, the result text and the check button in the target's fields and sends taps on the
 * button to onViewClicked. reset nulls all three fields.
 */
package com.welderia.bizshop.activity.ieo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class PurchaseSucResultActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.welderia.bizshop.activity.ieo.PurchaseSucResultActivity target, Object source) {
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'");
    target.txt_result = (TextView) finder.findRequiredView(source, R.id.txt_result, "field 'txt_result'");
    View view;
    // Only btn_check gets a click listener; the toolbar and the text view are bound as fields
    // only.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btn_check' and method 'onViewClicked'");
    target.btn_check = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.welderia.bizshop.activity.ieo.PurchaseSucResultActivity target) {
    target.myToolBar = null;
    target.txt_result = null;
    target.btn_check = null;
  }
}
