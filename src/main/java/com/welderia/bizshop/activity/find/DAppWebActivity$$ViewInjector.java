/*
 * Binds the views of a DApp browser screen to the fields of its activity and sends the four
 * browser-bar buttons to one click handler. inject looks up each view by id in source, casts it
 * and stores it on target. findRequiredView is given a description of the field, so a missing view
 * can be reported by that name. The back, forward, refresh and close buttons each get a listener
 * that passes the clicked view to onViewClicked, which tells them apart by id. reset clears the
 * same fields so the activity no longer holds its views.
 */
package com.welderia.bizshop.activity.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;

public class DAppWebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welderia.bizshop.activity.find.DAppWebActivity target, Object source) {
    target.statusBar = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.txt_net = (TextView) finder.findRequiredView(source, R.id.txt_net_dw, "field 'txt_net'");
    target.img_currency = (ImageView) finder.findRequiredView(source, R.id.img_currency_dw, "field 'img_currency'");
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progressbar_dw, "field 'progressBar'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView_dw, "field 'webView'");
    // One variable is reused for the four buttons, because each found view is needed twice: once
    // to store in its field and once to attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.img_back_dw, "field 'img_back' and method 'onViewClicked'");
    target.img_back = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // All four listeners call the same method with the clicked view, so which button was
          // pressed is decided only by its id inside onViewClicked.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_forward_dw, "field 'img_forward' and method 'onViewClicked'");
    target.img_forward = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_refresh_dw, "field 'img_refresh' and method 'onViewClicked'");
    target.img_refresh = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_close_dw, "field 'img_close' and method 'onViewClicked'");
    target.img_close = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets back to null every field that inject assigns. A field added to inject has to be cleared
   * here too, or the activity keeps a reference to that view.
   */
  public static void reset(com.welderia.bizshop.activity.find.DAppWebActivity target) {
    target.statusBar = null;
    target.txt_net = null;
    target.img_currency = null;
    target.progressBar = null;
    target.webView = null;
    target.img_back = null;
    target.img_forward = null;
    target.img_refresh = null;
    target.img_close = null;
  }
}
