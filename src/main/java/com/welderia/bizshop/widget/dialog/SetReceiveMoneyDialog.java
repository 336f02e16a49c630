/*
 * Lets the user enter a receive amount either in the entity's currency or as cash (CNY or USD,
 * chosen by ConstantHelper.money_type), and keeps the two fields converted into each other.
 * builder() inflates the layout, labels both fields, installs input filters and a pair of
 * TextWatchers, then creates the Dialog and wires cancel and confirm. It must run before show(),
 * dismiss() or setCancelable(), since they use the dialog it creates. Each edit in one field
 * rewrites the other through the currency's price_usd and, in CNY mode, ConstantHelper.rate_cny.
 * Confirm hands both values to the context when the context implements
 * ConfirmMoneyOnClickListener.
 */
package com.welderia.bizshop.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.ReceiveEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.DecimalDigitsInputFilter;
import com.welderia.bizshop.helper.GlobalHelper;
import com.welderia.library.helper.ToastHelper;

public class SetReceiveMoneyDialog{

    private Context context;
    private Dialog dialog;
    private TextView txt_currency;
    private TextView txt_cash;
    private EditText edt_currency;
    private EditText edt_cash;
    private LinearLayout lay_cancel;
    private LinearLayout lay_confirm;
    private ReceiveEntity entity;
    /**
     * total and amount hold the raw text of the field being edited, captured only in the watcher
     * branches where rate_cny is 0.
     */
    private String total;
    private String amount;
    private TextWatcher watcher_currency;
    private TextWatcher watcher_cash;
    /**
     * Assigned from the context only at the moment confirm succeeds, not passed in from outside.
     */
    ConfirmMoneyOnClickListener listener = null;

