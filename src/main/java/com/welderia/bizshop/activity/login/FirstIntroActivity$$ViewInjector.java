/*
 * Binds the intro screen's pager, dot row and start button onto a FirstIntroActivity by resource
 * id, and sends start-button clicks to its onViewClicked. reset nulls the same three fields so the
 * activity stops holding those views.
 */
package com.welderia.bizshop.activity.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

// Generated code from Butter Knife. Do not modify!
public class FirstIntroActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.login.FirstIntroActivity target, Object source) {
    View view;
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager_fi, "field 'viewPager'");
    target.layout_dot = (LinearLayout) finder.findRequiredView(source, R.id.layout_dot_fi, "field 'layout_dot'");
    // The start button is looked up once, then stored in the field and given the click listener.
    view = finder.findRequiredView(source, R.id.btn_start_fi, "field 'btn_start' and method 'onViewClicked'");
    target.btn_start = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  public static void reset(com.welderia.bizshop.activity.login.FirstIntroActivity target) {
    target.viewPager = null;
    target.layout_dot = null;
    target.btn_start = null;
  }
}
