/*
 * Signs a user in with a calling area, phone number and password. init loads the default area and
 * attaches text watchers that enable the login button only while the phone is non-empty and the
 * password is longer than seven characters. A login click runs checkInfo to check the fields, then
 * login hands them to LoginPresenter, which answers through LoginSuccess or LoginError. On success
 * the stored user info is replaced with the new token and account values, MainActivity is started,
 * and AppManager closes its tracked activities.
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
import com.welderia.bizshop.activity.MainActivity;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.LoginEntity;
import com.welderia.bizshop.entity.TelAreaEntity;
import com.welderia.bizshop.helper.AppManager;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.helper.UtilsStyle;
import com.welderia.bizshop.mvp.presenter.LoginPresenter;
import com.welderia.bizshop.mvp.view.LoginView;
import com.welderia.library.helper.ToastHelper;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements LoginView {
    @InjectView(R.id.txt_area_num_login)
    TextView txt_area_num;
    @InjectView(R.id.layout_area_num_login)
    LinearLayout layout_area_num;
    @InjectView(R.id.edt_tel_login)
    EditText edt_tel;
    @InjectView(R.id.edt_pwd_login)
    EditText edt_pwd;
    @InjectView(R.id.txt_forget_login)
    TextView txt_forget;
    @InjectView(R.id.btn_login)
    Button btn_login;
    @InjectView(R.id.txt_register_login)
    TextView txt_register;

    private LoginPresenter presenter;
    /**
     * Selected calling area, read in init and replaced by TelAreaActivity's result. Its id is sent
     * on login and its id and code are stored on success.
     */
    private TelAreaEntity entity;
    /**
     * tel and password are captured by checkInfo and read later by login and by LoginSuccess,
     * which runs when the response arrives.
     */
    private String tel;
    private String password;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            UtilsStyle.setStatusBarMode(this, true);
        } else {
            setStatuBarColor(true);
        }
        init();
    }


    private void init() {
        presenter = new LoginPresenter(this, this);
        // Uses the same default-area key as the forgot-password screen; whichever screen runs
        // first stores the 37/86 default.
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
                // The password is read from its own field, not from s. Phone "5551234567" with
                // password "abcdefgh" (8 characters) enables the button; a 7-character password
                // keeps it disabled.
                if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(edt_pwd.getText().toString().trim()) && edt_pwd.getText().toString().trim().length() > 7) {
                    btn_login.setEnabled(true);
                } else {
                    // Skips setEnabled when the button is already disabled.
                    if (!btn_login.isEnabled()) return;
                    btn_login.setEnabled(false);
                }
            }
        });
        edt_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher, so whichever field changes last sets the button
                // state. The phone only needs to be non-empty here; its 10-character minimum is
                // checked in checkInfo.
                if (!TextUtils.isEmpty(s.toString().trim()) && s.toString().trim().length() > 7 && !TextUtils.isEmpty(edt_tel.getText().toString().trim())) {
                    btn_login.setEnabled(true);
                } else {
                    if (!btn_login.isEnabled()) return;
                    btn_login.setEnabled(false);
                }
            }
        });
    }

    private void login() {
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        // area_id is sent as text, e.g. "37" for the default area.
        params.put("area_id", "" + entity.getId());
        params.put("tel", tel);
        params.put("password", password);
        presenter.login(params);
    }

    @Override
    public void LoginSuccess(String msg, HttpResult<LoginEntity> data) {
        dismissDialog();
        if (data.getCode() == 2000) {
            // Stored user info is cleared first. Then the new access token and the area id, area
            // code and phone used for this login are saved.
            ConfigHelper.clearUserInfo();
            ConfigHelper.set("token", data.getData().getAccess_token());
            ConfigHelper.set("yun_area_id", "" + entity.getId());
            ConfigHelper.set("yun_area_code", "" + entity.getCode());
            ConfigHelper.set("yun_tel", tel);
            // MainActivity is started first, then AppManager's finishAllActivity is called to
            // close the activities it tracks.
            startActivity(new Intent(this, MainActivity.class));
            AppManager.getAppManager().finishAllActivity();
        } else {
            ToastHelper.INSTANCE.shortToast(LoginActivity.this, data.getMsg());
        }
    }

    @Override
    public void LoginError(Throwable e) {
        // Only hides the dialog; a failed login shows no message.
        dismissDialog();
    }

    @OnClick({R.id.img_back_login, R.id.layout_area_num_login, R.id.txt_forget_login, R.id.btn_login, R.id.txt_register_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_login:
                finish();
                break;
            case R.id.layout_area_num_login:
                BasicHelper.startActivityForResult(this, TelAreaActivity.class, RequestCodeHelper.TEL_AREA);
                break;
            case R.id.txt_forget_login:
                BasicHelper.startActivity(this, ForgetActivity.class);
                break;
            case R.id.btn_login:
                checkInfo();
                break;
            case R.id.txt_register_login:
                // Opens RegisterActivity with isLoginRegister = true in its extras.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLoginRegister", true);
                BasicHelper.startActivity(this, RegisterActivity.class, bundle);
                break;
        }
    }

    private void checkInfo() {
        tel = edt_tel.getText().toString().trim();
        // Same rule as the forgot-password screen: the trimmed number needs at least 10
        // characters, so 9 characters gets a toast.
        if (TextUtils.isEmpty(tel) || tel.length() < 10) {
            ToastHelper.INSTANCE.shortToast(LoginActivity.this, "请输入正确的手机号");
            return;
        }

        password = edt_pwd.getText().toString().trim();
        // Only emptiness is checked here. The more-than-seven-characters rule lives in the text
        // watchers, which keep the button disabled for shorter passwords.
        if (TextUtils.isEmpty(password)) {
            ToastHelper.INSTANCE.shortToast(LoginActivity.this, "请输入密码");
            return;
        }
        login();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK TEL_AREA result that carries data changes the area; a cancelled picker leaves
        // it unchanged.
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
