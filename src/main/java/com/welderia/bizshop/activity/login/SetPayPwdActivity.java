/*
 * Collects a six-digit payment password twice and, when both entries match, sends a registration
 * request built from sign-up data in the launching intent. Each digit typed into the EditText
 * reaches refreshText through a TextWatcher, which appends it to payPwd on the first pass or
 * payPwd_again on the second, lights the next dot and advances index; delete undoes this from the
 * back. The sixth digit of the first pass switches to the confirmation pass; on the second pass a
 * match calls register and a mismatch clears both entries. The presenter reports back through
 * RegisterSuccess or RegisterError.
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
import com.welderia.bizshop.entity.RegisterEntity;
import com.welderia.bizshop.entity.TelAreaEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.mvp.presenter.SetPayPwdPresenter;
import com.welderia.bizshop.mvp.view.SetPayPwdView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.library.helper.ToastHelper;

import java.util.HashMap;

/**
 * 设置资金密码
 */
public class SetPayPwdActivity extends BaseActivity implements SetPayPwdView{

    @InjectView(R.id.myToolBar_spp)
    MyToolBar myToolBar;
    @InjectView(R.id.img_code1_spp)
    ImageView img_code1;
    @InjectView(R.id.img_code2_spp)
    ImageView img_code2;
    @InjectView(R.id.img_code3_spp)
    ImageView img_code3;
    @InjectView(R.id.img_code4_spp)
    ImageView img_code4;
    @InjectView(R.id.img_code5_spp)
    ImageView img_code5;
    @InjectView(R.id.img_code6_spp)
    ImageView img_code6;
    @InjectView(R.id.layout_input_spp)
    LinearLayout layout_input;
    @InjectView(R.id.txt_confirm_spp)
    TextView txt_confirm;
    @InjectView(R.id.edt_pwy_spp)
    EditText edt_pwy;

    /**
     * Sign-up values copied from the "bundle" extra in init and sent by register; all stay null
     * when the extra is absent.
     */
    private TelAreaEntity entity;
    private String tel;
    private String pwd;
    private String invite;
    private String code;

    /**
     * True during the first entry and false during confirmation; picks which buffer refreshText
     * and delete change.
     */
    private boolean isFirstInput = true;
    /**
     * Number of dots lit in the current pass, from 0 to 5; the sixth digit lights img_code6
     * without raising it, because that digit ends the pass.
     */
    private int index = 0;
    /**
     * Kept in a field so afterTextChanged can detach and reattach the same watcher around clearing
     * the text.
     */
    private TextWatcher textWatcher;
    /**
     * Digits of the first entry; payPwd_again holds the confirmation entry and both are compared
     * after six digits.
     */
    private StringBuffer payPwd;
    private StringBuffer payPwd_again;
    private SetPayPwdPresenter presenter;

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

    private void init() {
        // Focus goes to the EditText so digits typed on the soft keyboard land there.
        edt_pwy.requestFocus();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null){
            tel = bundle.getString("tel");
            pwd = bundle.getString("pwd");
            invite = bundle.getString("invite");
            code = bundle.getString("code");
            entity = bundle.getParcelable("entity");
        }
        presenter = new SetPayPwdPresenter(this, this);
        payPwd = new StringBuffer();
        payPwd_again = new StringBuffer();

