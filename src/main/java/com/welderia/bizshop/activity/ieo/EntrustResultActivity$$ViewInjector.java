/*
 * Binds the result screen's toolbar, result text and check button onto an EntrustResultActivity,
 * casting each to its field type and routing the button's click to onViewClicked. reset puts the
 * three fields back to null, and they stay null until inject has run.
 */
package com.welderia.bizshop.activity.ieo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class EntrustResultActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EntrustResultActivity target, Object source) {
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'");
        target.txt_result = (TextView) finder.findRequiredView(source, R.id.txt_result, "field 'txt_result'");
        View view;
        // findRequiredView throws when the id is missing, quoting this description in its message.
        view = finder.findRequiredView(source, R.id.btn_check, "field 'btn_check' and method 'onViewClicked'");
        target.btn_check = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    public static void reset(EntrustResultActivity target) {
        target.myToolBar = null;
        target.txt_result = null;
        target.btn_check = null;
    }
}
