/*
 * Starts the flow to set or change the wallet payment password by requesting a verification code.
 * init labels the action from ConstantHelper.pay_pwd_state, which YunWalletSetActivity fills in.
 * Tapping the label sends a code request with the stored area and phone, and on success opens
 * VerificationActivity for a result. When that verification returns OK, this activity returns OK
 * to its caller and closes, which prompts the settings screen to reload.
 */
package com.welderia.bizshop.activity.yun;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.login.VerificationActivity;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.mvp.presenter.RegisterPresenter;
import com.welderia.bizshop.mvp.view.RegisterView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.library.helper.ToastHelper;

import java.util.HashMap;

public class YunWalletSetPayPwdActivity extends BaseActivity implements RegisterView {
    @InjectView(R.id.myToolBar_yws)
    MyToolBar myToolBar;
    @InjectView(R.id.txt_modify_yws)
    TextView txt_modify;

    private RegisterPresenter presenter;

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
        return R.layout.activity_yun_wallet_set_pay_pwd;
    }

    private void init() {
        presenter = new RegisterPresenter(this, this);
        // The flag is a static value, so the label reflects the last account load rather than a
        // fresh request.
        if(ConstantHelper.pay_pwd_state == 1){
            txt_modify.setText("修改支付密码");
        }else {
            txt_modify.setText("设置支付密码");
        }
    }

    @OnClick(R.id.txt_modify_yws)
    public void onViewClicked() {
        send();
    }

    private void send() {
        // The progress dialog shown here is dismissed in both SendSuccess and SendError.
        showDialog();

        HashMap<String, Object> params = new HashMap<>();
        // Missing stored values are sent as empty strings rather than left out.
        params.put("area_id", ConfigHelper.get("yun_area_id",""));
        params.put("tel", ConfigHelper.get("yun_tel",""));
        params.put("type", "payment_password");

        presenter.sendCode(params);
    }

    @Override
    public void SendSuccess(String tag, HttpResult<Object> httpResult) {
        dismissDialog();
        if (httpResult.getCode() == 2000) {
            Bundle bundle = new Bundle();
            // The bundle passes state 2 to VerificationActivity, and its result returns under the
            // same MODIFY_PAY_PWD request code that onActivityResult checks.
            bundle.putInt("state",2);
            BasicHelper.startActivityForResult(this, VerificationActivity.class,RequestCodeHelper.MODIFY_PAY_PWD,bundle);
        }else {
            ToastHelper.INSTANCE.shortToast(this, httpResult.getMsg());
        }
    }

    @Override
    public void SendError(Throwable throwable) {
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if(requestCode == RequestCodeHelper.MODIFY_PAY_PWD){
                // Passing RESULT_OK up lets the caller, which started this screen with
                // MODIFY_PAY_PWD, reload its status.
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
