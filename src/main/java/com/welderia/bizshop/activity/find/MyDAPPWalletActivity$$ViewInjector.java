/*
 * Binds the toolbar, list and add-currency layout of a wallet screen to its activity's fields by
 * id, failing with the field's name if a view is missing. reset clears the same three fields.
 */
package com.welderia.bizshop.activity.find;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class MyDAPPWalletActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.find.MyDAPPWalletActivity target, Object source) {
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_mdw, "field 'myToolBar'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_mdw, "field 'recyclerView'");
    target.layout_add_currency = (LinearLayout) finder.findRequiredView(source, R.id.layout_add_currency_mdw, "field 'layout_add_currency'");
  }

  /**
   * Every field set in inject is nulled here; the two methods must list the same fields.
   */
  public static void reset(com.welderia.bizshop.activity.find.MyDAPPWalletActivity target) {
    target.myToolBar = null;
    target.recyclerView = null;
    target.layout_add_currency = null;
  }
}
