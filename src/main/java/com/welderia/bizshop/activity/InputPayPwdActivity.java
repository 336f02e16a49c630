/*
 * Six-digit payment password screen shared by four flows, chosen by the "status" integer in the
 * launching intent's "bundle" extra: 1 sends currency to an address, 2 opens a membership, 3 buys
 * into an IEO and 4 invests in a plan. Digits arrive through a focused EditText whose TextWatcher
 * passes each single digit to refreshText and then clears the field, while the delete key goes
 * through onKeyDown to delete. Both keep index and payPwd in step with the six dot images. The
 * sixth digit shows a loading dialog and sends the request for the current status through
 * InputPayPwdPresenter. Its callbacks either finish with RESULT_OK, usually after opening a result
 * screen, or reset the input when the code is not 2000. An IEO purchase takes two calls: buy, then
 * buyDetail after an optional delay, and the second answer picks the result screen.
 */
package com.welderia.bizshop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.financing.BuyResultActivity;
import com.welderia.bizshop.activity.ieo.EntrustResultActivity;
import com.welderia.bizshop.activity.ieo.PurchaseFailedResultActivity;
import com.welderia.bizshop.activity.ieo.PurchaseSucResultActivity;
import com.welderia.bizshop.activity.mine.ApplyResultActivity;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.BiPlanDetailEntity;
import com.welderia.bizshop.entity.CurrencyDetailEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.IEOBuyDetailEntity;
import com.welderia.bizshop.entity.IEOBuyEntity;
import com.welderia.bizshop.entity.IEODetailEntity;
import com.welderia.bizshop.entity.PayWayEntity;
import com.welderia.bizshop.entity.SendEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.mvp.presenter.InputPayPwdPresenter;
import com.welderia.bizshop.mvp.view.InputPayPwdView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.library.helper.ToastHelper;

import java.util.HashMap;

public class InputPayPwdActivity extends BaseActivity implements InputPayPwdView {

    @InjectView(R.id.myToolBar_ipp)
    MyToolBar myToolBar;
    @InjectView(R.id.img_code1_ipp)
    ImageView img_code1;
    @InjectView(R.id.img_code2_ipp)
    ImageView img_code2;
    @InjectView(R.id.img_code3_ipp)
    ImageView img_code3;
    @InjectView(R.id.img_code4_ipp)
    ImageView img_code4;
    @InjectView(R.id.img_code5_ipp)
    ImageView img_code5;
    @InjectView(R.id.img_code6_ipp)
    ImageView img_code6;
    @InjectView(R.id.layout_input_ipp)
    LinearLayout layout_input;
    @InjectView(R.id.edt_pwy_ipp)
    EditText edt_pwy;
    /**
     * Count of digits entered, from 0 to 5. The sixth digit submits the request without advancing
     * it.
     */
    private int index = 0;
    /**
     * Flow selector read from the bundle: 1 send, 2 open member, 3 IEO buy, 4 invest. Any other
     * value collects no extras and submits nothing.
     */
    private int status = 0;
    private StringBuffer payPwd;//输入的支付密码
    private CurrencyDetailEntity entity;
    private String address;
    private IEODetailEntity ieoDetailEntity;
    private BiPlanDetailEntity planDetailEntity;
    /**
     * Kept in a field so that afterTextChanged can detach and reattach the same instance.
     */
    private TextWatcher textWatcher;

    private String tag;
    private String amount;
    private String fee;
    private String renew;
    private PayWayEntity payWayEntity;
    private String open_type;
    private String ieos_id;
    private String currency;
    private String type;

    private InputPayPwdPresenter presenter;

