/*
 * Screen where the user enters a six-digit SMS code for one of three flows, chosen by the "state"
 * int in the "bundle" extra: 0 register, 1 forgotten password, 2 payment password. init takes the
 * area id, area code, phone number and request type from that extra or from ConfigHelper, then
 * starts a 60-second resend countdown and a text watcher. Each digit typed into the EditText is
 * moved into the next of six boxes, and the delete key steps back one box. When the sixth digit
 * arrives, states 0 and 1 ask the presenter to check the code and open SetPwdActivity on result
 * code 2000, while state 2 opens ResetPayPwdActivity with the code. A RESULT_OK from either screen
 * closes this one with RESULT_OK.
 */
package com.welderia.bizshop.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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
import com.welderia.bizshop.mvp.presenter.VerficationPresenter;
import com.welderia.bizshop.mvp.view.VerficationView;
import com.welderia.library.helper.ToastHelper;

import java.util.HashMap;

/**
 * 验证码
 * 0 注册界面
 * 1 忘记密码
 * 2 设置支付密码
 */
public class VerificationActivity extends BaseActivity implements VerficationView {
    /**
     * Created in init and nulled in onDestroy; its replies come back through SendSuccess,
     * SendError, CheckCodeSuccess and CheckCodeError.
     */
    private VerficationPresenter presenter;
    @InjectView(R.id.txt_msg_ver)
    TextView txt_msg;
    @InjectView(R.id.txt_code1_ver)
    TextView txt_code1;
    @InjectView(R.id.txt_code2_ver)
    TextView txt_code2;
    @InjectView(R.id.txt_code3_ver)
    TextView txt_code3;
    @InjectView(R.id.txt_code4_ver)
    TextView txt_code4;
    @InjectView(R.id.txt_code5_ver)
    TextView txt_code5;
    @InjectView(R.id.txt_code6_ver)
    TextView txt_code6;
    @InjectView(R.id.txt_send_again_ver)
    TextView txt_send_again;
    @InjectView(R.id.layout_input_ver)
    LinearLayout layout_input;
    @InjectView(R.id.edt_code_ver)
    EditText edt_code;
    /**
     * Held in a field so afterTextChanged can detach and reattach this same watcher while it
     * clears the EditText.
     */
    private TextWatcher textWatcher;
    /**
     * Stays null until startCountTime runs, and startCountTime only runs once the bundle extra is
     * present.
     */
    private CountDownTimer timer;
    private String area_code;
    private String area_id;
    private String tel;
    private String code;
    /**
     * Counts the filled boxes and so points at the next box to fill. It stops at 5: the sixth
     * digit does not advance it, so another digit typed at that point overwrites the sixth box and
     * submits again.
     */
    private int index = 0; //code输入框下标从0-5
    /**
     * Set only in states 0 and 1; checkCode and CheckCodeSuccess read it, and they are reached
     * only in those states.
     */
    private TelAreaEntity entity;
    /**
     * Also chooses what refreshText does with a full code and whether isForget is passed on.
     */
    private int state = 0;  //注册界面
    /**
     * Sent as the "type" value both when a code is sent and when it is checked.
     */
    private String code_type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_verification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(this);
        // Devices on API level M or later take setStatusBarMode; older ones fall back to
        // setStatuBarColor.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            UtilsStyle.setStatusBarMode(this,true);
        }else{
            setStatuBarColor(true);
        }
        init();
    }

    private void init() {
        edt_code.requestFocus();
        presenter = new VerficationPresenter(this, this);
        // Without this extra only the presenter is set up: no countdown starts and no watcher is
        // added, so typed digits never reach the boxes.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            state = bundle.getInt("state");
            switch (state) {
                case 0: {
                    code_type = "register";
                    entity = bundle.getParcelable("entity");
                    // Appending "" turns the id into the string form the request maps use.
                    area_id = entity.getId() + "";
                    area_code = entity.getCode();
                    tel = bundle.getString("tel");
                    break;
                }
                case 1: {
                    code_type = "forget";
                    entity = bundle.getParcelable("entity");
                    area_id = entity.getId() + "";
                    area_code = entity.getCode();
                    tel = bundle.getString("tel");
                    break;
                }
                case 2: {
                    code_type = "payment_password";
                    // The payment-password flow reads the stored account values, each falling back
                    // to an empty string.
                    area_id = (String) ConfigHelper.get("yun_area_id", "");
                    tel = (String) ConfigHelper.get("yun_tel", "");
                    area_code = (String) ConfigHelper.get("yun_area_code", "");
                    break;
                }
            }

            // The countdown and the "sent" message start right away, without a send request; this
            // screen only sends a request itself when the resend text is clicked.
            startCountTime();
            setKeyBoardListener();
        }
    }

    private void setKeyBoardListener() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The EditText is cleared after each keystroke, so it normally holds a single
                // character. Input that is not a single digit, such as a pasted "12", matches no
                // case, fills no box, and is still cleared below.
                if (!TextUtils.isEmpty(s.toString())) {
                    switch (s.toString()) {
                        case "0": {
                            refreshText(0);
                            break;
                        }
                        case "1": {
                            refreshText(1);
                            break;
                        }
                        case "2": {
                            refreshText(2);
                            break;
                        }
                        case "3": {
                            refreshText(3);
                            break;
                        }
                        case "4": {
                            refreshText(4);
                            break;
                        }
                        case "5": {
                            refreshText(5);
                            break;
                        }
                        case "6": {
                            refreshText(6);
                            break;
                        }
                        case "7": {
                            refreshText(7);
                            break;
                        }
                        case "8": {
                            refreshText(8);
                            break;
                        }
                        case "9": {
                            refreshText(9);
                            break;
                        }
                    }

                    // Detaching the watcher first keeps setText("") from calling back into it
                    // while it is still running.
                    edt_code.removeTextChangedListener(textWatcher);
                    edt_code.setText("");
                    edt_code.addTextChangedListener(textWatcher);
                }
            }
        };

        edt_code.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onResume() {
        // Focus is requested again so that, on return from another screen, typing still goes to
        // the EditText that feeds the boxes.
        edt_code.requestFocus();
        super.onResume();
    }

    private void startCountTime() {
        // Shows the area code and the phone number after BasicHelper.encryptTel has processed it.
        txt_msg.setText("验证码已发送至  +" + area_code + " " + BasicHelper.encryptTel(tel));
        ToastHelper.INSTANCE.shortToast(this, getString(R.string.send_code_success));
        // Runs for 60000 ms with a tick every 1000 ms. Each tick shows the whole seconds left, so
        // 45500 ms becomes "重新发送 45s" by integer division. The resend text is disabled during the
        // countdown and enabled again in onFinish.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                txt_send_again.setEnabled(false);
                txt_send_again.setText(String.format("重新发送 %ds", millisUntilFinished / 1000));
                txt_send_again.setTextColor(getResources().getColor(R.color.color_9298AC));
            }

            @Override
            public void onFinish() {
                txt_send_again.setEnabled(true);
                txt_send_again.setText("重新获取");
                txt_send_again.setTextColor(getResources().getColor(R.color.app_color));
            }
        }.start();
    }

    private void send() {
        // The dialog is dismissed in SendSuccess or SendError, whichever the presenter calls.
        showDialog();
        HashMap map = new HashMap();
        map.put("area_id", area_id);
        map.put("tel", tel);
        map.put("type", code_type);
        presenter.sendCode(map);
    }

    @OnClick({R.id.img_back_ver, R.id.layout_input_ver, R.id.txt_send_again_ver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_ver:
                finish();
                break;
            // Clicks only come through once onFinish has re-enabled the resend text, because a
            // disabled view does not fire onClick.
            case R.id.txt_send_again_ver:
                send();
                break;
            case R.id.layout_input_ver: {
                BasicHelper.openSoftInput(this, layout_input);
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL: {
                // The delete is handled here and the key event is still passed on to super.
                delete();
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void delete() {
        // With index 0 nothing happens. Example: with three digits entered (index 3), box 3 is
        // cleared and highlighted, box 4 loses its highlight, and index becomes 2.
        switch (index) {
            case 1: {
                index--;
                txt_code1.setText("");
                txt_code1.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp_stroke_app_color);
                txt_code2.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp);
                break;
            }
            case 2: {
                index--;
                txt_code2.setText("");
                txt_code2.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp_stroke_app_color);
                txt_code3.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp);
                break;
            }
            case 3: {
                index--;
                txt_code3.setText("");
                txt_code3.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp_stroke_app_color);
                txt_code4.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp);
                break;
            }
            case 4: {
                index--;
                txt_code4.setText("");
                txt_code4.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp_stroke_app_color);
                txt_code5.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp);
                break;
            }
            case 5: {
                index--;
                txt_code5.setText("");
                txt_code5.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp_stroke_app_color);
                txt_code6.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp);
                break;
            }

        }
    }

    private void refreshText(int number) {
        String s = number + "";
        switch (index) {
            // Example: at index 0 the digit goes into box 1, box 1 turns plain, box 2 gets the
            // highlighted stroke, and index becomes 1.
            case 0: {
                index++;
                txt_code1.setText(s);
                txt_code1.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp);
                txt_code2.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp_stroke_app_color);
                break;
            }
            case 1: {
                index++;
                txt_code2.setText(s);
                txt_code2.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp);
                txt_code3.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp_stroke_app_color);
                break;
            }
            case 2: {
                index++;
                txt_code3.setText(s);
                txt_code3.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp);
                txt_code4.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp_stroke_app_color);
                break;
            }
            case 3: {
                index++;
                txt_code4.setText(s);
                txt_code4.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp);
                txt_code5.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp_stroke_app_color);
                break;
            }
            case 4: {
                index++;
                txt_code5.setText(s);
                txt_code5.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp);
                txt_code6.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp_stroke_app_color);
                break;
            }
            case 5: {
                txt_code6.setText(s);
                // Joins the six boxes in order, so boxes holding 1,2,3,4,5,6 give "123456".
                code = txt_code1.getText().toString() + txt_code2.getText().toString() + txt_code3.getText().toString()
                        + txt_code4.getText().toString() + txt_code5.getText().toString() + txt_code6.getText().toString();
                switch (state) {
                    case 0: {
                        checkCode();
                        break;
                    }
                    case 1: {
                        checkCode();
                        break;
                    }
                    case 2: {
                        // The payment flow skips the server check here and passes the code on; the
                        // boxes are reset right away.
                        Bundle bundle = new Bundle();
                        bundle.putString("code", code);
                        BasicHelper.startActivityForResult(this, ResetPayPwdActivity.class, RequestCodeHelper.MODIFY_PAY_PWD, bundle);
                        resetInputState();
                        break;
                    }
                }

                break;
            }
        }
    }

    private void checkCode() {
        //验证码校验
        showDialog();
        HashMap map = new HashMap();
        // The area id comes from entity rather than area_id, which is why this method is only
        // called in states 0 and 1.
        map.put("area_id", entity.getId() + "");
        map.put("tel", tel);
        map.put("type", code_type);
        map.put("sms_code", code);
        presenter.checkCode(map);
    }

    @Override
    public void SendSuccess(String tag, HttpResult<Object> bean) {
        dismissDialog();
        // Only result code 2000 restarts the countdown and its "sent" toast. Any other code, or an
        // error, leaves the resend text enabled.
        if (bean.getCode() == 2000) {
            startCountTime();
        }
    }

    @Override
    public void SendError(Throwable e) {
        dismissDialog();
    }

    @Override
    public void CheckCodeSuccess(String tag, HttpResult<Object> bean) {
        dismissDialog();
        if (bean.getCode() == 2000) {
            Bundle bundle = new Bundle();
            bundle.putString("tel", tel);
            bundle.putString("code", code);
            bundle.putParcelable("entity", entity);
            // Only the forgotten-password flow sets isForget; the register flow leaves it out.
            if (state == 1) {
                bundle.putBoolean("isForget", true);
            }
            BasicHelper.startActivityForResult(this, SetPwdActivity.class, RequestCodeHelper.REGISTER, bundle);
            // The boxes are cleared so they are empty if the user comes back to this screen.
            resetInputState();
        } else {
            // A rejected code shows the message from the server and clears the boxes for a new
            // attempt.
            ToastHelper.INSTANCE.shortToast(this, bean.getMsg());
            resetInputState();
        }
    }

    @Override
    public void CheckCodeError(Throwable e) {
        dismissDialog();
        // A failed request also clears the boxes, so the user can type the code again.
        resetInputState();
    }

    private void resetInputState() {
        code = "";
        index = 0;
        txt_code1.setText("");
        txt_code2.setText("");
        txt_code3.setText("");
        txt_code4.setText("");
        txt_code5.setText("");
        txt_code6.setText("");
        // Every call comes after a full entry, which has already set boxes 2 to 5 plain. So only
        // box 1 needs its highlight back and box 6 needs its highlight removed.
        txt_code1.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp_stroke_app_color);
        txt_code6.setBackgroundResource(R.drawable.shape_f8f9fc_radius_4dp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code keeps this screen open with its state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCodeHelper.REGISTER: {
                    setResult(RESULT_OK);
                    finish();
                    break;
                }
                case RequestCodeHelper.MODIFY_PAY_PWD: {
                    setResult(RESULT_OK);
                    finish();
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        presenter = null;
        // Cancelling stops later ticks and onFinish from touching views after destroy. Without
        // the "bundle" extra no countdown was started, so there is none to cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.onDestroy();
    }
}
