/*
 * Second step of a password flow. The user types a password twice, and the screen then either
 * resets a forgotten password through the presenter or, for sign-up, hands the phone number,
 * password, SMS code, area and optional invite code on to SetPayPwdActivity. The bundle read in
 * init picks the branch through isForget and supplies tel, code and entity for the later steps.
 * Text watchers enable continue only when both fields hold at least eight trimmed characters, and
 * checkInfo then validates the input and branches. Results return through ModifySuccess or
 * ModifyError from the presenter, or through onActivityResult from the next screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.TelAreaEntity;
import com.welderia.bizshop.helper.AppManager;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.helper.UtilsStyle;
import com.welderia.bizshop.mvp.presenter.ModifyPwdPresenter;
import com.welderia.bizshop.mvp.view.ModifyPwdView;
import com.welderia.library.helper.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public class SetPwdActivity extends BaseActivity implements ModifyPwdView {

    @InjectView(R.id.edt_pwd_sp)
    EditText edt_pwd;

    @InjectView(R.id.img_pwd_sp)
    ImageView img_pwd;

    @InjectView(R.id.txt_pwd_hint_sp)
    TextView txt_pwd_hint;

    @InjectView(R.id.txt_pwd_level_sp)
    TextView txt_pwd_level;

    @InjectView(R.id.edt_pwd_again_sp)
    EditText edt_pwd_again;

    @InjectView(R.id.img_pwd_again_sp)
    ImageView img_pwd_again;

    @InjectView(R.id.edt_code_sp)
    EditText edt_code;

    @InjectView(R.id.layout_code_sp)
    LinearLayout layout_code;

    @InjectView(R.id.btn_continue_sp)
    Button btn_continue;

    /**
     * Phone number and SMS code from the incoming bundle; both are forwarded unchanged on either
     * branch.
     */
    private String tel;
    private String code;
    /**
     * Filled by checkInfo on each continue tap and read by modifyPwd, so modifyPwd relies on
     * checkInfo running first.
     */
    private String pwd,pwd_again;
    private String invite;
    /**
     * False unless the bundle says otherwise; true selects the forgotten-password branch and hides
     * the invite-code row.
     */
    private boolean isForget;
    private ModifyPwdPresenter presenter;

    /**
     * Area record from the bundle; its id becomes area_id in the reset request, and on sign-up it
     * is passed on as it is.
     */
    private TelAreaEntity entity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_pwd;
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

    private void init(){
        presenter = new ModifyPwdPresenter(this,this);
        // With no bundle, tel, code and entity stay null and isForget stays false, so the screen
        // takes the sign-up path.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle != null){
            entity = bundle.getParcelable("entity");
            tel = bundle.getString("tel");
            code = bundle.getString("code");
            isForget = bundle.getBoolean("isForget",false);
            if(isForget){
                layout_code.setVisibility(View.GONE);
            }
        }
        setListener();
    }

    private void setListener(){
        BasicHelper.filterChinese(edt_pwd);
        BasicHelper.filterChinese(edt_pwd_again);
        edt_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields must trim to more than seven characters. A 7-character entry keeps
                // continue disabled, while an 8-character one enables it once the other field also
                // qualifies. The two watchers mirror each other, so editing either field checks
                // the pair again.
                if(!TextUtils.isEmpty(s.toString().trim()) && s.toString().trim().length() > 7 && !TextUtils.isEmpty(edt_pwd_again.getText().toString().trim()) && edt_pwd_again.getText().toString().trim().length() > 7){
                    btn_continue.setEnabled(true);
                }else{
                    if(btn_continue.isEnabled()){
                        btn_continue.setEnabled(false);
                    }
                }
            }
        });

        edt_pwd_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s.toString().trim()) && s.toString().trim().length() > 7 && !TextUtils.isEmpty(edt_pwd.getText().toString().trim()) && edt_pwd.getText().toString().trim().length() > 7){
                    btn_continue.setEnabled(true);
                }else{
                    if(btn_continue.isEnabled()){
                        btn_continue.setEnabled(false);
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_continue_sp,R.id.img_back_sp})
    public void onViewClicked(View view) {
        // Shared handler for both views wired in the injector; any other id is ignored.
        switch (view.getId()) {
            case R.id.btn_continue_sp:
                checkInfo();
                break;
            case R.id.img_back_sp:
                finish();
                break;
        }
    }

    /**
     * Checks run in order: password non-empty, then confirmation non-empty, then the two equal.
     * Each failure shows a toast and stops. The comparison uses trimmed text, so "abc12345 " and
     * "abc12345" count as equal.
     */
    private void checkInfo(){
        pwd = edt_pwd.getText().toString().trim();
        if(TextUtils.isEmpty(pwd)){
            ToastHelper.INSTANCE.shortToast(this,"请设置密码");
        }else{
            pwd_again = edt_pwd_again.getText().toString().trim();
            if(TextUtils.isEmpty(pwd_again)){
                ToastHelper.INSTANCE.shortToast(this,"请再次输入密码");
            }else{
                if(pwd_again.equals(pwd)){
                    if(isForget){
                        //忘记密码
                        modifyPwd();
                    }else{
                       //注册
                        invite = edt_code.getText().toString().trim();
                        Bundle bundle = new Bundle();
                        bundle.putString("tel",tel);
                        bundle.putString("pwd",pwd);
                        bundle.putString("code",code);
                        bundle.putParcelable("entity",entity);
                        // The invite key is added only when the field is non-empty, so the next
                        // screen sees no key at all rather than an empty value.
                        if(!TextUtils.isEmpty(invite)){
                            bundle.putString("invite",invite);
                        }
                        // Started for a result under REGISTER; onActivityResult closes this screen
                        // when that step reports success.
                        BasicHelper.startActivityForResult(this, SetPayPwdActivity.class, RequestCodeHelper.REGISTER,bundle);
                    }
                }else{
                    ToastHelper.INSTANCE.shortToast(this,"两次输入的密码不一致，请重新确认密码");
                }
            }
        }
    }

    public void modifyPwd(){
        showDialog();
        // Reset request body: the area id converted to a string, the phone number, the new
        // password and the SMS code received from the previous step.
        HashMap<String, Object> body = new HashMap<>();
        body.put("area_id",""+entity.getId());
        body.put("tel",tel);
        body.put("password",pwd);
        body.put("sms_code",code);
        presenter.modifyPwd(body);
    }

    @Override
    public void ModifySuccess(String s, HttpResult<Object> result) {
        dismissDialog();
        // Code 2000 counts as success. The user is sent to LoginActivity and the app manager is
        // asked to finish all activities; any other code shows the server's message.
        if(result.getCode() == 2000){
            ToastHelper.INSTANCE.shortToast(this,"修改密码成功，请重新登录");
            BasicHelper.startActivity(this,LoginActivity.class);
            AppManager.getAppManager().finishAllActivity();
        }else{
            ToastHelper.INSTANCE.shortToast(this,result.getMsg());
        }
    }

    @Override
    public void ModifyError(Throwable e) {
        // Failures only close the progress dialog; no message is shown here.
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REGISTER is handled. This screen then reports OK to its own caller
        // and closes, passing sign-up completion back along the chain.
        if(resultCode == RESULT_OK){
            if(requestCode == RequestCodeHelper.REGISTER){
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
