/*
 * Collects a phone number and calling area and asks the server to send a password-reset code. A
 * send click runs checkInfo, which checks the number and calls send. send shows a dialog and hands
 * the request to RegisterPresenter, which answers through SendSuccess or SendError; both dismiss
 * the dialog. On result code 2000, the number, the area and a state of 1 are passed to
 * VerificationActivity. The area starts from a stored default and can be replaced by the result of
 * TelAreaActivity.
 */
package com.welderia.bizshop.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.TelAreaEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.helper.UtilsStyle;
import com.welderia.bizshop.mvp.presenter.RegisterPresenter;
import com.welderia.bizshop.mvp.view.RegisterView;
import com.welderia.library.helper.ToastHelper;

import java.util.HashMap;

public class ForgetActivity extends BaseActivity implements RegisterView {
    @InjectView(R.id.txt_area_num_forget)
    TextView txt_area_num;
    @InjectView(R.id.layout_area_num_forget)
    LinearLayout layout_area_num;
    @InjectView(R.id.edt_tel_forget)
    EditText edt_tel;
    @InjectView(R.id.btn_send_forget)
    Button btn_send;

    private RegisterPresenter presenter;
    /**
     * Selected calling area. Its id is sent with the request and its code is shown as +code.
     */
    private TelAreaEntity entity;
    /**
     * Trimmed phone number captured by checkInfo and read later by send and SendSuccess.
     */
    private String tel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(this);
        // On Android M and later the status bar mode is set through UtilsStyle; older versions
        // fall back to the inherited setStatuBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            UtilsStyle.setStatusBarMode(this, true);
        } else {
            setStatuBarColor(true);
        }
        init();
    }

    private void init() {
        presenter = new RegisterPresenter(this, this);
        // Loads the shared default area. When none is stored yet, one with id 37 and code 86 is
        // built and saved under the same key, so later reads find it.
        entity = ConfigHelper.getObject("default_tel_area", TelAreaEntity.class);
        if (entity == null) {
            entity = new TelAreaEntity();
            entity.setId(37);
            entity.setCode("86");
            entity.setName("China");
            entity.setName_cn("中国");
            ConfigHelper.setObject("default_tel_area", entity);
        }
        txt_area_num.setText("+" + entity.getCode());
    }

    private void send() {
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        // area_id is sent as text, so id 37 becomes "37". type "forget" marks this sendCode call
        // as a reset request.
        params.put("area_id", "" + entity.getId());
        params.put("tel", tel);
        params.put("type", "forget");
        presenter.sendCode(params);

    }

    private void checkInfo() {
        tel = edt_tel.getText().toString().trim();
        // Accepts any trimmed input of 10 or more characters with no digit check, so "12345abcde"
        // passes while a 9-digit number gets a toast and no request.
        if (TextUtils.isEmpty(tel) || tel.length() < 10) {
            ToastHelper.INSTANCE.shortToast(ForgetActivity.this, "请输入正确的手机号");
            return;
        }
        send();
    }

    @Override
    public void SendSuccess(String msg, HttpResult<Object> data) {
        dismissDialog();
        // Only code 2000 counts as success. Any other code shows the server's message and stays on
        // this screen.
        if (data.getCode() == 2000) {
            Bundle bundle = new Bundle();
            bundle.putString("tel", tel);
            bundle.putParcelable("entity", entity);
            // state 1 is passed to VerificationActivity together with the phone number and the
            // area.
            bundle.putInt("state", 1);
            BasicHelper.startActivity(this, VerificationActivity.class, bundle);
        } else {
            ToastHelper.INSTANCE.shortToast(ForgetActivity.this, data.getMsg());
        }

    }

    @Override
    public void SendError(Throwable e) {
        // Only closes the dialog; a failed request shows no message.
        dismissDialog();
    }

    @OnClick({R.id.img_back_forget, R.id.layout_area_num_forget, R.id.btn_send_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_forget:
                finish();
                break;
            case R.id.layout_area_num_forget:
                BasicHelper.startActivityForResult(this, TelAreaActivity.class, RequestCodeHelper.TEL_AREA);
                break;
            case R.id.btn_send_forget:
                checkInfo();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the TEL_AREA request that carries data changes the area, so a
        // cancelled picker keeps the previous choice.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCodeHelper.TEL_AREA && data != null) {
                entity = data.getParcelableExtra("entity");
                if (entity != null) {
                    txt_area_num.setText("+" + entity.getCode());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter reference before the base teardown runs.
        presenter = null;
        super.onDestroy();
    }
}
