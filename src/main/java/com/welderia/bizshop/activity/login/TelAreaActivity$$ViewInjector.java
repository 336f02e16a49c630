/*
 * Binds TelAreaActivity's list and back image by id through ButterKnife's Finder, and sends
 * back-image clicks to onViewClicked, which takes no argument. reset clears both references.
 */
package com.welderia.bizshop.activity.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class TelAreaActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TelAreaActivity target, Object source) {
    // Both lookups are required, so a layout that lacks either id fails here.
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_tel_area, "field 'recyclerView'");
    View view;
    view = finder.findRequiredView(source, R.id.img_back_tel_area, "field 'img_back' and method 'onViewClicked'");
    target.img_back = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(TelAreaActivity target) {
    target.recyclerView = null;
    target.img_back = null;
  }
}
