/*
 * Screen for sending an amount of one currency to an address. It fills the labels from the passed
 * CurrencyDetailEntity, keeps a coin-amount field and a fiat-value field converted into each
 * other, asks SendFeePresenter for the fee and RatePresenter for the CNY rate, and hands the
 * details to InputPayPwdActivity. init reads the "bundle" extra, and state 1 pre-fills the
 * address, amount and note from a ScanEntity. The scan icon goes through a permission check to
 * CaptureActivity, and onActivityResult parses that result. The two amount watchers detach each
 * other while writing, and when no CNY rate is stored they record flag plus the typed text so
 * RateSuccess can finish the conversion. refreshBanlanceState compares the amount, plus the fee
 * when it is in the same currency, with the balance and sets isEnough, the send button and the
 * text colors.
 */
package com.welderia.bizshop.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.InputPayPwdActivity;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.CurrencyDetailEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.RateEntity;
import com.welderia.bizshop.entity.ScanEntity;
import com.welderia.bizshop.entity.SendFeeEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.DecimalDigitsInputFilter;
import com.welderia.bizshop.helper.GlobalHelper;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.mvp.presenter.RatePresenter;
import com.welderia.bizshop.mvp.presenter.SendFeePresenter;
import com.welderia.bizshop.mvp.view.RateView;
import com.welderia.bizshop.mvp.view.SendFeeView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.library.helper.ToastHelper;
import com.welderia.library.permission.PermissionCallback;
import com.welderia.library.permission.PermissionHelper;

import java.util.HashMap;

/**
 * 此类用于发送币种
 */