    public SetReceiveMoneyDialog(Context context, ReceiveEntity entity) {
        this.context = context;
        this.entity = entity;
    }
    public SetReceiveMoneyDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_receive_money, null);

        txt_currency = view.findViewById(R.id.txt_currency_dialog);
        edt_currency = view.findViewById(R.id.edt_currency_dialog);
        txt_cash = view.findViewById(R.id.txt_cash_dialog);
        edt_cash = view.findViewById(R.id.edt_cash_dialog);
        lay_cancel = view.findViewById(R.id.layout_cancel_dialog);
        lay_confirm = view.findViewById(R.id.layout_confirm_dialog);

        if (entity != null) {
            if (entity.getCurrency() != null) {
                txt_currency.setText(entity.getCurrency().getCode());
            }
        }

        // money_type 0 means CNY; both watchers use the same test, so the label and the conversion
        // always agree.
        if (ConstantHelper.money_type == 0) {
            txt_cash.setText("CNY");
        } else {
            txt_cash.setText("USD");
        }

        setInputFilter();
        setListener();

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.NormalNoticeDialog);
        dialog.setContentView(view);

        lay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        lay_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields need non-blank text, so input made only of whitespace counts as
                // empty.
                if (TextUtils.isEmpty(edt_currency.getText().toString().trim()) || TextUtils.isEmpty(edt_cash.getText().toString().trim())) {
                    ToastHelper.INSTANCE.shortToast(context, "请设置收款金额");
                } else {
                    // Only the currency amount must be above zero; the cash text is sent as typed,
                    // without being parsed.
                    if (Double.parseDouble(edt_currency.getText().toString().trim()) > 0) {
                        // If the context does not implement the listener, the tap does nothing and
                        // the dialog stays open.
                        if (context instanceof ConfirmMoneyOnClickListener) {
                            dismiss();
                            listener = (ConfirmMoneyOnClickListener) context;
                            // The currency text is parsed again and passed through formatDecimal8
                            // and removeAllEndZero, the same formatting the cash watcher writes
                            // into this field.
                            listener.ConfirmedMoney(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(edt_currency.getText().toString())))
                                    , edt_cash.getText().toString());
                        }
                    } else {
                        ToastHelper.INSTANCE.shortToast(context, "设置的收款金额必须大于0");
                    }
                }
            }
        });

        dialog.setCancelable(true);
        return this;
    }
    private void setInputFilter() {
        // The currency field gets DecimalDigitsInputFilter(8) and cash gets
        // DecimalDigitsInputFilter(2), in line with the 8- and 2-digit formatting the watchers
        // write. Both fields are capped at 15 characters.
        InputFilter[]filters1={new DecimalDigitsInputFilter(8),new InputFilter.LengthFilter(15)};
        edt_currency.setFilters(filters1);
        InputFilter[]filters2={new DecimalDigitsInputFilter(2),new InputFilter.LengthFilter(15)};
        edt_cash.setFilters(filters2);
    }
    private void setListener() {
        watcher_currency = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Without detaching, setText on the cash field would fire watcher_cash,
                        // which rewrites this field and fires this watcher again, in an endless
                        // loop.
                        edt_cash.removeTextChangedListener(watcher_cash);
                        if (!TextUtils.isEmpty(editable.toString().trim())) {//不为空
                            if(ConstantHelper.money_type == 0) {
                                if (ConstantHelper.rate_cny == 0d) {
                                    amount = editable.toString();
                                    edt_cash.setText(GlobalHelper.INSTANCE.formatDecimal2(entity.getCurrency().getPrice_usd()*ConstantHelper.rate_cny*Double.parseDouble(amount)));
                                } else {
                                    // Cash is price_usd × rate_cny × amount: price_usd 2.5,
                                    // rate_cny 7 and amount 4 give 70, which formatDecimal2 then
                                    // formats.
                                    edt_cash.setText(GlobalHelper.INSTANCE.formatDecimal2(entity.getCurrency().getPrice_usd() * ConstantHelper.rate_cny * Double.parseDouble(editable.toString())));
                                }
                            } else {
                                // USD mode leaves out the rate: price_usd 2.5 and amount 4 give
                                // 10.
                                edt_cash.setText(GlobalHelper.INSTANCE.formatDecimal2(entity.getCurrency().getPrice_usd() * Double.parseDouble(editable.toString())));
                            }
                        } else {
                            // Clearing one field clears the other.
                            edt_cash.setText("");
                        }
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
                        // Detached for the same reason as in watcher_currency, so writing the
                        // currency field does not feed back into cash.
                        edt_currency.removeTextChangedListener(watcher_currency);
                        if (!TextUtils.isEmpty(editable.toString().trim())) {//不为空
                            if (ConstantHelper.money_type == 0) {
                                if(ConstantHelper.rate_cny==0d){
                                    // Without the rate no amount follows from the cash: the
                                    // field is left empty, and confirm asks for an amount.
                                    total = editable.toString();
                                    edt_currency.setText("");
                                }else {
                                    // This is the inverse of the currency watcher: cash 70 with
                                    // price_usd 2.5 and rate_cny 7 gives 70 / 17.5 = 4.
                                    edt_currency.setText(
                                            BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(editable.toString()) / (entity.getCurrency().getPrice_usd() * ConstantHelper.rate_cny)))
                                    );
                                }
                            } else {
                                // Cash 10 divided by price_usd 2.5 gives 4.
                                edt_currency.setText(
                                        BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(editable.toString()) / (entity.getCurrency().getPrice_usd())))
                                );
                            }
                        } else {
                            edt_currency.setText("");
                        }
                        // Re-attached so that later typing in the currency field converts into
                        // cash again.
                        edt_currency.addTextChangedListener(watcher_currency);
                    }
                };
        // From here on, each user edit in one field drives the other.
        edt_currency.addTextChangedListener(watcher_currency);
        edt_cash.addTextChangedListener(watcher_cash);
    }

    /**
     * Needs builder() first, because dialog is null until builder() creates it.
     */
    public SetReceiveMoneyDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Implemented by the hosting context. It gets the currency amount in the form the cash watcher
     * writes, and the cash text as typed.
     */
    public interface ConfirmMoneyOnClickListener {
        void ConfirmedMoney(String currency, String cash);
    }
}
