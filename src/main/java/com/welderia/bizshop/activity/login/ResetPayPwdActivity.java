/*
 * Collects a six-digit payment password twice and submits it together with an SMS code taken from
 * the launch bundle. The EditText serves only as a key source: a single-digit text is handed to
 * refreshText, and any text is cleared at once, while onKeyDown routes delete keys to delete. The
 * shared fields count (2 for the first entry, 3 for the confirmation) and index (the number of
 * filled dots) decide which buffer grows and which image lights up. When both entries match,
 * modify sends the password through the presenter, whose callbacks finish the screen on success or
 * restart from the first entry.
 */
package com.welderia.bizshop.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.mvp.presenter.ResetPayPwdPresenter;
import com.welderia.bizshop.mvp.view.ResetPayPwdView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.library.helper.ToastHelper;

import java.util.HashMap;

public class ResetPayPwdActivity extends BaseActivity implements ResetPayPwdView{

    @InjectView(R.id.myToolBar_rpp)
    MyToolBar myToolBar;
    @InjectView(R.id.txt_first_rpp)
    TextView txt_first;
    @InjectView(R.id.txt_second_rpp)
    TextView txt_second;
    @InjectView(R.id.txt_third_rpp)
    TextView txt_third;
    @InjectView(R.id.img_code1_rpp)
    ImageView img_code1;
    @InjectView(R.id.img_code2_rpp)
    ImageView img_code2;
    @InjectView(R.id.img_code3_rpp)
    ImageView img_code3;
    @InjectView(R.id.img_code4_rpp)
    ImageView img_code4;
    @InjectView(R.id.img_code5_rpp)
    ImageView img_code5;
    @InjectView(R.id.img_code6_rpp)
    ImageView img_code6;
    @InjectView(R.id.layout_input_rpp)
    LinearLayout layout_input;
    @InjectView(R.id.txt_forget_rpp)
    TextView txt_forget;
    @InjectView(R.id.edt_input_rpp)
    EditText edt_input;

    /**
     * Digits of the first entry; this is the value sent as payment_password.
     */
    private StringBuffer payPwd;
    private StringBuffer payPwd_again;   // 第二次输入的支付密码

    private TextWatcher textWatcher;

