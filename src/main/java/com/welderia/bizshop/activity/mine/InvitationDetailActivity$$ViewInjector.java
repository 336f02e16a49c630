/*
 * Binds the invitation detail screen's eight view fields by id into the activity, and gives the
 * invite button and the my-invitation row click listeners that both call the activity's
 * onViewClicked. inject must run before the activity reads any of these fields. findRequiredView
 * fails with the quoted description when the id is absent from the source. reset nulls the same
 * eight fields so the activity stops holding its views.
 */
package com.welderia.bizshop.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class InvitationDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvitationDetailActivity target, Object source) {
    View view;
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_id, "field 'myToolBar'");
    target.txt_profit = (TextView) finder.findRequiredView(source, R.id.txt_profit_id, "field 'txt_profit'");
    target.txt_invitation = (TextView) finder.findRequiredView(source, R.id.txt_invitation_id, "field 'txt_invitation'");
    // One view is both stored in a field and given a listener, so the description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.btn_invitation_id, "field 'btn_invitation' and method 'onViewClicked'");
    target.btn_invitation = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.txt_knack2 = (TextView) finder.findRequiredView(source, R.id.txt_knack2_id, "field 'txt_knack2'");
    // Like the button, this row forwards to onViewClicked, which tells the two apart with getId().
    view = finder.findRequiredView(source, R.id.layout_my_invitation_id, "field 'layout_my_invitation' and method 'onViewClicked'");
    target.layout_my_invitation = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.txt_share_sode = (TextView) finder.findRequiredView(source, R.id.txt_share_code_id, "field 'txt_share_sode'");
    target.layout_share_img = (RelativeLayout) finder.findRequiredView(source, R.id.layout_share_img_id, "field 'layout_share_img'");
  }

  /**
   * Clears exactly the fields that inject assigned; listeners stay on the views themselves.
   */
  public static void reset(InvitationDetailActivity target) {
    target.myToolBar = null;
    target.txt_profit = null;
    target.txt_invitation = null;
    target.btn_invitation = null;
    target.txt_knack2 = null;
    target.layout_my_invitation = null;
    target.txt_share_sode = null;
    target.layout_share_img = null;
  }
}
