/*
 * Lets the user enter an amount to put into a plan, checks it, and passes it on to the
 * pay-password screen. The plan is a BiPlanDetailEntity read from the intent's "bundle" extra.
 * onCreate styles the toolbar and wires back navigation, then init fills the title, timing text,
 * hint and currency label. When a balance is present, init also attaches an input filter and a
 * TextWatcher. The watcher keeps isEnabled and the button state in line with whether the typed
 * amount exceeds the balance. checkInfo reads isEnabled before starting InputPayPwdActivity, and a
 * RESULT_OK for that request closes this screen with RESULT_OK.
 */
package com.welderia.bizshop.activity.financing;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.InputPayPwdActivity;
import com.welderia.bizshop.activity.WebActivity;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.BiPlanDetailEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.DecimalDigitsInputFilter;
import com.welderia.bizshop.helper.GlobalHelper;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.bizshop.widget.dialog.InvestWayDialog;
import com.welderia.library.helper.ToastHelper;

public class InvestActivity extends BaseActivity implements InvestWayDialog.OnDialogItemClickListener {

    @InjectView(R.id.myToolBar_invest)
    MyToolBar myToolBar;
    @InjectView(R.id.txt_currency)
    TextView txt_currency;
    @InjectView(R.id.txt_all_invest)
    TextView txt_all;
    @InjectView(R.id.edt_invest)
    EditText edt_invest;
    @InjectView(R.id.txt_rule_invest)
    TextView txt_rule;
    @InjectView(R.id.layout_invest_way_invest)
    LinearLayout layout_invest_way;
    @InjectView(R.id.btn_invest)
    Button btn_invest;
    @InjectView(R.id.txt_time_invest)
    TextView txt_time;
    @InjectView(R.id.txt_invest_way_invest)
    TextView txt_invest_way;

    /**
     * Stays null when the bundle or the parcelable is missing. Each handler checks it before use.
     */
    private BiPlanDetailEntity entity;
    private TextWatcher textWatcher;
    /**
     * Becomes false only when the watcher sees an amount above the balance. It starts true, so
     * checkInfo's balance check passes until text has been typed.
     */
    private boolean isEnabled = true;
    private int renew = 0; //0自动赎回 1自动续费 默认自动赎回

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatuBarColor(true, myToolBar, false);
        initToolBar();
        init();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invest;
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
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without the bundle the layout keeps its default texts and no watcher is attached.
        if (bundle == null) return;

