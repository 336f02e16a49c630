/*
 * Binds WebActivity's toolbar, web view and progress bar to their layout ids through the
 * ButterKnife finder, failing with the quoted field name when one is absent. reset nulls the same
 * three fields, and the activity's web callbacks check these for null before use.
 */
package com.welderia.bizshop.activity;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class WebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WebActivity target, Object source) {
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_web, "field 'myToolBar'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
  }

  public static void reset(WebActivity target) {
    target.myToolBar = null;
    target.webView = null;
    target.progressBar = null;
  }
}