    /**
     * Starts at 2, becomes 3 after the sixth digit of the first entry, and goes back to 2 on a
     * mismatch or a failed request.
     */
    private int count = 2;   // 用来区分两次输入时的输入操作
    private ResetPayPwdPresenter presenter;
    private String code;  // 短信验证码
    /**
     * Number of filled dot images, from 0 to 5. The sixth digit lights img_code6 without
     * incrementing it, so index never reaches 6.
     */
    private int index = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_pay_pwd;
    }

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
        // A pay_pwd_state of 0 selects the "set" title; any other value keeps the toolbar's
        // existing title.
        if (ConstantHelper.pay_pwd_state == 0) {
            myToolBar.setTitle("设置支付密码");
        }
    }

    private void init() {
        edt_input.requestFocus();
        presenter = new ResetPayPwdPresenter(this, this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            code = bundle.getString("code");
        }

        payPwd = new StringBuffer();
        payPwd_again = new StringBuffer();
        // The tip shows the stored area code and the stored number passed through
        // BasicHelper.encryptTel; both lookups are given "" as their default.
        String tip = "为账户 +" + ConfigHelper.get("yun_area_code", "") + " " + BasicHelper.encryptTel((String) ConfigHelper.get("yun_tel", "")) + "设置6位数字支付密码";
        txt_second.setText(tip);
        setKeyBoardListener();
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
                // Only a text of exactly one digit reaches refreshText: "7" calls refreshText(7),
                // while "a" or a pasted "12" match no case and are only cleared.
                if (!TextUtils.isEmpty(s.toString())) {
                    switch (s.toString()) {
                        case "0":
                            refreshText(0);
                            break;
                        case "1":
                            refreshText(1);
                            break;
                        case "2":
                            refreshText(2);
                            break;
                        case "3":
                            refreshText(3);
                            break;
                        case "4":
                            refreshText(4);
                            break;
                        case "5":
                            refreshText(5);
                            break;
                        case "6":
                            refreshText(6);
                            break;
                        case "7":
                            refreshText(7);
                            break;
                        case "8":
                            refreshText(8);
                            break;
                        case "9":
                            refreshText(9);
                            break;
                    }
                    // The listener is removed around setText("") so that clearing the field does
                    // not re-enter afterTextChanged.
                    edt_input.removeTextChangedListener(textWatcher);
                    edt_input.setText("");
                    edt_input.addTextChangedListener(textWatcher);
                }
            }
        };
        edt_input.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onResume() {
        // Focus is requested again on each resume so that key input keeps going to the edit field.
        edt_input.requestFocus();
        super.onResume();
    }

    private void modify() {
        showDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        // Only the first entry is sent; modify is reached only after payPwd_again equals it.
        hashMap.put("payment_password", payPwd.toString());
        hashMap.put("sms_code", code);
        presenter.modifyPayPwd(hashMap);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delete key still passes on to super after the buffer and the dots are updated.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            delete();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void delete() {
        if (index == 0) {  // 如果全部密码已经删除，则不再执行删除操作
            return;
        }
        // Removes the last character of the buffer for the current entry. For example, a first
        // entry of "123" with index 3 becomes "12", and img_code3 is cleared below.
        switch (count) {
            case 2:
                payPwd.delete(payPwd.toString().length() - 1, payPwd.toString().length());
                break;
            case 3:
                payPwd_again.delete(payPwd_again.toString().length() - 1, payPwd_again.toString().length());
                break;
        }
        // index names the dot to clear and then drops by one; 0 never gets here because of the
        // guard above.
        switch (index) {
            case 1:
                index--;
                img_code1.setImageResource(R.mipmap.icon_password_unselected);
                break;
            case 2:
                index--;
                img_code2.setImageResource(R.mipmap.icon_password_unselected);
                break;
            case 3:
                index--;
                img_code3.setImageResource(R.mipmap.icon_password_unselected);
                break;
            case 4:
                index--;
                img_code4.setImageResource(R.mipmap.icon_password_unselected);
                break;
            case 5:
                index--;
                img_code5.setImageResource(R.mipmap.icon_password_unselected);
                break;
        }
    }

    private void refreshText(int pwd) {
        // count picks the buffer: 2 appends to payPwd, 3 to payPwd_again.
        switch (count) {
            case 2:
                payPwd.append(pwd);
                break;
            case 3:
                payPwd_again.append(pwd);
                break;
        }
        // index counts the digits already entered, so index 0 lights img_code1 and moves on to 1.
        switch (index) {
            case 0:
                index++;
                img_code1.setImageResource(R.mipmap.icon_password_selected);
                break;
            case 1:
                index++;
                img_code2.setImageResource(R.mipmap.icon_password_selected);
                break;
            case 2:
                index++;
                img_code3.setImageResource(R.mipmap.icon_password_selected);
                break;
            case 3:
                index++;
                img_code4.setImageResource(R.mipmap.icon_password_selected);
                break;
            case 4:
                index++;
                img_code5.setImageResource(R.mipmap.icon_password_selected);
                break;
            // Sixth digit: index stays at 5, the entry is complete, and the count switch below
            // decides what happens next.
            case 5:
                img_code6.setImageResource(R.mipmap.icon_password_selected);
                switch (count) {
                    case 2:
                        // First entry done: with count 3, resetInputState keeps both buffers,
                        // clears the dots and shows txt_third in place of txt_second.
                        count = 3;
                        resetInputState();
                        return;
                    case 3:
                        if (payPwd_again.toString().equals(payPwd.toString())) {   // 两次输入密码相同，请求接口
                            modify();
                        }else {   // 两次输入密码不一致
                            // Back to the first entry; with count 2, resetInputState empties both
                            // buffers. For example, "123456" followed by "123465" starts over.
                            count = 2;
                            resetInputState();
                            ToastHelper.INSTANCE.shortToast(this, "两次输入的支付密码不同，请重新输入支付密码");
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Returns the dots to empty and index to 0 for the entry that count now names. The buffers are
     * emptied only for count 2, so the confirmation step keeps payPwd for the comparison.
     */
    private void resetInputState() {
        switch (count) {
            case 2:
                if (!TextUtils.isEmpty(payPwd.toString())) {
                    payPwd.delete(0, payPwd.length());
                }
                if (!TextUtils.isEmpty(payPwd_again.toString())) {
                    payPwd_again.delete(0, payPwd_again.length());
                }
                txt_second.setVisibility(View.VISIBLE);
                txt_third.setVisibility(View.GONE);
                break;
            case 3:
                txt_second.setVisibility(View.GONE);
                txt_third.setVisibility(View.VISIBLE);
                break;
        }
        index = 0;
        img_code1.setImageResource(R.mipmap.icon_password_unselected);
        img_code2.setImageResource(R.mipmap.icon_password_unselected);
        img_code3.setImageResource(R.mipmap.icon_password_unselected);
        img_code4.setImageResource(R.mipmap.icon_password_unselected);
        img_code5.setImageResource(R.mipmap.icon_password_unselected);
        img_code6.setImageResource(R.mipmap.icon_password_unselected);
    }

    @OnClick({R.id.layout_input_rpp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_input_rpp:
                // Tapping the dot area reopens the soft keyboard for layout_input.
                BasicHelper.openSoftInput(this, layout_input);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void ResetPayPwdSuccess(String requestTag, HttpResult<Object> entity) {
        dismissDialog();
        // Code 2000 means success here. The toast reads "set" when pay_pwd_state is 0 and
        // "changed" otherwise.
        if (entity.getCode() == 2000) {  // 设置支付密码成功
            if (ConstantHelper.pay_pwd_state == 0) {
                ToastHelper.INSTANCE.shortToast(this, "支付密码设置成功");
            }else {
                ToastHelper.INSTANCE.shortToast(this, "支付密码更改成功");
            }
            // RESULT_OK tells the caller the password was saved before this screen closes.
            setResult(RESULT_OK);
            finish();
        }else {    // 设置支付密码失败
            // The server rejected the password: both buffers are cleared and entry restarts from
            // the first step, then the server's message is shown.
            count = 2;
            resetInputState();
            ToastHelper.INSTANCE.shortToast(this, entity.getMsg());
        }
    }

    @Override
    public void ResetPayPwdError(Throwable e) {   // 设置接口失败，只能重新设置
        dismissDialog();
        // Same restart as a rejection, but without a toast.
        count = 2;
        resetInputState();
    }

}
