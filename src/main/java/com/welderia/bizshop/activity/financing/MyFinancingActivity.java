/*
 * Shows the user's financing holdings: a header with the BTC total, its fiat value and the total
 * profit, above a paged list of plans. After setup, a posted autoRefresh loads page 1.
 * Pull-to-refresh also restarts at page 1, load-more advances page, and each path goes through
 * setData to presenter.myFinancing. MyFinancingSuccess and MyFinancingError read the shared page
 * field to choose between replacing and appending rows, and they step page back when a later page
 * yields nothing. When yuan display is chosen but no rate is cached, the rate is fetched and
 * RateSuccess fills the fiat fields from the stored entity.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.financing.FinancingBiPlanAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.FinancingTradeListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.MyFinancingEntity;
import com.welderia.bizshop.entity.RateEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.GlobalHelper;
import com.welderia.bizshop.helper.NoDoubleClickUtils;
import com.welderia.bizshop.mvp.presenter.MyFinancingPresenter;
import com.welderia.bizshop.mvp.presenter.RatePresenter;
import com.welderia.bizshop.mvp.view.MyFinancingView;
import com.welderia.bizshop.mvp.view.RateView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.library.helper.ToastHelper;

import java.util.HashMap;

/*
* 我的理财   我的理财——理财计划
* */
public class MyFinancingActivity extends BaseActivity implements RateView, MyFinancingView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.myToolBar_mf)
    MyToolBar myToolBar;
    @InjectView(R.id.txt_currency_mf)
    TextView txt_currency;
    @InjectView(R.id.txt_cash_mf)
    TextView txt_cash;
    @InjectView(R.id.layout_total_financing_mf)
    LinearLayout layout_total_financing;
    @InjectView(R.id.layout_add_financing_mf)
    LinearLayout layout_add_financing;
    @InjectView(R.id.layout_no_record_mf)
    LinearLayout layout_no_record;
    @InjectView(R.id.recyclerView_bi_plan_mf)
    RecyclerView recyclerView;
    @InjectView(R.id.srl_bi_plan_mf)
    SwipeRefreshLayout srl;
    @InjectView(R.id.layout_more_financing_mf)
    LinearLayout layout_more_financing;
    @InjectView(R.id.layout_bi_plan_mf)
    LinearLayout layout_bp;
    @InjectView(R.id.txt_total_financing_mf)
    TextView txt_total_financing;
    @InjectView(R.id.txt_cash_unit_mf)
    TextView txt_cash_unit;


    private MyFinancingPresenter presenter;
    private RatePresenter ratePresenter;
    private FinancingBiPlanAdapter adapter;

    /**
     * Holds the page requested last, counted from 1. It is advanced before a load-more request and
     * decremented when that page fails or is empty, so the next scroll asks for the same page
     * again.
     */
    private int page = 1;
    /**
     * Holds the summary from the latest successful response. RateSuccess reads its USD totals, and
     * a tap on the total-profit layout is ignored while it is null.
     */
    private MyFinancingEntity entity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_financing;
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
        ratePresenter = new RatePresenter(this, this);

        BasicHelper.setTypeface(txt_currency);
        BasicHelper.setTypeface(txt_cash_unit);
        BasicHelper.setTypeface(txt_cash);

        // The adapter must exist before the first request goes out, because the response callback
        // writes rows into it.
        setAdapter();
        initSwipeRefreshLayout();
    }

    private void initSwipeRefreshLayout() {
        srl.setColorSchemeResources(R.color.app_color);//刷新圈的颜色变化
        srl.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));//设置刷新圈的背景色
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20), BasicHelper.dip2px(50));
        srl.setOnRefreshListener(this);
        // Posting defers the first load until the current UI work has finished, so the spinner
        // starts on a view that is already laid out.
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
        // setRefreshing(true) only shows the spinner and does not call onRefresh, so the load is
        // started here directly.
        srl.setRefreshing(true);
        page = 1;
        setData();
    }

    private void setData() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("page", page + "");
        // The page size is fixed at 20, and the under-19 check in MyFinancingSuccess is measured
        // against this size.
        data.put("limit", "20");
        presenter.myFinancing(data);
    }

    private void setAdapter() {
        adapter = new FinancingBiPlanAdapter();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap that NoDoubleClickUtils reports as a double click is dropped, so one row
                // does not open the detail screen twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                MyFinancingEntity.DataEntity entity = (MyFinancingEntity.DataEntity) adapter.getData().get(position);
                if (entity != null) {
                    Bundle bundle = new Bundle();
                    // The row travels as a Parcelable under the key entity, which is the key
                    // MyFinancingDetailActivity reads it back with.
                    bundle.putParcelable("entity", entity);
                    BasicHelper.startActivity(MyFinancingActivity.this, MyFinancingDetailActivity.class, bundle);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; the response callbacks roll it back when that
        // page brings no rows.
        page++;
        setData();
    }

    @Override
    public void onRefresh() {
        // No setRefreshing call is needed here, because the layout shows its own spinner during a
        // pull. Page 1 makes the response replace the list.
        page = 1;
        setData();
    }

    @Override
    protected void onDestroy() {
        presenter = null;
        ratePresenter = null;
        super.onDestroy();
    }

    /**
     * 我的理财
     */
    @Override
    public void MyFinancingError(Throwable error) {
        // A failed first page stops the spinner and swaps the list for the no-record view. A
        // failed later page steps back, for example from 3 to 2, and loadMoreComplete lets the
        // next scroll request page 3 again.
        if (page == 1) {
            srl.setRefreshing(false);
            layout_no_record.setVisibility(View.VISIBLE);
            layout_bp.setVisibility(View.GONE);
        } else {
            page--;
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void MyFinancingSuccess(String s, HttpResult<MyFinancingEntity> result) {
        // Only the first page uses the swipe spinner; later pages are signalled through the
        // adapter's load-more footer below.
        if (page == 1) {
            srl.setRefreshing(false);
        }
        // Code 2000 counts as success; any other code takes the last branch.
        if (result.getCode() == 2000) {
            entity = result.getData();
            if (entity != null) {
                // The BTC total arrives as a string. It is parsed, formatted with formatDecimal8
                // and passed through removeAllEndZero before the unit is appended.
                txt_currency.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(entity.getTotal_amount_btc()))) + " BTC");

                // A money_type of 0 shows yuan. With no positive cached rate, the rate is
                // requested and RateSuccess fills the fiat fields later. Otherwise the USD totals
                // are converted here, for example 100 USD at a rate of 7 gives 700 before
                // formatting.
                if (ConstantHelper.money_type == 0) {
                    if (ConstantHelper.rate_cny <= 0) {
                        ratePresenter.rate();
                    } else {
                        txt_cash_unit.setText("¥ ");
                        txt_cash.setText(GlobalHelper.INSTANCE.formatDecimal2(Double.parseDouble(entity.getTotal_amount_usd()) * ConstantHelper.rate_cny));
                        txt_total_financing.setText("¥" + GlobalHelper.INSTANCE.formatDecimal2(Double.parseDouble(entity.getTotal_profit_usd()) * ConstantHelper.rate_cny) + "CNY");
                    }
                } else {
                    txt_cash_unit.setText("$ ");
                    txt_cash.setText(GlobalHelper.INSTANCE.formatDecimal2(Double.parseDouble(entity.getTotal_amount_usd())));
                    txt_total_financing.setText("$" + GlobalHelper.INSTANCE.formatDecimal2(Double.parseDouble(entity.getTotal_profit_usd())) + "USD");
                }

                if (entity.getData() != null && entity.getData().size() > 0) {
                    // Page 1 replaces the rows and makes the list visible; a later page appends to
                    // the rows already shown.
                    if (page == 1) {
                        layout_no_record.setVisibility(View.GONE);
                        layout_bp.setVisibility(View.VISIBLE);
                        adapter.setNewData(entity.getData());
                    } else {
                        adapter.addData(entity.getData());
                    }

                    // 判断有多少条数据
                    if (entity.getData().size() < 19) {
                        adapter.loadMoreEnd();//当前条数小于19条，不显示footview
                    } else {
                        adapter.loadMoreComplete();//当前条数不少于19条，隐藏footview,并可以重新监听滚动事件
                    }
                } else {
                    // An empty first page shows the no-record view; an empty later page steps page
                    // back and ends paging.
                    if (page == 1) {
                        layout_no_record.setVisibility(View.VISIBLE);
                        layout_bp.setVisibility(View.GONE);
                    } else {
                        page--;
                        adapter.loadMoreEnd();
                    }
                }
            } else if (page != 1) {
                page--;
                adapter.loadMoreEnd();
            }
        } else {
            // A non-success code is handled like a network error, except that the server's message
            // is also shown as a toast.
            if (page == 1) {
                layout_no_record.setVisibility(View.VISIBLE);
                layout_bp.setVisibility(View.GONE);
            } else {
                page--;
                adapter.loadMoreComplete();
            }
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
        }
    }

    /**
     * 汇率
     */
    @Override
    public void RateError(Throwable error) {

    }

    @Override
    public void RateSuccess(String s, HttpResult<RateEntity> result) {
        if (result.getCode() == 2000) {
            if (result.getData() != null && result.getData().getRates() != null) {
                // The rate is kept in the static ConstantHelper.rate_cny, so later summaries
                // convert directly without another rate request.
                ConstantHelper.rate_cny = result.getData().getRates().getCNY();
                txt_cash_unit.setText("¥ ");
                // The rate is only requested from MyFinancingSuccess after entity has been set,
                // which is what lets this line read its USD totals.
                txt_cash.setText(GlobalHelper.INSTANCE.formatDecimal2(Double.parseDouble(entity.getTotal_amount_usd()) * ConstantHelper.rate_cny));
                txt_total_financing.setText("¥" + GlobalHelper.INSTANCE.formatDecimal2(Double.parseDouble(entity.getTotal_profit_usd()) * ConstantHelper.rate_cny) + "CNY");
            } else {
                ToastHelper.INSTANCE.shortToast(this, "获取汇率信息失败，请稍候再试");
            }
        } else {
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
        }
    }

    /**
     * 我的理财详情
     */
    @Override
    public void FinancingDetailError(Throwable error) {

    }

    @Override
    public void FinancingDetailSuccess(String s, HttpResult<FinancingTradeListEntity> result) {

    }

    /**
     * The view injector attaches the listeners that call this method, and the view id tells the
     * three layouts apart.
     */
    @OnClick({R.id.layout_add_financing_mf, R.id.layout_more_financing_mf, R.id.layout_total_financing_mf})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // Adding and more both simply close this screen.
            case R.id.layout_add_financing_mf: // 追加理财
                finish();
                break;
            case R.id.layout_total_financing_mf: // 累计收益
                // Profit history opens only after a summary has loaded.
                if (entity == null) {
                    return;
                }
                BasicHelper.startActivity(MyFinancingActivity.this, ProfitHistoryActivity.class);
                break;
            case R.id.layout_more_financing_mf: // 更多
                finish();
                break;
        }
    }


}