        // The watcher is attached only after the buffers exist, since each digit it sees is
        // appended to one of them.
        setKeyBoardListener();
    }

    /**
     * 设置软键盘输入监听
     */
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

                // The EditText is emptied after every digit, so it normally holds one character;
                // empty text is ignored.
                if (TextUtils.isEmpty(s.toString())){
                    return;
                }
                // Only text that is exactly one digit is recorded; anything else, such as a letter
                // or two pasted digits, adds nothing but is still cleared below.
                switch (s.toString()){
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
                // Detaching the watcher keeps setText("") from calling afterTextChanged again, and
                // reattaching it catches the next key.
                edt_pwy.removeTextChangedListener(textWatcher);
                edt_pwy.setText("");
                edt_pwy.addTextChangedListener(textWatcher);
            }
        };

        edt_pwy.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onResume() {

        // Focus is requested again each time the screen returns to the foreground, so typing keeps
        // reaching the EditText.
        edt_pwy.requestFocus();
        super.onResume();
    }

    /**
     * 注册
     */
    private void register(){

        showDialog();
        HashMap map = new HashMap<>();
        // The invite code is optional and is sent only when non-empty.
        if (!TextUtils.isEmpty(invite)){
            map.put("invite_code", invite);
        }
        // entity must have been supplied in the intent; its id is turned into a string for the
        // request.
        map.put("area_id", entity.getId() + "");
        map.put("tel", tel);
        map.put("password", pwd);
        // Holds six digits here, since register runs only after both entries matched.
        map.put("payment_password", payPwd.toString());
        map.put("sms_code", code);
        presenter.register(map);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode){
            // A delete key that reaches the activity removes the last digit; the event is still
            // passed on to super.
            case KeyEvent.KEYCODE_DEL:
                delete();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void delete() {

        // Index 0 means the current pass has no digits, and without this check delete(-1, 0) on an
        // empty buffer would throw.
        if (index == 0){
            return;
        }
        // Removes the last character from the buffer of the current pass.
        if (isFirstInput){
            payPwd.delete(payPwd.toString().length() -1, payPwd.toString().length());
        } else {
            payPwd_again.delete(payPwd_again.toString().length() -1, payPwd_again.toString().length());
        }
        // Greys the dot just filled and lowers index; after three digits, index 3 greys img_code3
        // and becomes 2.
        switch (index){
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

    /**
     * 刷新输入框
     * @param number
     */
    private void refreshText(int number) {

        // The digit goes to payPwd on the first pass and to payPwd_again on the confirmation pass.
        if (isFirstInput){
            payPwd.append(number+"");
        } else {
            payPwd_again.append(number+"");
        }

        // Index 0 to 4 lights img_code1 to img_code5 and advances index by one.
        switch (index){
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
            // The sixth digit ends the pass, so index stays at 5 and the pass result is handled
            // here.
            case 5:

                img_code6.setImageResource(R.mipmap.icon_password_selected);
                // After the first pass payPwd is kept and only the dots are cleared, with the
                // confirm label shown for the second pass.
                if (isFirstInput){
                    resetInputState(true);
                } else {
                    // With "123456" entered twice the request is sent; "123456" then "123457"
                    // clears both entries, returns to the first pass and shows a toast.
                    if (payPwd_again.toString().equals(payPwd.toString())){

                        register();

                    } else {

                        resetInputState(false);
                        ToastHelper.INSTANCE.shortToast(this, "两次输入的支付密码不同，请重新输入支付密码");

                    }
                }

                break;
        }
    }

    /**
     * 重置输入状态
     * @param isFirst
     */
    private void resetInputState(boolean isFirst) {

        // The first branch keeps payPwd for the later comparison and only moves to confirmation;
        // the second clears both buffers and starts over.
        if (isFirst){
            isFirstInput = false;
            txt_confirm.setVisibility(View.VISIBLE);
        } else {
            isFirstInput = true;
            payPwd.delete(0, payPwd.length());
            payPwd_again.delete(0, payPwd_again.length());
            txt_confirm.setVisibility(View.GONE);
        }
        // Both branches restart the dot count and grey all six dots.
        index = 0;
        img_code1.setImageResource(R.mipmap.icon_password_unselected);
        img_code2.setImageResource(R.mipmap.icon_password_unselected);
        img_code3.setImageResource(R.mipmap.icon_password_unselected);
        img_code4.setImageResource(R.mipmap.icon_password_unselected);
        img_code5.setImageResource(R.mipmap.icon_password_unselected);
        img_code6.setImageResource(R.mipmap.icon_password_unselected);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_pay_pwd;
    }

    @OnClick(R.id.layout_input_spp)
    public void onViewClicked() {
        BasicHelper.openSoftInput(this, layout_input);
    }

    @Override
    public void RegisterSuccess(String tag, HttpResult<RegisterEntity> result) {

        dismissDialog();
        // Only code 2000 counts as success: the screen returns RESULT_OK to its caller and closes.
        // Any other code clears both entries and shows the server's message.
        if (result.getCode() == 2000){

            ToastHelper.INSTANCE.shortToast(this, "注册成功，请登录");
            setResult(RESULT_OK);
            finish();

        } else {
            resetInputState(false);
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
        }

    }

    @Override
    public void RegisterError(Throwable throwable) {

        // On failure the loading dialog is closed and both entries are cleared so the user starts
        // again; no message is shown.
        dismissDialog();
        resetInputState(false);
    }

    @Override
    protected void onDestroy() {
        // The presenter reference is dropped before the base class tears the activity down.
        presenter = null;
        super.onDestroy();
    }
}
