/*
 * Binds the backup prompt's views to a BackupActivity. inject stores the back image and the backup
 * button in the target's fields. It gives them, plus the txt_back_bh text, click listeners that
 * all call onViewClicked with the tapped view, which tells them apart by id.
 */
package com.welderia.bizshop.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class BackupActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.welderia.bizshop.activity.login.BackupActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back_bh, "field 'img_back' and method 'onViewClicked'");
    target.img_back = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_backup_bh, "field 'btn_backup' and method 'onViewClicked'");
    target.btn_backup = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // This text view is bound for clicks only and has no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.txt_back_bh, "method 'onViewClicked'");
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
   * Clears only the two stored fields; the listeners set by inject stay on the views.
   */
  public static void reset(com.welderia.bizshop.activity.login.BackupActivity target) {
    target.img_back = null;
    target.btn_backup = null;
  }
}
