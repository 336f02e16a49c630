/*
 * Binds the word-list screen's views to a BackupWordsActivity. inject stores the back image, the
 * recycler view and the next button in the target's fields. The two clickable views get listeners
 * that pass the tapped view to onViewClicked, and reset nulls all three fields.
 */
package com.welderia.bizshop.activity.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class BackupWordsActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.welderia.bizshop.activity.login.BackupWordsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back_bw, "field 'img_back' and method 'onViewClicked'");
    target.img_back = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The recycler view is stored as a field but gets no click listener here.
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_bw, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_next_bw, "field 'btn_next' and method 'onViewClicked'");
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
   * reset leaves the listeners on the views.
   */
  public static void reset(com.welderia.bizshop.activity.login.BackupWordsActivity target) {
    target.img_back = null;
    target.recyclerView = null;
    target.btn_next = null;
  }
}
