/*
 * Builds a bottom-anchored purchase sheet where the user picks a payment currency from a
 * three-column grid and types an amount, then passes the trimmed amount, the chosen code and the
 * type to OnDialogPayListener.pay. Construct it, call builder() to inflate the views and create
 * the Dialog, then call show(). payWayEntity and current_position are shared state: the grid click
 * handler updates them, and the amount watchers, the hint and the pay button read them. For type 1
 * with a non-VIP user, a second watcher enforces the non-VIP USD cap and sets isLimit, which
 * blocks pay.
 */
package com.welderia.bizshop.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.ieo.PayWayAdapter;
import com.welderia.bizshop.entity.IEODetailEntity;
import com.welderia.bizshop.entity.PayWayEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.DecimalDigitsInputFilter;
import com.welderia.bizshop.helper.GlobalHelper;
import com.welderia.library.helper.ToastHelper;

import java.util.List;

public class PurchaseDialog {


    private Context context;
    private Dialog dialog;

    private PayWayAdapter adapter;

    private List<PayWayEntity> list;
    /**
     * Selected payment currency: its price_usd converts the typed amount to USD, and its code
     * labels the amount.
     */
    private PayWayEntity payWayEntity;
    private IEODetailEntity entity;
    /**
     * current_position is the grid index of payWayEntity, so the two must change together.
     */
    private int type, current_position = 0;//类型 1：抢购 2：托管
    private String amount;
    /**
     * True after the last typed amount went over the non-VIP cap; pay clicks are ignored while it
     * holds.
     */
    private boolean isLimit;

    private ImageView img_del;//关闭
    private TextView txt_title;//标题
    private TextView txt_hint;//提示文字
    private TextView txt_currency;//币种
    private TextView txt_member,//成为会员
            txt_rate_currency;//汇率
    private EditText edt_amount;
    private LinearLayout layout_member;//会员布局
    private RecyclerView recyclerView;
    private Button btn_pay;

    private OnDialogPayListener listener = null;

    private TextWatcher watcher;

    public PurchaseDialog(Context context, IEODetailEntity entity, List<PayWayEntity> list, int type) {
        this.context = context;
        this.entity = entity;
        this.list = list;
        this.type = type;
        // Defaults to the first entry so it agrees with current_position 0; an empty list throws
        // IndexOutOfBoundsException here.
        payWayEntity = list.get(0);
    }

    /**
     * Takes the same amount, currency and index that openMember passes out, so a caller can
     * restore that state; position must be the index of payWayEntity in list.
     */
    public PurchaseDialog(Context context, IEODetailEntity entity, List<PayWayEntity> list, int type, String amount, PayWayEntity payWayEntity, int position) {
        this.context = context;
        this.entity = entity;
        this.list = list;
        this.type = type;
        this.amount = amount;
        this.payWayEntity = payWayEntity;
        this.current_position = position;
    }

