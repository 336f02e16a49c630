/*
 * Shows a fixed result page whose only behaviour is closing. onCreate colours the status bar for
 * the toolbar, then makes both the toolbar's left icon and its right-side text finish the
 * activity.
 */
package com.welderia.bizshop.activity.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.widget.MyToolBar;

public class ApplyResultActivity extends BaseActivity {

    @InjectView(R.id.myToolBar_ar)
    MyToolBar myToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatuBarColor(true, myToolBar, false);
        initToolBar();
    }

    private void initToolBar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right-side text is a second way out and does the same as the back icon.
        myToolBar.setTxtRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apply_result;
    }
}
