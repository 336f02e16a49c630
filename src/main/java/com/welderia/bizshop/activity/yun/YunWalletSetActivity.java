/*
 * Shows the wallet account settings and handles logout. init creates a MinePresenter and requests
 * account data. MineSuccess fills in the payment-password status, the masked phone number and the
 * creation time, and copies the password flag into ConstantHelper.pay_pwd_state for
 * YunWalletSetPayPwdActivity to read. Tapping the password row opens that activity for a result,
 * and an OK result reloads the account data so the status reflects the change. Logout asks for
 * confirmation in a dialog, then calls the presenter; the local logout runs whether the request
 * succeeds or fails.
 */
package com.welderia.bizshop.activity.yun;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.MineEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.mvp.presenter.MinePresenter;
import com.welderia.bizshop.mvp.view.MineView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.bizshop.widget.dialog.NormalNoticeDialog;
import com.welderia.library.helper.ToastHelper;

public class YunWalletSetActivity extends BaseActivity implements MineView {
    @InjectView(R.id.myToolBar_yws)
    MyToolBar myToolBar;
    @InjectView(R.id.txt_state_yws)
    TextView txt_state;
    @InjectView(R.id.layout_pp_yws)
    RelativeLayout layout_pp;
    @InjectView(R.id.txt_tel_yws)
    TextView txt_tel;
    @InjectView(R.id.txt_time_yws)
    TextView txt_time;
    @InjectView(R.id.btn_logout_yws)
    Button btn_logout;

    private MinePresenter presenter;
    /**
     * Kept in a field so the confirm listener can dismiss the same dialog it belongs to.
     */
    private NormalNoticeDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatuBarColor(true, myToolBar, false);
        initToolBar();
        init();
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
        return R.layout.activity_yun_wallet_set;
    }

    private void init() {
        presenter = new MinePresenter(this, this);
        presenter.mine();
    }

    @OnClick({R.id.layout_pp_yws, R.id.btn_logout_yws})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_pp_yws:
                BasicHelper.startActivityForResult(this, YunWalletSetPayPwdActivity.class, RequestCodeHelper.MODIFY_PAY_PWD);
                break;
            case R.id.btn_logout_yws:
                dialog = new NormalNoticeDialog(this);
                dialog.builder();
                dialog.setContent("您确定要退出当前账号吗？");
                dialog.setConfirmOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        logout();
                    }
                });
                dialog.show();
                break;
        }

    }

    private void logout() {
        presenter.logout();
    }

    @Override
    public void LogoutSuccess(String tag, HttpResult<Object> httpResult) {
        BasicHelper.logout(this);
    }

    /**
     * The local logout also runs when the request errors, so the user is signed out on this device
     * even without a server reply.
     */
    @Override
    public void LogoutError(Throwable throwable) {
        BasicHelper.logout(this);
    }

    @Override
    public void MineSuccess(String tag, HttpResult<MineEntity> httpResult) {
        // 2000 is the code this activity treats as success; any other code shows the server
        // message as a toast, and a null data payload leaves the screen unchanged.
        if (httpResult.getCode() == 2000) {
            if (httpResult.getData() != null) {
                ConstantHelper.pay_pwd_state = httpResult.getData().getIs_set_payment_password();
                // Only a flag of 1 counts as enabled; any other value shows the disabled text in
                // the grey colour.
                if(ConstantHelper.pay_pwd_state == 1){
                    txt_state.setText("已开启");
                    txt_state.setTextColor(getResources().getColor(R.color.app_color));
                }else {
                    txt_state.setText("未开启");
                    txt_state.setTextColor(getResources().getColor(R.color.color_C0C5CF));
                }
                // Without an area the phone line is left as it was, since the country-code prefix
                // cannot be built.
                if (httpResult.getData().getArea() != null)
                    txt_tel.setText("+"+httpResult.getData().getArea().getCode()+" "+BasicHelper.encryptTel(httpResult.getData().getTel()));
                txt_time.setText(httpResult.getData().getCreated_at());
            }
        } else {
            ToastHelper.INSTANCE.shortToast(this, httpResult.getMsg());
        }
    }

    @Override
    public void MineError(Throwable throwable) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the password flow triggers a reload; a cancelled flow leaves the
        // shown status as it is.
        if(resultCode == RESULT_OK){
            if(requestCode == RequestCodeHelper.MODIFY_PAY_PWD){
                presenter.mine();
            }
        }
    }

    @Override
    protected void onDestroy() {
        presenter = null;
        super.onDestroy();
    }
}
