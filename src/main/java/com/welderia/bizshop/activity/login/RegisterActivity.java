/*
 * Runs the phone-number registration screen: the user picks a dial area, types a number, asks the
 * presenter to send a register code, and on success goes to VerificationActivity with the number
 * and area. init loads the stored default area from ConfigHelper, or builds and saves one. That
 * entity is the shared state read by send and replaced by the area picker's result. The presenter
 * callbacks SendSuccess and SendError close the progress dialog that send opens. A RESULT_OK from
 * verification is passed back to this screen's own caller before it finishes.
 */
package com.welderia.bizshop.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.WebActivity;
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

public class RegisterActivity extends BaseActivity implements RegisterView{

    @InjectView(R.id.txt_area_num_register)
    TextView txt_area_num;
    @InjectView(R.id.edt_tel_register)
    EditText edt_tel;
    @InjectView(R.id.layout_area_num_register)
    LinearLayout layout_area_num;
    @InjectView(R.id.btn_send_register)
    Button btn_send;
    @InjectView(R.id.txt_private_register)
    TextView txt_private;
    @InjectView(R.id.txt_protocol_register)
    TextView txt_protocol;
    @InjectView(R.id.txt_login_register)
    TextView txt_login;

    private RegisterPresenter presenter;

    /**
     * Currently chosen dial area; its id goes into the send request and its code is shown as
     * "+code".
     */
    private TelAreaEntity entity;
    /**
     * Trimmed number captured by checkInfo just before send, later handed to the verification
     * screen.
     */
    private String tel;
    private boolean isLoginRegister;  //true - 登陆跳转过来

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(this);   // 完全沉浸式
        // Android M and later get the status-bar mode through UtilsStyle; older versions fall back
        // to setStatuBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            UtilsStyle.setStatusBarMode(this, true);
        } else {
            setStatuBarColor(true);
        }
        init();
    }

    private void init() {
        presenter = new RegisterPresenter(this, this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            isLoginRegister = bundle.getBoolean("isLoginRegister", false);
        }
        // On the first run nothing is stored, so a default area is built and saved. Later runs
        // reuse the saved object, which choosing another area on this screen does not overwrite.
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
        setListener();
    }

    private void setListener() {
        edt_tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when the text is not blank and longer than 8
                // characters: 9 digits enable it, 8 keep it off. On click, checkInfo applies its
                // own stricter length test.
                if (TextUtils.isEmpty(s.toString().trim()) || s.toString().length() <= 8) {
                    btn_send.setEnabled(false);
                }else {
                    btn_send.setEnabled(true);
                }
            }
        });
    }

    private void send() {
        showDialog();

        HashMap<String , Object> hashMap = new HashMap<>();
        // The area id is sent as a string, so id 37 becomes "37".
        hashMap.put("area_id", entity.getId() + "");
        hashMap.put("tel", tel);
        hashMap.put("type", "register");
        presenter.sendCode(hashMap);
    }

    @OnClick({R.id.img_back_register, R.id.layout_area_num_register, R.id.btn_send_register, R.id.txt_private_register, R.id.txt_protocol_register, R.id.txt_login_register})
    public void onViewClicked(View view) {
        // All six bound clicks arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.img_back_register:
                finish();
                break;
            case R.id.layout_area_num_register:
                // The result comes back through onActivityResult under TEL_AREA and replaces
                // entity.
                BasicHelper.startActivityForResult(RegisterActivity.this, TelAreaActivity.class, RequestCodeHelper.TEL_AREA);
                break;
            case R.id.btn_send_register:
                checkInfo();
                break;
            case R.id.txt_private_register:
                Bundle bundle = new Bundle();
                bundle.putString("url", BasicHelper.serverUrl("http://203.0.113.10:8001/units/v1/config?keys=page_privacy_clause&action=url"));
                BasicHelper.startActivity(this, WebActivity.class, bundle);
                break;
            case R.id.txt_protocol_register:
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", BasicHelper.serverUrl("http://203.0.113.10:8001/units/v1/config?keys=page_service_agreement&action=url"));
                BasicHelper.startActivity(this, WebActivity.class, bundle1);
                break;
            case R.id.txt_login_register:
                // When this screen was opened from login, finishing returns to it; otherwise a new
                // LoginActivity is started.
                if (isLoginRegister) {
                    finish();
                }else {
                    BasicHelper.startActivity(this, LoginActivity.class);
                }
                break;
        }
    }

    private void checkInfo() {
        // Kept in the field so that SendSuccess can hand the same number to VerificationActivity.
        tel = edt_tel.getText().toString().trim();
        // Needs at least 10 characters after trimming: "0123456789" passes, while a 9-digit entry
        // shows the toast instead.
        if (!TextUtils.isEmpty(tel) && tel.length() >= 10) {
            send();
        }else {
            ToastHelper.INSTANCE.shortToast(this, "请输入正确的手机号");
        }
    }

    @Override
    public void SendSuccess(String requestTag, HttpResult<Object> entity) {
        dismissDialog();
        // Only result code 2000 counts as success; any other code shows the server's message.
        if (entity.getCode() == 2000) {
            Bundle bundle = new Bundle();
            bundle.putString("tel", tel);
            // this.entity is the chosen area; the parameter named entity shadows it inside this
            // method.
            bundle.putParcelable("entity", this.entity);
            bundle.putInt("state", 0);  // 表示是注册
            BasicHelper.startActivityForResult(this, VerificationActivity.class, RequestCodeHelper.REGISTER, bundle);
        }else {
            ToastHelper.INSTANCE.shortToast(this, entity.getMsg());
        }
    }

    @Override
    public void SendError(Throwable e) {
        // Closes the dialog opened by send, so the user can tap send again.
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCodeHelper.TEL_AREA:
                    if (data != null) {
                        // The label is refreshed only when an area came back in the result.
                        entity = data.getParcelableExtra("entity");
                        if (entity != null) {
                            txt_area_num.setText("+" + entity.getCode());
                        }
                    }
                    break;
                case RequestCodeHelper.REGISTER:
                    // Verification finished, so success is passed up to whoever opened
                    // registration.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        presenter = null;
        super.onDestroy();
    }

}
