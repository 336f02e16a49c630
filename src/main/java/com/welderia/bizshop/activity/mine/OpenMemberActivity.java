/*
 * Screen for opening a membership, where the user picks a payment currency from a grid and a
 * monthly or yearly plan, then goes on to pay. onCreate sets up the toolbar, strikes through the
 * old prices, attaches the adapter and asks PayWayPresenter for the list. The presenter answers
 * through ListSuccess or ListError; both fill the grid, select the first entry and call initPrice.
 * Grid taps change entity and repaint the highlight, the month and year rows toggle pay_way, and
 * the pay button hands both to InputPayPwdActivity. A RESULT_OK from that request closes this
 * screen with RESULT_OK as well.
 */
package com.welderia.bizshop.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.InputPayPwdActivity;
import com.welderia.bizshop.adapter.ieo.PayWayAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.PayWayEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.GlobalHelper;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.mvp.presenter.PayWayPresenter;
import com.welderia.bizshop.mvp.view.PayWayView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.library.helper.ToastHelper;
import com.welderia.library.net.DataThrowable;

import java.util.List;

/**
 * 开通会员
 */
public class OpenMemberActivity extends BaseActivity implements PayWayView {

    @InjectView(R.id.myToolBar_om)
    MyToolBar myToolBar;
    @InjectView(R.id.recyclerView_om)
    RecyclerView recyclerView;
    @InjectView(R.id.txt_old_price_month_om)
    TextView txt_old_price_month;
    @InjectView(R.id.img_month_om)
    ImageView img_month;
    @InjectView(R.id.layout_month_om)
    RelativeLayout layout_month;
    @InjectView(R.id.txt_old_price_year_om)
    TextView txt_old_price_year;
    @InjectView(R.id.img_year_om)
    ImageView img_year;
    @InjectView(R.id.layout_year_om)
    RelativeLayout layout_year;
    @InjectView(R.id.btn_pay_om)
    Button btn_pay;
    @InjectView(R.id.txt_price_month_om)
    TextView txt_price_month;
    @InjectView(R.id.txt_price_year_om)
    TextView txt_price_year;
    @InjectView(R.id.txt_currency_month_om)
    TextView txt_currency_month;
    @InjectView(R.id.txt_currency_year_om)
    TextView txt_currency_year;

