/*
 * Confirmation screen shown after the payment password is set. It shows its layout, colours the
 * status bar together with the toolbar, and closes when the toolbar's left icon is tapped; it
 * takes no data and returns no result.
 */
package com.welderia.bizshop.activity.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.widget.MyToolBar;

/**
 * 设置支付密码成功
 */
public class ResetPayPwdResultActivity extends BaseActivity{

    @InjectView(R.id.myToolBar)
    MyToolBar myToolBar;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_pay_pwd_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatuBarColor(true,myToolBar,false);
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
}
