/*
 * Shows the member's status message and a button that opens OpenMemberActivity for a result. init
 * reads the message and the VIP flag from ConstantHelper's static fields. When is_vip is true the
 * button gets the renewal label; otherwise it gets the apply-now label. When OpenMemberActivity
 * comes back with RESULT_OK under the OPEN_MEMBER request code, this screen returns RESULT_OK to
 * its own caller and closes.
 */
package com.welderia.bizshop.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.widget.MyToolBar;

public class ApplyMemberDetailActivity extends BaseActivity {

    @InjectView(R.id.myToolBar_amd)
    MyToolBar myToolBar;
    @InjectView(R.id.btn_apply_amd)
    Button btn_apply;
    @InjectView(R.id.txt_state_amd)
    TextView txt_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatuBarColor(true, myToolBar, false);
        initToolBar();
        init();
    }

    private void init() {
        // The status text and the button label are read once, when the screen is created.
        txt_state.setText(ConstantHelper.vip_msg);
        if (ConstantHelper.is_vip) {
            btn_apply.setText("会员续费");
        } else {
            btn_apply.setText("立即申请");
        }
    }

    private void initToolBar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apply_member_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or an OK for a different request code, is ignored and the screen
        // stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCodeHelper.OPEN_MEMBER:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @OnClick(R.id.btn_apply_amd)
    public void onViewClicked() {
        // The request code ties the later onActivityResult call back to this launch.
        BasicHelper.startActivityForResult(this, OpenMemberActivity.class, RequestCodeHelper.OPEN_MEMBER);
    }
}