    private PayWayAdapter adapter;
    /**
     * Plan choice: 1 is monthly and 2 is yearly. onViewClicked only ever switches between these
     * two values, and checkInfo sends the value as the "open_type" string.
     */
    private int pay_way = 1;
    /**
     * Index of the highlighted grid item. It starts at 0 because both list callbacks select item
     * 0.
     */
    private int current_position = 0;
    /**
     * Selected payment way. It stays null until a list arrives; initPrice returns early while it
     * is null, and checkInfo passes it on as it is.
     */
    private PayWayEntity entity;
    private PayWayPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_open_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // myToolBar is used right after super.onCreate, so the views must already be bound when
        // that call returns.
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
        presenter = new PayWayPresenter(this, this);
        // setFlags replaces all of the paint's flags with strike-through plus anti-aliasing, so
        // the old prices are drawn crossed out.
        txt_old_price_month.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中间横线
        txt_old_price_year.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The adapter must exist before the request starts, because both result callbacks call
        // adapter.setNewData.
        setAdapter();
        setPayWayList();
    }

    private void setPayWayList() {
        // The loading dialog is closed by dismissDialog in ListSuccess and in ListError.
        showDialog();
        presenter.payWayList();
    }

    private void setAdapter() {
        adapter = new PayWayAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the item that is already highlighted changes nothing.
                if (current_position == position) {
                    return;
                }
                PayWayEntity obj = (PayWayEntity) adapter.getData().get(position);
                LinearLayout layout_bg = (LinearLayout) adapter.getViewByPosition(position, R.id.layout_bg);
                TextView txt_currency = (TextView) adapter.getViewByPosition(position, R.id.txt_currency);
                // getViewByPosition can return null when the previous row has no bound view, for
                // example after it scrolls off screen, hence the null checks. The tapped row is on
                // screen, so its views are used unchecked.
                LinearLayout layout_bg2 = (LinearLayout) adapter.getViewByPosition(current_position, R.id.layout_bg);
                if (layout_bg2 != null) {
                    layout_bg2.setBackgroundResource(R.drawable.shape_edf0fa_radius_3dp);
                }
                TextView txt_currency2 = (TextView) adapter.getViewByPosition(current_position, R.id.txt_currency);
                if (txt_currency2 != null) {
                    txt_currency2.setTextColor(getResources().getColor(R.color.color_222));
                }
                // current_position is updated only after the old row has been reset to the plain
                // style.
                current_position = position;
                layout_bg.setBackgroundResource(R.drawable.shape_app_color_radius_3dp);
                txt_currency.setTextColor(getResources().getColor(R.color.white));
                entity = obj;
                // Both prices are recomputed for the newly chosen currency.
                initPrice();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Binding the adapter to the RecyclerView is what lets getViewByPosition find row views in
        // the click handler.
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Each price is the count minus the discount when the discount is non-empty and above 0, and
     * otherwise the count alone. For example, month_count "10" with month_discount "2.5" gives
     * 7.5, which goes through formatDecimal4 and removeAllEndZero and is followed by the code and
     * "/月". The count strings must parse as numbers, or Double.parseDouble throws
     * NumberFormatException.
     */
    public void initPrice() {
        if (entity == null) {
            return;
        }
        if (TextUtils.isEmpty(entity.getMonth_discount()) || Double.parseDouble(entity.getMonth_discount()) <= 0) {
            txt_currency_month.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal4(Double.parseDouble(entity.getMonth_count()))) + entity.getCode() + "/月");
        } else {
            txt_currency_month.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal4(Double.parseDouble(entity.getMonth_count()) - Double.parseDouble(entity.getMonth_discount()))) + entity.getCode() + "/月");
        }
        if (TextUtils.isEmpty(entity.getYear_discount()) || Double.parseDouble(entity.getYear_discount()) <= 0) {
            txt_currency_year.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal4(Double.parseDouble(entity.getYear_count()))) + entity.getCode() + "/年");
        } else {
            txt_currency_year.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal4(Double.parseDouble(entity.getYear_count()) - Double.parseDouble(entity.getYear_discount()))) + entity.getCode() + "/年");
        }
    }

    @OnClick({R.id.layout_month_om, R.id.layout_year_om, R.id.btn_pay_om})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_month_om:
                // The check makes a repeated tap on the selected row a no-op. The "_pre" icon
                // marks whichever plan is selected.
                if (pay_way == 2) {
                    pay_way = 1;
                    img_month.setImageResource(R.mipmap.icon_choosepayment_pre);
                    img_year.setImageResource(R.mipmap.icon_choosepayment);
                }
                break;
            case R.id.layout_year_om:
                if (pay_way == 1) {
                    pay_way = 2;
                    img_month.setImageResource(R.mipmap.icon_choosepayment);
                    img_year.setImageResource(R.mipmap.icon_choosepayment_pre);
                }
                break;
            case R.id.btn_pay_om:
                checkInfo();
                break;
        }
    }

    private void checkInfo() {
        Bundle bundle = new Bundle();
        // These are the extras that InputPayPwdActivity reads. open_type is "1" or "2" from
        // pay_way, and entity is null if the list has not loaded yet.
        bundle.putInt("status", 2);
        bundle.putParcelable("entity", entity);
        bundle.putString("open_type", pay_way + "");
        BasicHelper.startActivityForResult(this, InputPayPwdActivity.class, RequestCodeHelper.PAY, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the PAY request closes this screen; a cancel or any other result
        // leaves it open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCodeHelper.PAY:
                    // The success is passed on to whoever opened this screen before it finishes.
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter reference is dropped before the base class tears down.
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void ListError(Throwable e) {
        dismissDialog();
        if (e instanceof DataThrowable) {
            String json = ((DataThrowable) e).getData();
            try {
                JSONObject jsonObject = JSONObject.parseObject(json);
                // The array is written back out to a string so that parseArray can map it onto
                // PayWayEntity.
                String array = JSONObject.toJSONString(jsonObject.getJSONArray("data"));
                List<PayWayEntity> list = JSONObject.parseArray(array, PayWayEntity.class);
                if (list != null && list.size() > 0) {
                    adapter.setNewData(list);
                    entity = list.get(0);
                    initPrice();
                }
            } catch (Exception exce) {
                exce.printStackTrace();
            }
        }
    }

    @Override
    public void ListSuccess(String msg, HttpResult<List<PayWayEntity>> result) {
        dismissDialog();
        // 2000 is the success code; any other code shows the server's msg as a toast. An empty
        // data list leaves the grid unchanged and entity null.
        if (result.getCode() == 2000) {
            if (result.getData() != null && result.getData().size() > 0) {
                adapter.setNewData(result.getData());
                entity = result.getData().get(0);
                initPrice();
            }
        } else {
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
        }
    }
}
