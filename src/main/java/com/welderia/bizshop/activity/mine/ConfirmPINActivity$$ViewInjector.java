/*
 * Binds ConfirmPINActivity's toolbar, six PIN dot images, input row and hint text, and makes a tap
 * on the input row call onViewClicked. The dots are bound in order from img_code1 to img_code6,
 * matching the positions the activity lights up as digits are typed. Only the input row gets a
 * click listener. reset nulls all nine fields that inject sets.
 */
package com.welderia.bizshop.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class ConfirmPINActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ConfirmPINActivity target, Object source) {
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_cp, "field 'myToolBar'");
        target.img_code1 = (ImageView) finder.findRequiredView(source, R.id.img_code1_cp, "field 'img_code1'");
        target.img_code2 = (ImageView) finder.findRequiredView(source, R.id.img_code2_cp, "field 'img_code2'");
        target.img_code3 = (ImageView) finder.findRequiredView(source, R.id.img_code3_cp, "field 'img_code3'");
        target.img_code4 = (ImageView) finder.findRequiredView(source, R.id.img_code4_cp, "field 'img_code4'");
        target.img_code5 = (ImageView) finder.findRequiredView(source, R.id.img_code5_cp, "field 'img_code5'");
        target.img_code6 = (ImageView) finder.findRequiredView(source, R.id.img_code6_cp, "field 'img_code6'");
        // layout_input is both stored and made clickable, so one lookup serves the field and the
        // listener.
        View view = finder.findRequiredView(source, R.id.layout_input_cp, "field 'layout_input' and method 'onViewClicked'");
        target.layout_input = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked();
            }
        });
        target.txt_hint = (TextView) finder.findRequiredView(source, R.id.txt_hint_cp, "field 'txt_hint'");
    }

    /**
     * Each field assigned in inject is nulled here, in the same order.
     */
    public static void reset(ConfirmPINActivity target) {
        target.myToolBar = null;
        target.img_code1 = null;
        target.img_code2 = null;
        target.img_code3 = null;
        target.img_code4 = null;
        target.img_code5 = null;
        target.img_code6 = null;
        target.layout_input = null;
        target.txt_hint = null;
    }
}
