/*
 * Terms-of-service screen that allows the next step only after the user ticks an agreement toggle.
 * Tapping the check row flips isChecked and swaps the check icon. Continue, when ticked, reads an
 * "isCreate" flag from the intent's "bundle" extra and opens either the PIN setup screen or the
 * backup-word restore screen; unticked, it shows a toast asking the user to read the terms. The
 * toolbar's left image closes the screen.
 */
package com.welderia.bizshop.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.mine.SetPINActivity;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.library.helper.ToastHelper;

/**
 * 服务条款
 */
public class ServiceProtocolActivity extends BaseActivity {

    @InjectView(R.id.myToolBar_sp)
    MyToolBar myToolBar;
    @InjectView(R.id.img_check_sp)
    ImageView img_check;
    @InjectView(R.id.layout_check_sp)
    LinearLayout layout_check;
    @InjectView(R.id.btn_continue_sp)
    Button btn_continue;

    /**
     * Starts false, so continue is refused until the row is tapped once; only taps on the check
     * row change it.
     */
    private boolean isChecked;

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
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service_protocol;
    }

    @OnClick({R.id.layout_check_sp, R.id.btn_continue_sp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_check_sp:
                // Each tap inverts the flag and shows the matching icon, so the icon always
                // mirrors isChecked.
                if (isChecked) {
                    isChecked = false;
                    img_check.setImageResource(R.mipmap.icon_agree_unselected);
                } else {
                    isChecked = true;
                    img_check.setImageResource(R.mipmap.icon_agree);
                }
                break;
            case R.id.btn_continue_sp:
                if (isChecked){
                    // The launching intent must carry a Bundle under "bundle"; a missing
                    // "isCreate" key counts as false and leads to the restore screen.
                    Bundle bundle = getIntent().getBundleExtra("bundle");
                    if (bundle.getBoolean("isCreate", false)){
                        BasicHelper.startActivity(this, SetPINActivity.class);
                    } else {
                        BasicHelper.startActivity(this, RestoreBackupWordsActivity.class);
                    }
                } else {
                    ToastHelper.INSTANCE.shortToast(this, "请先阅读服务条款");
                }
                break;
        }
    }

}
