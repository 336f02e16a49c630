/*
 * Shows one transaction's details from a TradeDetailEntity passed in the intent bundle. The view
 * shows a title and amount by type, a status badge, a fiat value, the time, the transaction id and
 * the first source and target addresses. Optional extra rows appear in a list. All filling happens
 * once in init during onCreate. onViewClicked later reads the same entity to open the explorer
 * link or copy the id.
 */
package com.welderia.bizshop.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.TradeDetailAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.TradeDetailEntity;
import com.welderia.bizshop.entity.TradeDetailRestEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.GlobalHelper;
import com.welderia.bizshop.widget.MyToolBar;

import java.util.ArrayList;
import java.util.List;

public class TradeDetailActivity extends BaseActivity {

    @InjectView(R.id.myToolBar_td)
    MyToolBar myToolBar;
    @InjectView(R.id.img_currency_td)
    ImageView img_currency;
    @InjectView(R.id.txt_currency_td)
    TextView txt_currency;
    @InjectView(R.id.txt_cash_td)
    TextView txt_cash;
    @InjectView(R.id.txt_state_td)
    TextView txt_state;
    @InjectView(R.id.txt_time_td)
    TextView txt_time;
    @InjectView(R.id.txt_id_td)
    TextView txt_id;
    @InjectView(R.id.img_copy_td)
    ImageView img_copy;
    @InjectView(R.id.txt_origin_td)
    TextView txt_origin;
    @InjectView(R.id.txt_target_td)
    TextView txt_target;
    @InjectView(R.id.recyclerView_td)
    RecyclerView recyclerView;