    private Handler handler = BasicHelper.getHandler();
    /**
     * Held so that onDestroy can cancel a delayed buyDetail call that has not yet run.
     */
    private Runnable buyDetailTask;//延时查询ieo购买结果
    private long ieo_start_timestamp;//ieo开始时间

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_input_pay_pwd;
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
                InputPayPwdActivity.this.finish();
            }
        });
    }

    private void init() {
        // Focus goes to the hidden EditText so that keyboard input reaches the text watcher.
        edt_pwy.requestFocus();
        presenter = new InputPayPwdPresenter(this, this);
        // The launching intent must carry a Bundle under "bundle". status falls back to 0 when
        // that key is absent, and 0 selects no flow.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        status = bundle.getInt("status", 0);
        switch (status) {
            case 1:
                //发送
                entity = bundle.getParcelable("entity");
                address = bundle.getString("address", "");
                tag = bundle.getString("tag", "");
                amount = bundle.getString("amount", "");
                // Unlike the other send fields, fee has no default, so it is null when missing and
                // goes into the send map as null.
                fee = bundle.getString("fee");
                break;
            case 2:
                //开通会员
                payWayEntity = bundle.getParcelable("entity");
                open_type = bundle.getString("open_type");
                break;
            case 3:
                //购买
                ieoDetailEntity = bundle.getParcelable("entity");
                amount = bundle.getString("amount", "");
                ieos_id = ieoDetailEntity.getId() + "";
                currency = bundle.getString("currency", "");
                type = bundle.getString("type", "");
                //转成时间戳
                ieo_start_timestamp = BasicHelper.getStringToDate(ieoDetailEntity.getCreated_at(), "yyyy-MM-dd HH:mm:ss") / 1000;
                break;
            case 4:
                planDetailEntity = bundle.getParcelable("entity");
                amount = bundle.getString("amount", "");
                renew = bundle.getString("renew");
                break;
            default:
                break;
        }
        payPwd = new StringBuffer();
        //设置键盘监听
        setKeyBoardListener();
    }

    //将输入框的文字变化添加监听  根据文字变化进行操作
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
                // Empty text is ignored, so clearing the field never counts as a digit.
                if (!TextUtils.isEmpty(s.toString())) {
                    // Only a field holding exactly one digit is recorded. Longer text, such as a
                    // pasted "12", matches no case but is still cleared below.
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
                    // The watcher is detached while the field is cleared so that setText does not
                    // call back into afterTextChanged, then reattached for the next digit. Keeping
                    // the field empty makes each keystroke arrive as a one-character string.
                    edt_pwy.removeTextChangedListener(textWatcher);
                    edt_pwy.setText("");
                    edt_pwy.addTextChangedListener(textWatcher);
                }
            }
        };
        edt_pwy.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onResume() {
        edt_pwy.requestFocus();
        super.onResume();
    }

    private void send() {
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        // The six digits go out under "payment_password". tag is added only when it is non-empty,
        // while every other key is always present.
        map.put("payment_password", payPwd.toString());
        map.put("currency_id", entity.getCurrency_id() + "");
        map.put("amount", amount);
        map.put("address", address);
        if (!TextUtils.isEmpty(tag)) {
            map.put("tag", tag);
        }
        map.put("fee", fee);
        presenter.send(map);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The field is emptied after every digit, so the delete key event, not the watcher, drives
        // delete. The event is still passed to the base class.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            delete();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void delete() {
        // With no digits entered, the buffer delete below would get a start index of -1 and throw.
        if (index == 0) {
            return;
        }

        payPwd.delete(payPwd.toString().length() - 1, payPwd.toString().length());
        // Clears the dot at position index and steps back one. The highest case is 5, so img_code6
        // is never cleared here.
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
        // Appended first so that payPwd holds all six digits when index 5 sends the request.
        payPwd.append(pwd);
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
            // Sixth digit: img_code6 is lit and the request for the current status is sent, while
            // index stays at 5.
            case 5:
                img_code6.setImageResource(R.mipmap.icon_password_selected);
                switch (status) {
                    case 1:
                        send();
                        break;
                    case 2:
                        openMember();
                        break;
                    case 3:
                        ieoBuy();
                        break;
                    case 4:
                        invest();
                        break;
                }
                break;
        }
    }

    private void invest() {
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        // The plan id, the amount and the renew flag read from the bundle are sent together with
        // the six digits.
        map.put("financingId", planDetailEntity.getId() + "");
        map.put("password", payPwd.toString());
        map.put("renew", renew);
        presenter.invest(map);
    }

    /**
     * ieo购买
     */
    private void ieoBuy() {
        // This dialog stays up across both buy and buyDetail; only the later result callbacks
        // dismiss it.
        showDialog("正在支付中，请稍候...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        map.put("ieos_id", ieos_id);
        map.put("currency", currency);
        map.put("password", payPwd.toString());
        map.put("type", type);
        presenter.buy(map);
    }

    private void openMember() {
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        // The payment method's id and open_type, both from the bundle, are sent with the six
        // digits.
        map.put("id", payWayEntity.getId() + "");
        map.put("type", open_type);
        map.put("password", payPwd.toString());
        presenter.openMember(map);
    }

    private void resetInputState() {
        // Resets the count, the buffer and all six dots so that a rejected password can be typed
        // again from the first dot.
        index = 0;
        payPwd.delete(0, payPwd.length());
        img_code1.setImageResource(R.mipmap.icon_password_unselected);
        img_code2.setImageResource(R.mipmap.icon_password_unselected);
        img_code3.setImageResource(R.mipmap.icon_password_unselected);
        img_code4.setImageResource(R.mipmap.icon_password_unselected);
        img_code5.setImageResource(R.mipmap.icon_password_unselected);
        img_code6.setImageResource(R.mipmap.icon_password_unselected);
    }

    @OnClick(R.id.layout_input_ipp)
    public void onViewClicked() {
        BasicHelper.openSoftInput(this, layout_input);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending IEO result lookup and the presenter reference when the screen is destroyed.
        handler.removeCallbacks(buyDetailTask);
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void SendSuccess(String TAG, HttpResult<SendEntity> result) {
        dismissDialog();
        // Code 2000 counts as success. Any other code keeps the screen open, shows the server
        // message and clears the input.
        if (result.getCode() == 2000) {
            if (status == 1) {
                ToastHelper.INSTANCE.shortToast(this, "发送成功");
            }
            setResult(RESULT_OK);
            finish();
        } else {
            resetInputState();
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
        }
    }

    @Override
    public void SendError(Throwable e) {
        dismissDialog();
        finish();
    }

    @Override
    public void OpenMemberSuccess(String TAG, HttpResult<Object> result) {
        dismissDialog();
        // Same success test as SendSuccess, but a successful membership also opens
        // ApplyResultActivity before finishing.
        if (result.getCode() == 2000) {
            BasicHelper.startActivity(this, ApplyResultActivity.class);
            setResult(RESULT_OK);
            finish();
        } else {
            resetInputState();
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
        }
    }

    @Override
    public void OpenMemberError(Throwable e) {
        dismissDialog();
        finish();
    }

    /**
     * ieo购买成功
     */
    @Override
    public void BuySuccess(String TAG, HttpResult<IEOBuyEntity> result) {
        // Success needs both code 2000 and data, because buyDetail reads the order id from the
        // data.
        if (result.getCode() == 2000 && result.getData() != null) {
            if (type.equals("1")) {
                //直接购买
                long current_timestamp = System.currentTimeMillis() / 1000;
                //  当时间大于当前时间就开始count down  否则直接买入结果
                if (ieoDetailEntity.getStart_time() + ieoDetailEntity.getDelayed() + 2 > current_timestamp) {
                    // All times are in seconds, and the lookup waits until two seconds past
                    // start_time plus delayed. With start 1000, delayed 30 and now 1010, it runs
                    // after (1032 − 1010) × 1000 = 22000 ms. Assigning buyDetailTask inline lets
                    // onDestroy cancel the lookup.
                    handler.postDelayed(buyDetailTask = new Runnable() {
                        @Override
                        public void run() {
                            buyDetail(result);
                        }
                    }, (ieoDetailEntity.getStart_time() + ieoDetailEntity.getDelayed() + 2 - current_timestamp) * 1000);
                } else {
                    // The deadline has already passed, so the lookup runs at once.
                    buyDetail(result);
                }
            } else {
                // Purchases that are not direct query the order straight away with no delay.
                buyDetail(result);
            }
        } else {
            // A rejected buy keeps the screen open, so a new password can be entered.
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
            dismissDialog();
            resetInputState();
        }
    }

    /**
     * Asks for the order's details by the order id from the buy response. The answer comes back
     * through BuyDetailSuccess or BuyDetailError.
     */
    public void buyDetail(HttpResult<IEOBuyEntity> result) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", "" + result.getData().getOrdersId());
        presenter.buyDetail(map);
    }

    @Override
    public void BuyError(Throwable e) {
        dismissDialog();
        finish();
    }

    @Override
    public void BuyDetailSuccess(String TAG, HttpResult<IEOBuyDetailEntity> result) {
        // Same success test as BuySuccess, but here a failure closes the screen instead of
        // resetting the input.
        if (result.getCode() == 2000 && result.getData() != null) {
            if (type.equals("1")) {
                //直接购买  成功就跳到成功页面，否则跳到失败页面
                dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("entity", result.getData());
                //0表示失败，其他表示成功
                if (Double.parseDouble(result.getData().getWinning_amount()) > 0) {
                    BasicHelper.startActivity(this, PurchaseSucResultActivity.class, bundle);
                } else {
                    BasicHelper.startActivity(this, PurchaseFailedResultActivity.class, bundle);
                }
                setResult(RESULT_OK);
                finish();
            } else {
                //委托购买  直接跳转到结果页面
                dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("entity", result.getData());
                BasicHelper.startActivity(this, EntrustResultActivity.class, bundle);
                setResult(RESULT_OK);
                finish();
            }

        } else {
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
            dismissDialog();
            finish();
        }
    }

    @Override
    public void BuyDetailError(Throwable e) {
        dismissDialog();
        finish();
    }

    @Override
    public void InvestSuccess(String TAG, HttpResult<Object> result) {
        dismissDialog();
        if (result.getCode() == 2000) {
            Bundle bundle = new Bundle();
            // The result screen receives the amount and the upper-cased plan currency joined
            // without a space; for example, "100" and "usdt" give "100USDT".
            bundle.putString("amount", amount + planDetailEntity.getCurrency().toUpperCase());
            BasicHelper.startActivity(this, BuyResultActivity.class, bundle);
            setResult(RESULT_OK);
            finish();
        } else {
            resetInputState();
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
        }
    }

    @Override
    public void InvestError(Throwable e) {
        dismissDialog();
        finish();
    }
}
