/*
 * Menu for resetting the payment password: the toolbar's left icon closes the screen, and tapping
 * the modify text opens ConfirmPINActivity. The screen keeps no state of its own.
 */
package com.welderia.bizshop.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.widget.MyToolBar;

/**
 * 重置支付密码menu
 */
public class ResetPINMenuActivity extends BaseActivity {

    @InjectView(R.id.myToolBar_rpm)
    MyToolBar myToolBar;
    @InjectView(R.id.txt_modify_rpm)
    TextView txt_modify;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_pin_menu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar field is used right after super.onCreate, so it must already be bound by
        // then.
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
    }

    @OnClick(R.id.txt_modify_rpm)
    public void onViewClicked() {
        // This is a plain start with no result expected, so this menu stays on the back stack
        // under the new screen.
        BasicHelper.startActivity(this, ConfirmPINActivity.class);
    }
}
