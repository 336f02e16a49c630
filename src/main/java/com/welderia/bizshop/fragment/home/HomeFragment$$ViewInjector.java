/*
 * Binds every view HomeFragment needs from its inflated layout and connects the clickable ones to
 * the fragment's single click handler. inject looks up each id through the ButterKnife finder,
 * casts the result to the field's type and stores it on the target. For each clickable view it
 * also attaches a listener that passes the clicked view to target.onViewClicked, which branches on
 * the view's id. reset sets the same fields back to null. HomeFragment calls ButterKnife.inject
 * from onCreateView, after its layout is inflated, and ButterKnife.reset from onDestroyView, so
 * the fields are set only between those two calls.
 */
package com.welderia.bizshop.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

/**
 * Holds only static methods and no state of its own. ButterKnife finds it by the target's class
 * name, and every result is stored in HomeFragment's package-private fields.
 */
public class HomeFragment$$ViewInjector {
  /**
   * source is the root view that HomeFragment.onCreateView passes in, and finder searches it for
   * each id. Every lookup is required: if an id is missing from the layout, findRequiredView
   * throws, and the description string names the field, and the method where there is one, in that
   * error. A layout edit that drops one of these views therefore fails here, at binding time,
   * rather than later with a null field.
   */
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    // A view found under this id but of another class fails at this cast with a
    // ClassCastException, not inside the finder.
    target.txt_wallet = (TextView) finder.findRequiredView(source, R.id.txt_wallet_home, "field 'txt_wallet'");
    target.img_yun = (ImageView) finder.findRequiredView(source, R.id.img_yun_home, "field 'img_yun'");
    target.img_hd = (ImageView) finder.findRequiredView(source, R.id.img_hd_home, "field 'img_hd'");
    target.txt_describe = (TextView) finder.findRequiredView(source, R.id.txt_describe_home, "field 'txt_describe'");
    // Temporary that is reused so each clickable view can be stored in its field and also given a
    // listener. It is reassigned before every use.
    View view;
    // The description names both the field and onViewClicked, because this one view is required
    // for the field and for the click binding.
    view = finder.findRequiredView(source, R.id.btn_register_create_home, "field 'btn_register_create' and method 'onViewClicked'");
    target.btn_register_create = (Button) view;
    // Each clickable view gets its own anonymous listener that captures the final target, so
    // clicks reach the fragment instance that was injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          // Every clickable view shares this one handler, and HomeFragment.onViewClicked tells
          // them apart by clickedView.getId(). A newly bound clickable id therefore also needs a
          // matching case there.
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login_import_home, "field 'btn_login_import' and method 'onViewClicked'");
    target.btn_login_import = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // These lookups attach no listener, because the fragment only shows, hides or fills these
    // views.
    target.layout_no_login = (RelativeLayout) finder.findRequiredView(source, R.id.layout_no_login_home, "field 'layout_no_login'");
    target.txt_cash = (TextView) finder.findRequiredView(source, R.id.txt_cash_home, "field 'txt_cash'");
    view = finder.findRequiredView(source, R.id.img_add_home, "field 'img_add_home' and method 'onViewClicked'");
    target.img_add_home = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_backup_home, "field 'txt_backup' and method 'onViewClicked'");
    target.txt_backup = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.layout_data_top = (LinearLayout) finder.findRequiredView(source, R.id.layout_data_top_home, "field 'layout_data_top'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_home, "field 'recyclerView'");
    // This is the SwipeRefreshLayout around the asset list. The fragment registers itself as its
    // refresh listener later, in initSwipeLayout, not here.
    target.layout_data = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.layout_data_home, "field 'layout_data'");
    view = finder.findRequiredView(source, R.id.txt_yun_home, "field 'txt_yun' and method 'onViewClicked'");
    target.txt_yun = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_hd_home, "field 'txt_hd' and method 'onViewClicked'");
    target.txt_hd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.img_menu_home, "field 'img_menu' and method 'onViewClicked'");
    target.img_menu = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.img_lead1_home, "field 'img_lead1' and method 'onViewClicked'");
    target.img_lead1 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.img_lead2_home, "field 'img_lead2' and method 'onViewClicked'");
    target.img_lead2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.img_lead3_home, "field 'img_lead3' and method 'onViewClicked'");
    target.img_lead3 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.img_lead4_home, "field 'img_lead4' and method 'onViewClicked'");
    target.img_lead4 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The guide overlay gets a listener too. The fragment's case for it does nothing, so a tap on
    // the overlay is consumed there and does not reach the views beneath it.
    view = finder.findRequiredView(source, R.id.layout_lead_home, "field 'layout_lead' and method 'onViewClicked'");
    target.layout_lead = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_yun_invite_home, "field 'menu_yun_invite' and method 'onViewClicked'");
    target.menu_yun_invite = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_yun_scan_home, "field 'menu_yun_scan' and method 'onViewClicked'");
    target.menu_yun_scan = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_yun_history_home, "field 'menu_yun_history' and method 'onViewClicked'");
    target.menu_yun_history = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_yun_setting_home, "field 'menu_yun_setting' and method 'onViewClicked'");
    target.menu_yun_setting = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The menu overlays are clickable, so a tap beside the menu items lands on the overlay, and
    // onViewClicked then hides that overlay.
    view = finder.findRequiredView(source, R.id.layout_yun_menu_home, "field 'layout_yun_menu' and method 'onViewClicked'");
    target.layout_yun_menu = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_hd_bw_home, "field 'menu_hd_bw' and method 'onViewClicked'");
    target.menu_hd_bw = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_hd_import_home, "field 'menu_hd_import' and method 'onViewClicked'");
    target.menu_hd_import = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_hd_history_home, "field 'menu_hd_history' and method 'onViewClicked'");
    target.menu_hd_history = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_hd_menu_home, "field 'layout_hd_menu' and method 'onViewClicked'");
    target.layout_hd_menu = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The remaining lookups feed the allocation legend, the allocation bar and the empty-list
    // state, which the fragment switches between after each load.
    target.txt_currency_allot = (TextView) finder.findRequiredView(source, R.id.txt_currency_allot_home, "field 'txt_currency_allot'");
    target.layout_allot = (LinearLayout) finder.findRequiredView(source, R.id.layout_allot_home, "field 'layout_allot'");
    target.layout_no_data = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    // view_allot is declared as a plain View, so no cast is applied.
    target.view_allot = finder.findRequiredView(source, R.id.view_allot_home, "field 'view_allot'");
  }

  /**
   * Counterpart of inject: it nulls every field that inject assigned, so the fragment keeps no
   * references into a view hierarchy that has been destroyed. Code that reads these fields after
   * this call sees null.
   */
  public static void reset(HomeFragment target) {
    target.txt_wallet = null;
    target.img_yun = null;
    target.img_hd = null;
    target.txt_describe = null;
    target.btn_register_create = null;
    target.btn_login_import = null;
    target.layout_no_login = null;
    target.txt_cash = null;
    target.img_add_home = null;
    target.txt_backup = null;
    target.layout_data_top = null;
    target.recyclerView = null;
    target.layout_data = null;
    target.txt_yun = null;
    target.txt_hd = null;
    target.img_menu = null;
    target.img_lead1 = null;
    target.img_lead2 = null;
    target.img_lead3 = null;
    target.img_lead4 = null;
    target.layout_lead = null;
    target.menu_yun_invite = null;
    target.menu_yun_scan = null;
    target.menu_yun_history = null;
    target.menu_yun_setting = null;
    target.layout_yun_menu = null;
    target.menu_hd_bw = null;
    target.menu_hd_import = null;
    target.menu_hd_history = null;
    target.layout_hd_menu = null;
    target.txt_currency_allot = null;
    target.layout_allot = null;
    target.layout_no_data = null;
    target.view_allot = null;
  }
}