public class SendMoneyActivity extends BaseActivity implements SendFeeView, RateView, PermissionCallback {
    //选择的券种的实体
    private CurrencyDetailEntity entity;
    /**
     * Each of these fields is bound by SendMoneyActivity$$ViewInjector to the view with the
     * matching _sm id.
     */
    @InjectView(R.id.myToolBar_sm)
    MyToolBar myToolBar;
    @InjectView(R.id.edt_addr_sm)
    EditText edt_addr;
    @InjectView(R.id.img_scan_sm)
    ImageView img_scan;
    @InjectView(R.id.txt_currency_sm)
    TextView txt_currency;
    @InjectView(R.id.edt_currency_sm)
    EditText edt_currency;
    @InjectView(R.id.edt_cash_sm)
    EditText edt_cash;
    @InjectView(R.id.txt_send_all_sm)
    TextView txt_send_all;
    @InjectView(R.id.edt_note_sm)
    EditText edt_note;
    @InjectView(R.id.txt_fee_sm)
    TextView txt_fee;
    @InjectView(R.id.btn_send_sm)
    Button btn_send;
    @InjectView(R.id.txt_rest_sm)
    TextView txt_rest;
    @InjectView(R.id.txt_money_type_sm)
    TextView txt_money_type;
    @InjectView(R.id.txt_rest_unit_sm)
    TextView txt_rest_unit;
    @InjectView(R.id.txt_fee_rate_sm)
    TextView txt_fee_rate;
    /**
     * Only set when init runs with state 1.
     */
    private ScanEntity scanEntity;
    private RatePresenter ratePresenter;
    //由于需要进行多次网络请求，当前标志位区分
    private int flag;
    /**
     * Address sent with the fee request. It is set from the scan data, from the address field on
     * focus loss, and again in checkInfo.
     */
    private String address;
    //余额是否充足
    private boolean isEnough;
    /**
     * Coin text waiting for the CNY rate when flag is 1; also holds a scanned amount in state 1.
     */
    private String amount;
    private String tag;
    /**
     * Fiat text waiting for the CNY rate when flag is 2.
     */
    private String total;
    private SendFeePresenter presenter;
    /**
     * Both watchers are kept in fields so that each one can remove and re-add the other while it
     * writes.
     */
    private TextWatcher watcher_currency;
    private TextWatcher watcher_cash;
    /**
     * Latest fee response. It is null until the first reply and when the reply has no fee
     * currency, and then the balance check and send-all ignore any fee.
     */
    private SendFeeEntity feeEntity;
    //区分手动输入（0）扫描（1）
    private int state = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_send_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // myToolBar is used right after super.onCreate, so it must already be bound by then.
        super.onCreate(savedInstanceState);
        setStatuBarColor(true, myToolBar, false);
        initToolBar();
        init();
    }

    private void initToolBar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void init() {
        presenter = new SendFeePresenter(this, this);
        ratePresenter = new RatePresenter(this, this);
        // Everything below depends on this extra. Without it there is no fee request, no listeners
        // and no money-type label.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            state = bundle.getInt("state", 0);
            entity = bundle.getParcelable("entity");
            if (entity != null) {
                if (entity.getCurrency() != null) {
                    myToolBar.setTitle("发送 " + entity.getCurrency().getCode());
                    txt_currency.setText(entity.getCurrency().getCode());
                    // txt_rest is parsed back as a number by refreshBanlanceState, so it must hold
                    // a plain number.
                    txt_rest.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(entity.getAmount()))));
                    txt_rest_unit.setText(" " + entity.getCurrency().getCode());
                    // In manual mode the fee is asked for at once, without an address. In state 1
                    // the request waits below until the scanned address is stored, so it carries
                    // that address.
                    if (state == 0) {
                        fee();
                    }
                }
                // Listeners and filters are attached only when an entity arrived, because every
                // watcher reads entity.getAmount().
                setListener();
                setInputFilter();
            }
            //根据货币类型决定选择哪种法币计价方式
            if (ConstantHelper.money_type == 0) {
                txt_money_type.setText("CNY");
            } else {
                txt_money_type.setText("USD");
            }
            switch (state) {
                case 1:
                    scanEntity = bundle.getParcelable("scanEntity");
                    if (scanEntity != null) {
                        address = scanEntity.getAddress();
                        edt_addr.setText(address);
                        fee();
                        if (!TextUtils.isEmpty(scanEntity.getAmount())) {
                            amount = scanEntity.getAmount();
                            // The watchers are already attached, so setting this text runs
                            // watcher_currency, which converts the amount into edt_cash and checks
                            // the balance.
                            edt_currency.setText(amount);
                        }
                        if (!TextUtils.isEmpty(scanEntity.getTag())) {
                            tag = scanEntity.getTag();
                            edt_note.setText(tag);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void setInputFilter() {
        //限制输入的长度，限制输入的小数位数
        //券种8位，法币2位
        edt_currency.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(8), new InputFilter.LengthFilter(15)});
        edt_cash.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(15)});
    }

    private void setListener() {
        //地址输入不为空且余额不为0，且余额充足的情况下，金额不为空才可以点击发送按钮
        edt_addr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled only when the balance is above 0, the last balance check passed,
                // the address is non-empty and a coin amount is typed.
                if (Double.parseDouble(entity.getAmount()) > 0 && isEnough) {
                    if (!TextUtils.isEmpty(editable.toString().trim()) && !TextUtils.isEmpty(edt_currency.getText().toString().trim())) {
                        btn_send.setEnabled(true);
                    } else {
                        btn_send.setEnabled(false);
                    }
                } else {
                    btn_send.setEnabled(false);
                }
            }
        });
        watcher_currency = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //清除前者的listener，避免循环
                edt_cash.removeTextChangedListener(watcher_cash);
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    // Runs before the enable check because it is what updates isEnough for the new
                    // amount.
                    refreshBanlanceState();
                    if (Double.parseDouble(entity.getAmount()) > 0 && isEnough && !TextUtils.isEmpty(edt_addr.getText().toString().trim())) {
                        btn_send.setEnabled(true);
                    } else {
                        btn_send.setEnabled(false);
                    }
                    if (ConstantHelper.money_type == 0) {
                        if (ConstantHelper.rate_cny > 0) {
                            // Fiat value = USD price × CNY rate × coins. For example, price 2,
                            // rate 7 and 1.5 typed give 2 × 7 × 1.5 = 21 in edt_cash.
                            edt_cash.setText(GlobalHelper.INSTANCE.formatDecimal2(entity.getCurrency().getPrice_usd() * ConstantHelper.rate_cny * Double.parseDouble(editable.toString())));
                        } else {
                            // With no CNY rate stored yet, the typed coin text is kept under flag
                            // 1 and the rate is requested; RateSuccess writes edt_cash once it
                            // arrives.
                            flag = 1;
                            amount = editable.toString();
                            rate();
                        }
                    } else {
                        edt_cash.setText(GlobalHelper.INSTANCE.formatDecimal2(entity.getCurrency().getPrice_usd() * Double.parseDouble(editable.toString())));
                    }
                } else {
                    // Clearing one field clears the other. The partner watcher is detached at this
                    // point, so the clear does not bounce back.
                    edt_cash.setText("");
                    btn_send.setEnabled(false);
                }
                // Re-attached on every path, so later direct edits of edt_cash convert again.
                edt_cash.addTextChangedListener(watcher_cash);
            }
        };
        watcher_cash = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirror of watcher_currency: the coin watcher is off while this watcher writes
                // edt_currency.
                edt_currency.removeTextChangedListener(watcher_currency);
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    // The button is set here from the balance and the address only. The
                    // refreshBanlanceState call after the converted write can disable it again.
                    if (Double.parseDouble(entity.getAmount()) > 0 && !TextUtils.isEmpty(edt_addr.getText().toString().trim())) {
                        btn_send.setEnabled(true);
                    } else {
                        btn_send.setEnabled(false);
                    }
                    if (ConstantHelper.money_type == 0) {
                        if (ConstantHelper.rate_cny > 0) {
                            // Coins = fiat ÷ (USD price × CNY rate). For example, 21 typed with
                            // price 2 and rate 7 gives 21 ÷ 14 = 1.5.
                            edt_currency.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(editable.toString()) / (entity.getCurrency().getPrice_usd() * ConstantHelper.rate_cny))));
                            refreshBanlanceState();
                        } else {
                            // With no rate stored yet, the fiat text is kept under flag 2 so
                            // RateSuccess can convert it into coins.
                            flag = 2;
                            total = editable.toString();
                            rate();
                        }
                    } else {
                        edt_currency.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(editable.toString()) / entity.getCurrency().getPrice_usd())));
                        refreshBanlanceState();
                    }
                } else {
                    edt_currency.setText("");
                    btn_send.setEnabled(false);
                }
                edt_currency.addTextChangedListener(watcher_currency);
            }
        };
        edt_currency.addTextChangedListener(watcher_currency);
        edt_cash.addTextChangedListener(watcher_cash);
        //地址失去焦点的时候调用fee接口，更新手续费
        edt_addr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (!TextUtils.isEmpty(edt_addr.getText().toString().trim())) {
                        address = edt_addr.getText().toString().trim();
                        fee();
                    }
                }
            }
        });
    }

    /**
     * 刷新余额状态，根据目标券种的金额和余额和手续费判断
     */
    private void refreshBanlanceState() {
        // A zero balance disables send and marks both fields red. isEnough is left as it was.
        if (Double.parseDouble(entity.getAmount()) == 0) {
            btn_send.setEnabled(false);
            edt_cash.setTextColor(getResources().getColor(R.color.color_FF3C6E));
            edt_currency.setTextColor(getResources().getColor(R.color.color_FF3C6E));
        } else {
            // When the fee is charged in this same currency (the fee code is upper-cased before
            // comparing), the fee in txt_fee is added to the amount. For example, balance 1, fee
            // 0.1 and amount 0.95 give 1.05 > 1, which is not enough. edt_currency, txt_fee and
            // txt_rest must all hold numbers here.
            if (feeEntity != null && feeEntity.getFee_currency().getCode().toUpperCase().equals(entity.getCurrency().getCode())) {
                if (Double.parseDouble(edt_currency.getText().toString()) + Double.parseDouble(txt_fee.getText().toString()) > Double.parseDouble(txt_rest.getText().toString())) {
                    isEnough = false;
                    btn_send.setEnabled(false);
                    edt_currency.setTextColor(getResources().getColor(R.color.color_FF3C6E));
                    edt_cash.setTextColor(getResources().getColor(R.color.color_FF3C6E));
                } else {
                    isEnough = true;
                    // Enabling also needs a non-empty address; with an empty address the button
                    // state is left as it was.
                    if (!TextUtils.isEmpty(edt_addr.getText().toString().trim())) {
                        btn_send.setEnabled(true);
                    }
                    edt_cash.setTextColor(getResources().getColor(R.color.color_222));
                    edt_currency.setTextColor(getResources().getColor(R.color.color_222));
                }
            } else {
                // Fee in another currency, or no fee known: only the amount is compared with the
                // balance.
                if (Double.parseDouble(edt_currency.getText().toString()) > Double.parseDouble(txt_rest.getText().toString())) {
                    isEnough = false;
                    btn_send.setEnabled(false);
                    edt_currency.setTextColor(getResources().getColor(R.color.color_FF3C6E));
                    edt_cash.setTextColor(getResources().getColor(R.color.color_FF3C6E));
                } else {
                    isEnough = true;
                    if (!TextUtils.isEmpty(edt_addr.getText().toString().trim())) {
                        btn_send.setEnabled(true);
                    }
                    edt_cash.setTextColor(getResources().getColor(R.color.color_222));
                    edt_currency.setTextColor(getResources().getColor(R.color.color_222));
                }
            }
        }
    }

    @OnClick({R.id.img_scan_sm, R.id.txt_send_all_sm, R.id.btn_send_sm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_scan_sm:
                // Scanning starts only through the permission check, which reports back to this
                // activity through its PermissionCallback methods.
                PermissionHelper.checkPermissions(this, ConstantHelper.permissons, this);
                break;
            case R.id.txt_send_all_sm:
                if (entity == null) {
                    return;
                } else {
                    // A zero or negative balance shows a toast instead of filling the amount.
                    if (Double.parseDouble(entity.getAmount()) <= 0) {
                        ToastHelper.INSTANCE.shortToast(this, "余额不足，不能发送");
                    } else {
                        setAll();
                    }
                }
                break;
            case R.id.btn_send_sm:
                checkInfo();
                break;
        }
    }

    /**
     * 全部发送，需要减去手续费
     */
    private void setAll() {
        // A fee in the same currency is subtracted. For example, balance 1 and fee 0.1 fill 0.9;
        // when the balance is not above the fee, nothing is filled. Otherwise the whole balance is
        // filled.
        if (feeEntity != null && feeEntity.getFee_currency().getCode().toUpperCase().equals(entity.getCurrency().getCode())) {
            double rest = Double.parseDouble(entity.getAmount());
            double fee = Double.parseDouble(feeEntity.getFee());
            if (rest > fee) {
                // Writing edt_currency runs watcher_currency, so edt_cash is filled from the new
                // amount as well.
                edt_currency.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(entity.getAmount()) - Double.parseDouble(feeEntity.getFee()))));
                refreshBanlanceState();
            }
        } else {
            edt_currency.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(entity.getAmount()))));
            refreshBanlanceState();
        }
    }

    /**
     * 检查发送信息
     */
    private void checkInfo() {
        // Only the address is checked here; when it is empty, the field's hint is shown as the
        // toast.
        address = edt_addr.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastHelper.INSTANCE.shortToast(this, edt_addr.getHint().toString());
            return;
        }
        tag = edt_note.getText().toString().trim();
        Bundle bundle = new Bundle();
        // This bundle goes to InputPayPwdActivity. The fee put in it comes from
        // entity.getCurrency().getFee(), not from feeEntity.
        bundle.putInt("status", 1);
        bundle.putParcelable("entity", entity);
        bundle.putString("address", address);
        if (!TextUtils.isEmpty(tag)) {
            bundle.putString("tag", tag);
        }
        bundle.putString("amount", edt_currency.getText().toString());
        bundle.putString("fee", BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(entity.getCurrency().getFee()))));
        // The SEND request code brings the outcome back to onActivityResult, where success closes
        // this screen.
        BasicHelper.startActivityForResult(this, InputPayPwdActivity.class, RequestCodeHelper.SEND, bundle);
    }

    @Override
    public void permissionGranted(String[] permissions) {
        // Even with the permission granted, the scanner opens only when BasicHelper.cameraIsCanUse
        // says the camera is usable; otherwise a toast asks the user to enable it in settings.
        if (BasicHelper.cameraIsCanUse()) {
            BasicHelper.startActivityForResult(this, CaptureActivity.class, RequestCodeHelper.SCAN);
        } else {
            ToastHelper.INSTANCE.shortToast(this, "请前往手机设置中，开启应用的相机使用权限");
        }
    }

    @Override
    public void permissionDenied(String[] permissions) {

    }

    @Nullable
    @Override
    public String showRequestPermissionRationale() {
        return "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionHelper, which was given this activity as its callback in
        // onViewClicked.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled scans or sends change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCodeHelper.SCAN:
                    if (data != null) {
                        // The text is split on ":" and only the second piece is used. For example,
                        // "x:addr?amount=1.5&memo=abc" sets the address to "addr", the amount to
                        // 1.5 and the note to "abc".
                        String result = data.getStringExtra("codedContent");
                        if (!TextUtils.isEmpty(result) && result.contains(":")) {
                            String[] resultArray = result.split(":");
                            if (resultArray.length > 1) {
                                //检查是否带有参数（amount、memo等）
                                if (resultArray[1].contains("?")) {
                                    String[] left = resultArray[1].split("\\?");
                                    address = left[0];
                                    edt_addr.setText(address);
                                    // The fee is requested as soon as the address is known, before
                                    // the parameters are read.
                                    fee();
                                    if (left.length > 1 && !TextUtils.isEmpty(left[1])) {
                                        String params[] = left[1].split("&");
                                        String memo = "";
                                        String destinationTag = "";
                                        // Parameters are read in order. Once memo or
                                        // destinationTag has filled the note, the other one is
                                        // skipped, because each branch needs the other to be
                                        // empty.
                                        for (int i = 0; i < params.length; i++) {
                                            // Matches any parameter whose text contains "amount",
                                            // not only an exact key.
                                            if (params[i].contains("amount")) {
                                                String[] amount = params[i].split("=");
                                                if (amount.length > 1) {
                                                    // An amount that is not a number is left out,
                                                    // as the watchers could not convert it.
                                                    try {
                                                        Double.parseDouble(amount[1]);
                                                    } catch (NumberFormatException e) {
                                                        continue;
                                                    }
                                                    // Writing the amount runs watcher_currency, which
                                                    // converts it into edt_cash; the balance is then
                                                    // checked again.
                                                    edt_currency.setText(amount[1]);
                                                    refreshBanlanceState();
                                                }
                                            } else if (TextUtils.isEmpty(destinationTag) && params[i].contains("memo")) {
                                                //既需要根据判空决定是否显示，也需要粘贴memo，因此需要变量赋值
                                                String[] memo_a = params[i].split("=");
                                                if (memo_a.length > 1) {
                                                    memo = memo_a[1];
                                                    edt_note.setText(memo);
                                                }
                                            } else if (TextUtils.isEmpty(memo) && params[i].contains("destinationTag")) {
                                                String[] destinationTag_a = params[i].split("=");
                                                if (destinationTag_a.length > 1) {
                                                    destinationTag = destinationTag_a[1];
                                                    edt_note.setText(destinationTag);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    address = resultArray[1];
                                    edt_addr.setText(address);
                                    fee();
                                }
                            }
                        }
                    }
                    break;
                case RequestCodeHelper.SEND:
                    // A successful send closes this screen with RESULT_OK for its caller.
                    setResult(RESULT_OK);
                    finish();
                default:
                    break;
            }
        }
    }


    /**
     * currency_id is always sent and the address only once known. The reply arrives in FeeSuccess
     * or FeeError.
     */
    private void fee() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("currency_id", entity.getCurrency_id() + "");
        if (!TextUtils.isEmpty(address)) {
            map.put("address", address);
        }
        presenter.fee(map);
    }

    /**
     * The reply arrives in RateSuccess, which stores the CNY rate and finishes any pending
     * conversion.
     */
    private void rate() {
        ratePresenter.rate();
    }

    @Override
    public void FeeError(Throwable throwable) {

    }

    @Override
    public void FeeSuccess(String tag, HttpResult<SendFeeEntity> model) {
        // Only code 2000 is treated as success; any other code shows the server's message.
        if (model.getCode() == 2000) {
            feeEntity = model.getData();
            if (feeEntity != null && feeEntity.getFee_currency() != null) {
                if (ConstantHelper.money_type == 0) {
                    if (ConstantHelper.rate_cny > 0) {
                        showCnyFee();
                    } else {
                        // With no CNY rate yet, RateSuccess fills the fee labels; flag is left to
                        // the typed amount waiting for the same rate.
                        rate();
                    }
                } else {
                    // USD mode needs no rate. For example, fee 0.1 with a fee-currency price of
                    // 300 shows "≈ $30.00".
                    txt_fee.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(feeEntity.getFee()))));
                    txt_fee_rate.setText(feeEntity.getFee_currency().getCode() + " ≈ $" + GlobalHelper.INSTANCE.formatDecimal2(feeEntity.getFee_currency().getPrice_usd() * Double.parseDouble(feeEntity.getFee())));
                }
            } else {
                // No fee currency means the transfer has no fee. feeEntity is cleared so the
                // balance check and send-all stop counting a fee.
                feeEntity = null;
                txt_fee.setText("站内秒到账，无手续费");
                txt_fee_rate.setText("");
            }
        } else {
            ToastHelper.INSTANCE.shortToast(this, model.getMsg());
        }
    }

    /** Fills the fee labels in CNY from feeEntity and the stored rate. */
    private void showCnyFee() {
        // Needs a non-null feeEntity with a fee currency and a stored CNY rate. The CNY value is
        // the USD price × fee × rate.
        txt_fee.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(feeEntity.getFee()))));
        txt_fee_rate.setText(feeEntity.getFee_currency().getCode() + " ≈ ¥" + GlobalHelper.INSTANCE.formatDecimal2(feeEntity.getFee_currency().getPrice_usd() * Double.parseDouble(feeEntity.getFee()) * ConstantHelper.rate_cny));
    }

    @Override
    public void RateError(Throwable throwable) {

    }

    @Override
    public void RateSuccess(String tag, HttpResult<RateEntity> model) {
        if (model.getCode() == 2000) {
            if (model.getData() != null && model.getData().getRates() != null) {
                // The rate is kept in ConstantHelper, so later conversions skip the request while
                // it stays above 0.
                ConstantHelper.rate_cny = model.getData().getRates().getCNY();
                // The fee labels wait for the rate whenever a fee in a currency is known.
                if (feeEntity != null && feeEntity.getFee_currency() != null) {
                    showCnyFee();
                }
                //根据不同的flag标志位，执行不同操作
                // The partner watcher is detached while the converted field is written, so the
                // typed field is not converted back over itself.
                switch (flag) {
                    case 1:
                        edt_cash.removeTextChangedListener(watcher_cash);
                        // Uses the coin text saved under flag 1. For example, amount 1.5 with
                        // price 2 and rate 7 writes 21.
                        edt_cash.setText(GlobalHelper.INSTANCE.formatDecimal2(entity.getCurrency().getPrice_usd() * ConstantHelper.rate_cny * Double.parseDouble(amount)));
                        edt_cash.addTextChangedListener(watcher_cash);
                        break;
                    case 2:
                        edt_currency.removeTextChangedListener(watcher_currency);
                        // Uses the fiat text saved under flag 2, then checks the balance for the
                        // new coin amount.
                        edt_currency.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(total) / (entity.getCurrency().getPrice_usd() * ConstantHelper.rate_cny))));
                        edt_currency.addTextChangedListener(watcher_currency);
                        refreshBanlanceState();
                        break;
                    default:
                        break;
                }
            } else {
                ToastHelper.INSTANCE.shortToast(this, "获取汇率信息失败，请稍候再试");
            }
        } else {
            ToastHelper.INSTANCE.shortToast(this, model.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        // Drops this screen's reference to the rate presenter before the base class tears down.
        ratePresenter = null;
        super.onDestroy();
    }
}