        entity = bundle.getParcelable("entity");
        if (entity != null) {
            myToolBar.setTitle(entity.getTitle());
            txt_time.setText(entity.getStart_string() + "开始计算收益，" + entity.getEnd_string() + "收益到账方可取出");
            // The watcher reads getCurrency_amount() without a null check, so it is attached only
            // inside this guard.
            if (entity.getCurrency_amount() != null) {
                // The hint is built as minimum, uppercase currency, then balance, uppercase
                // currency. Both numbers are parsed with Double.parseDouble and formatted through
                // formatDecimal8 and removeAllEndZero. A non-numeric lowest or amount throws
                // NumberFormatException here.
                edt_invest.setHint(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(entity
                        .getLowhest()))) + entity
                        .getCurrency()
                        .toUpperCase() + "起投，" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(entity
                        .getCurrency_amount()
                        .getAmount()))) + entity.getCurrency().toUpperCase() + "可用");

                setListener();
            }
            // Set outside the balance check, so the currency label appears even when the hint does
            // not.
            txt_currency.setText(entity.getCurrency().toUpperCase());
        }
    }

    private void setListener() {
        // LengthFilter caps the field at 25 characters. DecimalDigitsInputFilter is built with 8.
        edt_invest.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(8), new InputFilter.LengthFilter(25)});

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (entity == null) return;

                // The balance is formatted with formatDecimal8 and parsed back, so the comparison
                // uses the formatted value. For example, with a balance of 3, typing 5 disables
                // the button and shows a toast, while typing 3 re-enables it.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (Double.parseDouble(s.toString()) > Double.parseDouble(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble
                            (entity
                            .getCurrency_amount()
                            .getAmount())))) {
                        isEnabled = false;
                        btn_invest.setEnabled(false);
                        ToastHelper.INSTANCE.shortToast(InvestActivity.this, "当前可用余额不足");
                    } else {
                        isEnabled = true;
                        btn_invest.setEnabled(true);
                    }
                } else {
                    // With an empty field isEnabled is true but the button is disabled, so the
                    // button cannot submit an empty amount.
                    isEnabled = true;
                    btn_invest.setEnabled(false);
                }
            }
        };

        edt_invest.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.txt_all_invest, R.id.txt_rule_invest, R.id.layout_invest_way_invest, R.id.btn_invest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_all_invest:
                if (entity != null && entity.getCurrency_amount() != null) {
                    // Fills in the whole formatted balance. setText fires the watcher, which then
                    // re-evaluates the button.
                    edt_invest.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(entity
                            .getCurrency_amount().getAmount()))));
                }
                break;
            case R.id.txt_rule_invest:
                // Opens the plan rules page in WebActivity, passing the address under the "url"
                // key.
                Bundle bundle = new Bundle();
                bundle.putString("url", BasicHelper.serverUrl("http://203.0.113.1:8001/units/v1/config?keys=page_plan&action=url"));
                BasicHelper.startActivity(this, WebActivity.class, bundle);
                break;
            case R.id.layout_invest_way_invest:
                // The dialog calls investWay back through this activity, the only place renew changes.
                new InvestWayDialog(this).builder().show();
                break;
            case R.id.btn_invest:
                checkInfo();
                break;
        }
    }

    /**
     * Runs the checks in order, and the first one that fails shows a toast and stops. For example,
     * "0" fails the greater-than-zero check. With a minimum of 10, "5" fails the minimum check and
     * shows the minimum with the currency.
     */
    private void checkInfo() {
        if (entity == null) return;

        if (TextUtils.isEmpty(edt_invest.getText().toString().trim())) {
            ToastHelper.INSTANCE.shortToast(InvestActivity.this, "请输入划入金额");
        } else if (!isEnabled) {
            ToastHelper.INSTANCE.shortToast(InvestActivity.this, "当前可用余额不足");
        } else if (Double.parseDouble(edt_invest.getText().toString().trim()) <= 0) {
            ToastHelper.INSTANCE.shortToast(InvestActivity.this, "划入金额必须大于0");
        } else if (Double.parseDouble(edt_invest.getText().toString().trim()) < Double.parseDouble(entity.getLowhest())) {
            ToastHelper.INSTANCE.shortToast(InvestActivity.this, BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8
                    (Double.parseDouble
                    (entity.getLowhest()))) + entity.getCurrency().toUpperCase() + "起投");
        } else {
            // Sends the trimmed amount text as typed, and sends renew as the string "0" or "1".
            Bundle bundle = new Bundle();
            bundle.putInt("status", 4);
            bundle.putParcelable("entity", entity);
            bundle.putString("amount", edt_invest.getText().toString().trim() + "");
            bundle.putString("renew", renew + "");
            BasicHelper.startActivityForResult(this, InputPayPwdActivity.class, RequestCodeHelper.INVEST, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the INVEST request closes this screen. Any other result leaves it
        // open so the user can try again.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCodeHelper.INVEST) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Dialog choice 0 selects renewal (renew 1) and choice 1 selects withdrawal (renew 0). Any
     * other value leaves both renew and the label unchanged.
     */
    @Override
    public void investWay(int investWay) {
        switch (investWay) {
            case 0:
                renew = 1;
                txt_invest_way.setText("自动续费");
                break;
            case 1:
                renew = 0;
                txt_invest_way.setText("自动撤出");
                break;
        }
    }
}
