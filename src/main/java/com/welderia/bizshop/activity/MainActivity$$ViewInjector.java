/*
 * Binds MainActivity's view pager, bottom navigation bar and financing image to their layout ids
 * through the ButterKnife finder. findRequiredView fails with the quoted field name when a view is
 * absent. reset nulls the same three fields, so each one filled in inject must also be cleared
 * there.
 */
package com.welderia.bizshop.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.welderia.bizshop.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager_main, "field 'viewPager'");
    target.bottomNavigationView = (BottomNavigationViewEx) finder.findRequiredView(source, R.id.bottomNavigationView, "field 'bottomNavigationView'");
    target.img_financing = (ImageView) finder.findRequiredView(source, R.id.img_financing, "field 'img_financing'");
  }

  public static void reset(MainActivity target) {
    target.viewPager = null;
    target.bottomNavigationView = null;
    target.img_financing = null;
  }
}
