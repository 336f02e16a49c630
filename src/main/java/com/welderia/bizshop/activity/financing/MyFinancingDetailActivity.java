/*
 * Shows one financing plan that the list screen passes in as a Parcelable under the key entity,
 * inside the intent's bundle extra. init fills a header from that row: the held amount as amount
 * plus profit, the total profit, the plan title, the maturity text, the expected yearly rate and a
 * fiat value. It then sets up the trade-record list and posts an automatic load, which sends the
 * row's id as orderId to presenter.financingDetail; pull-to-refresh repeats the same request
 * without paging. The detail callbacks stop the spinner and choose between the list and the
 * no-data view.
 */
package com.welderia.bizshop.activity.financing;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.financing.FinancingTradeRecordAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.FinancingTradeListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.MyFinancingEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.GlobalHelper;
import com.welderia.bizshop.mvp.presenter.MyFinancingPresenter;
import com.welderia.bizshop.mvp.view.MyFinancingView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.library.helper.ToastHelper;

import java.util.HashMap;

/*
* 我的理财——理财计划列表——详情
* */
public class MyFinancingDetailActivity extends BaseActivity implements MyFinancingView, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.myToolBar_mfd)
    MyToolBar myToolBar;
    @InjectView(R.id.txt_currency_mfd)
    TextView txt_currency;
    @InjectView(R.id.txt_cash_mfd)
    TextView txt_cash;
    @InjectView(R.id.txt_time_mfd)
    TextView txt_time;
    @InjectView(R.id.txt_total_financing_mfd)
    TextView txt_total_financing;
    @InjectView(R.id.txt_annual_rate_mfd)
    TextView txt_annual_rate;
    @InjectView(R.id.recyclerView_mfd)
    RecyclerView recyclerView;
    @InjectView(R.id.srl_mfd)
    SwipeRefreshLayout srl;
    @InjectView(R.id.txt_cash_unit_mfd)
    TextView txt_cash_unit;
    @InjectView(R.id.layout_no_data_mfd)
    LinearLayout layout_no_data;

    private MyFinancingPresenter presenter;
    private FinancingTradeRecordAdapter adapter;
    /**
     * Holds the plan row handed over by the list screen; its id keys every request, and its
     * currency labels the header.
     */
    private MyFinancingEntity.DataEntity entity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_financing_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        presenter = new MyFinancingPresenter(this, this);
        BasicHelper.setTypeface(txt_currency);
        BasicHelper.setTypeface(txt_cash_unit);
        BasicHelper.setTypeface(txt_cash);

        // If the bundle extra or the row is missing, the rest of init is skipped, so no list is
        // set up and no request is made.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            entity = bundle.getParcelable("entity");
            if (entity != null) {
                // Held assets are amount plus profit in the row's own currency; for example, 1.5 +
                // 0.02 of a BTC plan shows "1.52 BTC".
                double amount_all = Double.parseDouble(entity.getAmount()) + Double.parseDouble(entity.getProfit());
                txt_currency.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(amount_all)) + " " + entity.getCurrency().toUpperCase());  //  持有资产

                // Profit alone, in the same currency, is shown with a leading plus sign.
                double accumulated_incomes = Double.parseDouble(entity.getProfit());
                txt_total_financing.setText("累计收益 +" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(accumulated_incomes)) + " " + entity.getCurrency().toUpperCase());

                // Plan details are optional; without them the title, maturity text and yearly rate
                // keep their layout defaults.
                if (entity.getCurrency_plan() != null) {
                    myToolBar.setTitle(entity.getCurrency_plan().getTitle());
                    txt_time.setText(entity.getCurrency_plan().getEnd_string() + "到期后返回钱包"); // 日期

                    // Yield is a fraction turned into a percentage, for example 0.085 × 100 = 8.5
                    // before formatDecimal2.
                    double yieldRate = entity.getCurrency_plan().getYield();
                    txt_annual_rate.setText("预期年化收益 +" + GlobalHelper.INSTANCE.formatDecimal2(yieldRate * 100) + "%");
                }

                // The fiat value covers the principal only: amount times price_usd, then times the
                // cached yuan rate when money_type is 0. For example, 2 × 30 × 7 = 420.
                if (entity.getCurrency_info() != null) {
                    if (ConstantHelper.money_type == 0) {
                        txt_cash_unit.setText("¥ ");
                        txt_cash.setText(GlobalHelper.INSTANCE.formatDecimal2(Double.parseDouble(entity.getAmount()) * entity.getCurrency_info().getPrice_usd() * ConstantHelper.rate_cny));  // 法币
                    } else {
                        txt_cash_unit.setText("$ ");
                        txt_cash.setText(GlobalHelper.INSTANCE.formatDecimal2(Double.parseDouble(entity.getAmount()) * entity.getCurrency_info().getPrice_usd()));  // 法币
                    }
                }

                // Both steps run only when a row is present, because setAdapter and setData read
                // fields of entity.
                setAdapter();
                initSwipeRefreshLayout();
            }
        }


    }

    private void initSwipeRefreshLayout() {
        srl.setColorSchemeResources(R.color.app_color);//刷新圈的颜色变化
        srl.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));//设置刷新圈的背景色
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20), BasicHelper.dip2px(50));
        srl.setOnRefreshListener(this);
        srl.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
    }

    /**
     * 进入页面自动刷新数据
     */
    private void autoRefresh() {
        // There is no page to reset here; every load fetches the whole record list for this order.
        srl.setRefreshing(true);
        setData();
    }

    private void setAdapter() {
        adapter = new FinancingTradeRecordAdapter();
        adapter.setCurrency(entity.getCurrency());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // A pull reloads the full record list, and the layout already shows its own spinner.
        setData();
    }

    private void setData() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("orderId", entity.getId() + "");
        presenter.financingDetail(data);
    }

    @Override
    protected void onDestroy() {
        presenter = null;
        super.onDestroy();
    }


    @Override
    public void FinancingDetailError(Throwable error) {
        // A failed load only stops the spinner; the rows and the no-data view stay as they were.
        srl.setRefreshing(false);
    }

    @Override
    public void FinancingDetailSuccess(String s, HttpResult<FinancingTradeListEntity> result) {
        srl.setRefreshing(false);
        if (result.getCode() == 2000) {
            // Records that arrive replace the current rows and hide the no-data view.
            if (result.getData() != null && result.getData().getContent() != null && result.getData().getContent().size() > 0) {
                adapter.setNewData(result.getData().getContent());
                layout_no_data.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                // An empty answer shows the no-data view only while the list is not visible, so
                // rows from an earlier load stay on screen.
                if (recyclerView.getVisibility() != View.VISIBLE) {
                    layout_no_data.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A non-success code shows the server message and follows the same rule for the
            // no-data view.
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
            if (recyclerView.getVisibility() != View.VISIBLE) {
                layout_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    // 我的理财
    @Override
    public void MyFinancingError(Throwable error) {
    }

    @Override
    public void MyFinancingSuccess(String s, HttpResult<MyFinancingEntity> result) {
    }
}
