/*
 * Binds ApplyMemberDetailActivity's toolbar, apply button and state text, and sends button clicks
 * to its no-argument onViewClicked. reset nulls the same three fields.
 */
package com.welderia.bizshop.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class ApplyMemberDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ApplyMemberDetailActivity target, Object source) {
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_amd, "field 'myToolBar'");

        View view = finder.findRequiredView(source, R.id.btn_apply_amd, "field 'btn_apply' and method 'onViewClicked'");
        target.btn_apply = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                // The tapped view is not passed on, because the handler takes no parameters.
                target.onViewClicked();
            }
        });

        target.txt_state = (TextView) finder.findRequiredView(source, R.id.txt_state_amd, "field 'txt_state'");
    }

    public static void reset(ApplyMemberDetailActivity target) {
        target.myToolBar = null;
        target.btn_apply = null;
        target.txt_state = null;
    }
}
