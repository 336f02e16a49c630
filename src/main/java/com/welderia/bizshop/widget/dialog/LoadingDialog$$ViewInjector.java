/*
 * Binds the two views of LoadingDialog by id into its package-visible fields avi and tvMsg, and
 * reset() sets both back to null. findRequiredView fails if either id is missing from the source
 * view.
 */
package com.welderia.bizshop.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.welderia.bizshop.R;

public class LoadingDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoadingDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avi, "field 'avi'");
    target.avi = (AVLoadingIndicatorView) view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = (TextView) view;
  }

  public static void reset(LoadingDialog target) {
    target.avi = null;
    target.tvMsg = null;
  }
}