    public PurchaseDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_purchase, null);
        img_del = view.findViewById(R.id.img_del_dialog);
        txt_title = view.findViewById(R.id.txt_title_dialog);
        txt_hint = view.findViewById(R.id.txt_hint_dialog);
        txt_currency = view.findViewById(R.id.txt_currency_dialog);
        txt_member = view.findViewById(R.id.txt_member_dialog);
        txt_rate_currency = view.findViewById(R.id.txt_rate_currency_dialog);
        recyclerView = view.findViewById(R.id.recyclerView_dialog);
        edt_amount = view.findViewById(R.id.edt_amount_dialog);
        layout_member = view.findViewById(R.id.layout_member_dialog);
        btn_pay = view.findViewById(R.id.btn_pay_dialog);

        txt_currency.setText(payWayEntity.getCode());

        // These run before the type branch, so the rate watcher is registered first and also
        // reacts to the restored amount set below.
        setAdapter();
        setListener();

        if (type == 2) {
            //托管
            txt_title.setText("托管");
            // INVISIBLE rather than GONE keeps the member row's space in the layout.
            layout_member.setVisibility(View.INVISIBLE);
        } else {
            //抢购
            txt_title.setText("抢购");

            //填入上次输入的金额
            edt_amount.setText(amount);
            if (!ConstantHelper.is_vip) {
                //非会员
                layout_member.setVisibility(View.VISIBLE);

                // The hint shows the cap in the selected currency, not_vip_max_usd divided by
                // price_usd, e.g. a cap of 1000 at price 2 gives 500, then formatted by the
                // helpers.
                edt_amount.setHint("普通用户最多只能购买" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(entity.getNot_vip_max_usd()) / payWayEntity.getPrice_usd())) + payWayEntity.getCode());
                txt_member.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) return;
                        // Passes out the current amount, currency and grid index before
                        // dismissing, which matches what the second constructor takes.
                        listener.openMember(edt_amount.getText().toString().trim(), payWayEntity, current_position);
                        dismiss();
                    }
                });

                watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (TextUtils.isEmpty(editable.toString())) {
                            isLimit = false;
                            txt_hint.setVisibility(View.GONE);
                        } else {
                            // Compares the amount's USD value with the cap, e.g. 600 at price 2 is
                            // 1200 USD, which is over a 1000 cap, so the field is cleared.
                            if ((Double.parseDouble(editable.toString()) * payWayEntity.getPrice_usd()) > Double.parseDouble(entity.getNot_vip_max_usd())) {
                                isLimit = true;
                                // The watcher is detached around setText so that clearing the
                                // field does not re-enter this method and reset isLimit; isLimit
                                // stays true until the next edit. The rate watcher still fires and
                                // shows ≈0.
                                edt_amount.removeTextChangedListener(watcher);
                                edt_amount.setText("");
                                edt_amount.addTextChangedListener(watcher);
                                txt_hint.setText("普通用户最多只能购买" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(entity.getNot_vip_max_usd()) / payWayEntity.getPrice_usd())) + payWayEntity.getCode());
                                txt_hint.setVisibility(View.VISIBLE);
                            } else {
                                isLimit = false;
                                txt_hint.setVisibility(View.GONE);
                            }
                        }
                    }
                };

                edt_amount.addTextChangedListener(watcher);
            }
        }


        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                if (isLimit) return;
                // Empty, zero and negative amounts only get a toast; the listener is not called.
                if (TextUtils.isEmpty(edt_amount.getText().toString().trim()) || Double.parseDouble(edt_amount.getText().toString().trim()) <= 0) {
                    ToastHelper.INSTANCE.shortToast(context, "请输入大于0的购买金额");
                    return;
                }
                // type is sent as its decimal string, e.g. 2 becomes "2".
                listener.pay(edt_amount.getText().toString().trim(), payWayEntity.getCode(), type + "");
            }
        });

        // dialog is created only here, so show, dismiss, the close button and the member link all
        // need builder() to have run.
        dialog = new Dialog(context, R.style.BottomDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Anchors the sheet to the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.setCancelable(true);
        return this;
    }

    private void setListener() {
        // Input is filtered by DecimalDigitsInputFilter(8) and a 15-character cap before the
        // parseDouble calls below see it.
        edt_amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(8), new InputFilter.LengthFilter(15)});
        edt_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    // Converts through USD: amount × selected price_usd ÷ currency_bnb_info
                    // price_usd, e.g. 10 × 2 ÷ 4 shows ≈5 followed by that info's code.
                    double usd = Double.parseDouble(editable.toString().trim()) * payWayEntity.getPrice_usd();
                    txt_rate_currency.setText("≈" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(usd / entity.getCurrency_bnb_info().getPrice_usd())) + entity.getCurrency_bnb_info().getCode());
                } else {
                    txt_rate_currency.setText("≈0" + entity.getCurrency_bnb_info().getCode());
                }
            }
        });
    }

    private void setAdapter() {
        adapter = new PayWayAdapter();
        // Gives the adapter the starting selection.
        adapter.setPayWayEntity(payWayEntity);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Clicking the item that is already selected does nothing.
                if (current_position == position) return;
                PayWayEntity entity = (PayWayEntity) baseQuickAdapter.getData().get(position);
                LinearLayout layout_bg = (LinearLayout) baseQuickAdapter.getViewByPosition(position, R.id.layout_bg);
                TextView txt_currency = (TextView) baseQuickAdapter.getViewByPosition(position, R.id.txt_currency);

                // The previous item's views are looked up by position and may be null when that
                // row is not bound, hence the checks before restoring the unselected style.
                LinearLayout layout_bg_0 = (LinearLayout) baseQuickAdapter.getViewByPosition(current_position, R.id.layout_bg);
                if (layout_bg_0 != null)
                    layout_bg_0.setBackgroundResource(R.drawable.shape_edf0fa_radius_3dp);
                TextView txt_currency_0 = (TextView) baseQuickAdapter.getViewByPosition(current_position, R.id.txt_currency);
                if (txt_currency_0 != null)
                    txt_currency_0.setTextColor(context.getResources().getColor(R.color.color_222));
                // Index and entity are updated before the rate and hint are recomputed, because
                // both read payWayEntity.
                current_position = position;
                payWayEntity = entity;

                layout_bg.setBackgroundResource(R.drawable.shape_app_color_radius_3dp);
                txt_currency.setTextColor(context.getResources().getColor(R.color.white));
                PurchaseDialog.this.txt_currency.setText(entity.getCode());

                // Repeats the rate watcher's calculation, because changing currency does not edit
                // the text and so no watcher fires.
                if (!TextUtils.isEmpty(edt_amount.getText().toString().trim())) {
                    double usd = Double.parseDouble(edt_amount.getText().toString().trim()) * payWayEntity.getPrice_usd();
                    txt_rate_currency.setText("≈" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(usd / PurchaseDialog.this.entity.getCurrency_bnb_info().getPrice_usd())) + PurchaseDialog.this.entity.getCurrency_bnb_info().getCode());
                } else {
                    txt_rate_currency.setText("≈0" + PurchaseDialog.this.entity.getCurrency_bnb_info().getCode());
                }

                // Only type 1 dialogs for non-VIP users show the cap hint; an amount already typed
                // is not checked against the new currency's cap until the next edit.
                if (!ConstantHelper.is_vip && type == 1) {
                    edt_amount.setHint("普通用户最多只能购买" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(PurchaseDialog.this.entity.getNot_vip_max_usd()) / payWayEntity.getPrice_usd())) + payWayEntity.getCode());
                }

            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Binding lets getViewByPosition in the click handler find the item views.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(list);
    }

    /**
     * Can be called before or after builder(), since the handlers read listener at click time;
     * with no listener, pay and member clicks do nothing.
     */
    public PurchaseDialog setPayListener(OnDialogPayListener onDialogPayListener) {
        listener = onDialogPayListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnDialogPayListener {
        void pay(String amount, String code, String type);

        void openMember(String amount, PayWayEntity payWayEntity, int position);
    }
}
