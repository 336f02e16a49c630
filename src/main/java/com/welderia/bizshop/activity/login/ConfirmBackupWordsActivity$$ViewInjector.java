/*
 * Binds the word-confirmation screen's views to a ConfirmBackupWordsActivity. inject stores the
 * back image, the order text, the recycler view and the next button in the target's fields. Taps
 * on the back image and the next button go to onViewClicked with the tapped view, and reset nulls
 * all four fields.
 */
package com.welderia.bizshop.activity.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class ConfirmBackupWordsActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.welderia.bizshop.activity.login.ConfirmBackupWordsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back_cbw, "field 'img_back' and method 'onViewClicked'");
    target.img_back = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // txt_order and recyclerView are bound as fields only; taps on grid items are handled by the
    // adapter's own listener in the activity.
    target.txt_order = (TextView) finder.findRequiredView(source, R.id.txt_order_cbw, "field 'txt_order'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_cbw, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_next_cbw, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * The click listeners set by inject remain on the views after reset.
   */
  public static void reset(com.welderia.bizshop.activity.login.ConfirmBackupWordsActivity target) {
    target.img_back = null;
    target.txt_order = null;
    target.recyclerView = null;
    target.btn_next = null;
  }
}
