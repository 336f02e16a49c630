/*
 * Binds the three views of RestoreBackupWordsActivity's layout into its fields and sends clicks on
 * the back image and the next button to the activity's onViewClicked, which tells them apart by
 * view id. inject needs the layout already in place, since findRequiredView looks each id up in
 * source. reset nulls the same three fields.
 */
package com.welderia.bizshop.activity.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class RestoreBackupWordsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RestoreBackupWordsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back_rbw, "field 'img_back' and method 'onViewClicked'");
    target.img_back = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // The word grid gets no click listener; its cells are handled by the adapter the activity
    // attaches.
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_rbw, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_next_rbw, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(RestoreBackupWordsActivity target) {
    target.img_back = null;
    target.recyclerView = null;
    target.btn_next = null;
  }
}