    private List<TradeDetailRestEntity> list;
    private TradeDetailEntity entity;
    private TradeDetailAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trade_detail;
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
    }

    private void init() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle or entity stops filling here, leaving every view at its layout default.
        if (bundle == null) return;
        entity = bundle.getParcelable("entity");
        if (entity == null) return;
        // Title, amount, icon, status and fiat value all need the currency, so they are skipped
        // together when it is null; time, id, addresses and extra rows below are still filled.
        if (entity.getCurrency() != null) {
            // Type 1 gets a "+" prefix and the 3056E4 colour, type 2 no prefix and the 222 colour.
            // In both, the amount is parsed as a double and passed through formatDecimal8 and
            // removeAllEndZero, then the currency code is appended. Other types leave title and
            // amount as laid out.
            switch (entity.getType()) {
                case 1:
                    myToolBar.setTitle("接收" + entity.getCurrency().getName());
                    txt_currency.setTextColor(getResources().getColor(R.color.color_3056E4));
                    txt_currency.setText("+" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(entity.getAmount()))) + entity.getCurrency().getCode());
                    break;
                case 2:
                    myToolBar.setTitle("发送" + entity.getCurrency().getName());
                    txt_currency.setTextColor(getResources().getColor(R.color.color_222));
                    txt_currency.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(entity.getAmount()))) + entity.getCurrency().getCode());
                    break;
            }
            if (!TextUtils.isEmpty(entity.getCurrency().getIcon()))
                BasicHelper.loadCircleImage(this, entity.getCurrency().getIcon(), img_currency);
            // Statuses 0, 1, 3 and 4 share one colour and background and differ only in text.
            // Status 2 uses FFA800 text on the ffb82f shape and appends the rest entry's
            // confirmation when present. Other values leave the badge as laid out.
            switch (entity.getStatus()) {
                case 0:
                    txt_state.setText("待处理");
                    txt_state.setTextColor(getResources().getColor(R.color.color_5B73DB));
                    txt_state.setBackgroundResource(R.drawable.shape_trans_20_5b73db_radius_3dp);
                    break;
                case 1:
                    txt_state.setText("交易中");
                    txt_state.setTextColor(getResources().getColor(R.color.color_5B73DB));
                    txt_state.setBackgroundResource(R.drawable.shape_trans_20_5b73db_radius_3dp);
                    break;
                case 2:
                    if (entity.getRest() != null && !TextUtils.isEmpty(entity.getRest().getConfirmation()))
                        txt_state.setText("确认中 " + entity.getRest().getConfirmation());
                    else
                        txt_state.setText("确认中");
                    txt_state.setTextColor(getResources().getColor(R.color.color_FFA800));
                    txt_state.setBackgroundResource(R.drawable.shape_trans_20_ffb82f_radius_3dp);
                    break;
                case 3:
                    txt_state.setText("已完成");
                    txt_state.setTextColor(getResources().getColor(R.color.color_5B73DB));
                    txt_state.setBackgroundResource(R.drawable.shape_trans_20_5b73db_radius_3dp);
                    break;
                case 4:
                    txt_state.setText("已失败");
                    txt_state.setTextColor(getResources().getColor(R.color.color_5B73DB));
                    txt_state.setBackgroundResource(R.drawable.shape_trans_20_5b73db_radius_3dp);
                    break;
            }
            // The minus sign is stripped so the fiat value is unsigned. money_type 0 multiplies by
            // price_usd and rate_cny for CNY, and any other value uses price_usd alone for USD.
            // For example, amount "-0.5" with price_usd 100 gives "USD $" plus
            // formatDecimal2(50.0).
            if (ConstantHelper.money_type == 0)
                txt_cash.setText("CNY ¥" + GlobalHelper.INSTANCE.formatDecimal2(Double.parseDouble(entity.getAmount().replace("-", "")) * entity.getCurrency().getPrice_usd() * ConstantHelper.rate_cny));
            else
                txt_cash.setText("USD $" + GlobalHelper.INSTANCE.formatDecimal2(Double.parseDouble(entity.getAmount().replace("-", "")) * entity.getCurrency().getPrice_usd()));
        }
        txt_time.setText(entity.getCreated_at());
        txt_id.setText(entity.getTx_id());
        // The id is clickable and shown in the link colour only when an explorer URL exists;
        // otherwise it is disabled and uses the plain text colour.
        if (!TextUtils.isEmpty(entity.getTx_explorer())) {
            txt_id.setEnabled(true);
            txt_id.setTextColor(getResources().getColor(R.color.color_3056E4));
        } else {
            txt_id.setEnabled(false);
            txt_id.setTextColor(getResources().getColor(R.color.color_222));
        }
        // Only the first from and to address is shown; a null or empty list leaves that view's
        // layout text.
        if (entity.getFrom() != null && entity.getFrom().size() > 0)
            txt_origin.setText(entity.getFrom().get(0));
        if (entity.getTo() != null && entity.getTo().size() > 0)
            txt_target.setText(entity.getTo().get(0));
        // Rows are added in a fixed order (tag, block height, fee), each only when its value is
        // non-empty, so a rest object with all three empty shows an empty list.
        if (entity.getRest() != null) {
            list = new ArrayList<>();
            recyclerView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(entity.getRest().getTag())) {
                TradeDetailRestEntity restEntity = new TradeDetailRestEntity();
                restEntity.setType("备注:");
                restEntity.setValue(entity.getRest().getTag());
                list.add(restEntity);
            }
            if (!TextUtils.isEmpty(entity.getRest().getBlock())) {
                TradeDetailRestEntity restEntity = new TradeDetailRestEntity();
                restEntity.setType("区块链高度:");
                restEntity.setValue(entity.getRest().getBlock());
                list.add(restEntity);
            }
            if (!TextUtils.isEmpty(entity.getRest().getFee())) {
                TradeDetailRestEntity restEntity = new TradeDetailRestEntity();
                restEntity.setType("交易费:");
                // Fee and unit are joined with no separator, so "0.001" and "BTC" display as
                // "0.001BTC".
                restEntity.setValue(entity.getRest().getFee() + entity.getRest().getFee_unit());
                list.add(restEntity);
            }
            setAdapter();
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Called only after list is built, so the adapter stays null when the entity has no rest
     * object.
     */
    private void setAdapter() {
        adapter = new TradeDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
    }

    @OnClick({R.id.txt_id_td, R.id.img_copy_td})
    public void onViewClicked(View view) {
        // Tapping the id opens the explorer URL in the system browser and does nothing without
        // one; the copy icon copies txt_id only when it shows text.
        switch (view.getId()) {
            case R.id.txt_id_td:
                if (TextUtils.isEmpty(entity.getTx_explorer())) return;
                BasicHelper.openSystemBrowser(this, entity.getTx_explorer());
                break;
            case R.id.img_copy_td:
                if (!TextUtils.isEmpty(txt_id.getText().toString()))
                    BasicHelper.copy(this, txt_id);
                break;
        }
    }
}
