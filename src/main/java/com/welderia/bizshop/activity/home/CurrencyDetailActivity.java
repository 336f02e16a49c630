/*
 * Shows one currency wallet: its balance, an estimated cash value and a paged, pull-to-refresh
 * list of its trade records. The wallet entity comes from the intent's "bundle" extra, and init
 * fills the header from it before the list loads. Three presenters send their results back through
 * the callback methods below, each of which closes the progress dialog its request opened. The
 * page field is shared by refresh, load-more and the record-list callbacks; a failed later page
 * steps it back. When a request fails with a DataThrowable, its error callback parses the raw
 * body's "data" and still shows the result.
 */
package com.welderia.bizshop.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.financing.FinancingDetailActivity;
import com.welderia.bizshop.adapter.CurrencyTradeRecordAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.BiPlanDetailEntity;
import com.welderia.bizshop.entity.CurrencyDetailEntity;
import com.welderia.bizshop.entity.FinancingBannerEntity;
import com.welderia.bizshop.entity.FinancingEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.RateEntity;
import com.welderia.bizshop.entity.ReceiveEntity;
import com.welderia.bizshop.entity.RecordEntity;
import com.welderia.bizshop.entity.TradeDetailEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.GlobalHelper;
import com.welderia.bizshop.helper.NoDoubleClickUtils;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.mvp.presenter.CurrencyDetailPresenter;
import com.welderia.bizshop.mvp.presenter.FinancingPresenter;
import com.welderia.bizshop.mvp.presenter.RatePresenter;
import com.welderia.bizshop.mvp.view.CurrencyDetailView;
import com.welderia.bizshop.mvp.view.FinancingView;
import com.welderia.bizshop.mvp.view.RateView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.library.helper.ToastHelper;
import com.welderia.library.net.DataThrowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurrencyDetailActivity extends BaseActivity implements FinancingView, CurrencyDetailView, RateView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.myToolBar_cd)
    MyToolBar myToolBar;
    @InjectView(R.id.txt_currency_cd)
    TextView txt_currency;
    @InjectView(R.id.txt_cash_cd)
    TextView txt_cash;
    @InjectView(R.id.img_currency_cd)
    ImageView img_currency;
    @InjectView(R.id.layout_send_cd)
    LinearLayout layout_send;
    @InjectView(R.id.layout_receive_cd)
    LinearLayout layout_receive;
    @InjectView(R.id.txt_rate_deteil_cd)
    TextView txt_rate_deteil;
    @InjectView(R.id.layout_rate_detail_cd)
    LinearLayout layout_rate_detail;
    @InjectView(R.id.recyclerView_cd)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data_cd)
    LinearLayout layout_no_data;
    @InjectView(R.id.srl_cd)
    SwipeRefreshLayout srl;
    @InjectView(R.id.layout_top_cd)
    LinearLayout layout_top;
    @InjectView(R.id.txt_no_data_cd)
    TextView txt_no_data;

    /**
     * Built in init with this activity as both context and callback view, so their replies arrive
     * in the Rate, RecordList, Receive, TradeDetail and Detail callbacks below.
     */
    private RatePresenter ratePresenter;
    private CurrencyDetailPresenter presenter;
    private FinancingPresenter financingPresenter;
    private CurrencyTradeRecordAdapter adapter;
    /**
     * Page number of the last record request: set to 1 by refresh, raised before a load-more
     * request, and lowered again by the callbacks when a later page fails, so the next load-more
     * asks for the same page.
     */
    private int page = 1;
    /**
     * Wallet entry passed in by the caller; if it is missing, init returns before the adapter and
     * refresh are set up.
     */
    private CurrencyDetailEntity entity;
    /**
     * When false, the toolbar and header get a gradient background and the rate-detail row is
     * hidden.
     */
    private boolean isYunWallet;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_currency_detail;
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
        ratePresenter = new RatePresenter(this, this);
        presenter = new CurrencyDetailPresenter(this, this);
        financingPresenter = new FinancingPresenter(this, this);
        BasicHelper.setTypeface(txt_currency);
        BasicHelper.setTypeface(txt_cash);
        // Without this extra only the presenters and typefaces are set up: there is no title, no
        // adapter and no first load.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null)
            return;
        isYunWallet = bundle.getBoolean("is_yun_wallet");
        entity = bundle.getParcelable("entity");
        if (!isYunWallet) {
            myToolBar.setMyBackground(R.drawable.shape_hd_detail_gradient);
            layout_top.setBackgroundResource(R.drawable.shape_hd_detail_gradient);
            layout_rate_detail.setVisibility(View.GONE);
        }

        // This check comes after the wallet flag is applied, so the styling still holds even when
        // no entity was passed.
        if (entity == null)
            return;

        if (entity.getCurrency() != null) {
            myToolBar.setTitle(entity.getCurrency().getCode() + "钱包");
            txt_no_data.setText("当前没有" + entity.getCurrency().getCode() + "资产，将资产转入BizPay钱包后可在此查看交易记录");
            // The large icon is tried first, then the small one, then the app logo.
            if (!TextUtils.isEmpty(entity.getCurrency().getIcon())) {
                BasicHelper.loadCircleImage(this, entity.getCurrency().getIcon(), img_currency);
            } else if (!TextUtils.isEmpty(entity.getCurrency().getIcon_small())) {
                BasicHelper.loadCircleImage(this, entity.getCurrency().getIcon_small(), img_currency);
            } else {
                BasicHelper.loadCircleImage(this, R.mipmap.logo, img_currency);
            }

            // The amount arrives as a string, so a non-numeric value makes Double.parseDouble
            // throw NumberFormatException.
            txt_currency.setText(GlobalHelper.INSTANCE.formatDecimal4(Double.parseDouble(entity.getAmount())) + " " + entity.getCurrency().getCode());
            // A money_type of 0 takes the CNY branch and any other value the USD branch; for
            // example, price_usd 2.5 times rate_cny 7 times amount 4 gives 70, which goes through
            // formatDecimal2 before " CNY" is added.
            if (ConstantHelper.money_type == 0) {
                //如果当前汇率大于0，按当前汇率显示，否则重新获取汇率
                if (ConstantHelper.rate_cny > 0) {
                    // rate_cny is a shared static, so once any RateSuccess has stored it, this
                    // screen skips the network fetch.
                    txt_cash.setText("≈ " + GlobalHelper.INSTANCE.formatDecimal2(entity.getCurrency().getPrice_usd() * ConstantHelper.rate_cny
                            * Double.parseDouble(entity.getAmount())) + " CNY");
                } else {
                    rate();
                }
            } else {
                txt_cash.setText("≈ " + GlobalHelper.INSTANCE.formatDecimal2(entity.getCurrency().getPrice_usd() * Double.parseDouble(entity.getAmount())) + " USD");
            }
            if (entity.getCurrency().getPlan() != null && entity.getCurrency().getPlan().size() > 0) {
                // Only the first plan is used, and its yield is multiplied by 100, so a yield of
                // 0.085 becomes 8.5 before formatting.
                txt_rate_deteil.setText("转入理财账户，年利率高达 +" + GlobalHelper.INSTANCE.formatDecimal2(entity.getCurrency().getPlan().get(0).getYield() * 100) + "% ↑");
            } else {
                layout_rate_detail.setVisibility(View.GONE);
            }
        }

        // The adapter must exist before the refresh setup, because the posted first load leads to
        // callbacks that write into it.
        setAdapter();
        initSwipeRefreshLayout();
    }

    /**
     * The dialog opened here is closed by DetailSuccess or DetailError; the id is sent as a
     * string.
     */
    private void getFinancingDetail(int id) {
        showDialog();
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", "" + id);
        financingPresenter.detail(data);
    }

    /**
     * RateSuccess and RateError both close this dialog.
     */
    private void rate() {
        showDialog();
        ratePresenter.rate();
    }

    private void initSwipeRefreshLayout() {
        srl.setColorSchemeResources(R.color.app_color);
        srl.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20), BasicHelper.dip2px(50));
        srl.setOnRefreshListener(this);
        // Posting the first load queues it behind work already on the main thread, instead of
        // running it inside onCreate.
        srl.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
    }

    /**
     * setRefreshing(true) only shows the spinner and does not call onRefresh, so the first page is
     * requested here directly.
     */
    private void autoRefresh() {
        srl.setRefreshing(true);
        page = 1;
        getRecordList();
    }

    /**
     * The adapter's load-more listener is tied to recyclerView and calls onLoadMoreRequested as
     * the list nears its end.
     */
    private void setAdapter() {
        adapter = new CurrencyTradeRecordAdapter();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps that NoDoubleClickUtils reports as a double click, so one item does
                // not start two detail requests.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The cast is needed because the listener gets the adapter without its item type.
                RecordEntity entity = (RecordEntity) adapter.getData().get(position);
                if (entity != null) {
                    getTradeDetail(entity.getId());
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The reply arrives in TradeDetailSuccess or TradeDetailError, which open TradeDetailActivity.
     */
    private void getTradeDetail(int id) {
        showDialog();
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", "" + id);
        presenter.tradeDetail(data);
    }

    @OnClick({R.id.layout_send_cd, R.id.layout_receive_cd, R.id.layout_rate_detail_cd})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", entity);
        // Send opens SendMoneyActivity with the SEND request code, and a RESULT_OK from it closes
        // this screen as well; receive and rate detail first make a network request.
        switch (view.getId()) {
            case R.id.layout_send_cd:
                BasicHelper.startActivityForResult(this, SendMoneyActivity.class, RequestCodeHelper.SEND, bundle);
                break;
            case R.id.layout_receive_cd:
                receive();
                break;
            case R.id.layout_rate_detail_cd:
                // Without at least one plan, a tap on the rate row does nothing.
                if (entity.getCurrency() == null || entity.getCurrency().getPlan() == null || entity.getCurrency().getPlan().size() < 1)
                    return;

                getFinancingDetail(entity.getCurrency().getPlan().get(0).getId());
                break;
        }
    }

    /**
     * 获取数字货币交易记录列表
     */
    private void getRecordList() {
        // No dialog is shown here; progress shows through the refresh spinner or the adapter's
        // load-more footer. Results go to RecordListSuccess or RecordListError, which read the
        // current page value.
        HashMap<String, Object> data = new HashMap<>();
        data.put("currency_id", "" + entity.getCurrency_id());
        data.put("page", page);
        data.put("take", "20");
        presenter.recordList(data);
    }

    /**
     * On success, the returned receive entity is handed to ReceiveMoneyAddrActivity under the
     * RECEIVE request code.
     */
    private void receive() {
        showDialog();
        HashMap<String, Object> data = new HashMap<>();
        data.put("currency_id", "" + entity.getCurrency_id());
        presenter.receive(data);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page goes up before the request, and the callbacks lower it again if that page
        // fails.
        page++;
        getRecordList();
    }

    @Override
    public void onRefresh() {
        // The swipe gesture already shows the spinner; only the page reset and the request are
        // needed.
        page = 1;
        getRecordList();
    }

    @Override
    protected void onDestroy() {
        // Only the rate presenter's reference is cleared; the other two are left as they are.
        ratePresenter = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from SEND or INVEST matters; each passes RESULT_OK back to this screen's
        // caller and closes it, and RECEIVE results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCodeHelper.SEND://如果是转账成功，则关闭
                    setResult(RESULT_OK);
                    finish();
                    break;
                case RequestCodeHelper.INVEST:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void RateSuccess(String tag, HttpResult<RateEntity> result) {
        dismissDialog();
        // Only code 2000 counts as success; any other code shows the server's message.
        if (result.getCode() == 2000) {
            if (result.getData() == null || result.getData().getRates() == null) {
                ToastHelper.INSTANCE.shortToast(this, "获取汇率信息失败，请稍候再试");
                return;
            }

            // The rate is stored in the shared static first, so later screens reuse it, and then
            // the same price times rate times amount formula as in init is applied.
            ConstantHelper.rate_cny = result.getData().getRates().getCNY();
            txt_cash.setText("≈ " + GlobalHelper.INSTANCE.formatDecimal2(entity.getCurrency().getPrice_usd() * ConstantHelper.rate_cny *
                    Double.parseDouble(entity.getAmount())) + " CNY");
        } else {
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
        }
    }

    @Override
    public void RateError(Throwable e) {
        // On failure the dialog is closed and txt_cash keeps whatever text it had.
        dismissDialog();
    }

    @Override
    public void RecordListSuccess(String tag, HttpResult<List<RecordEntity>> result) {
        // The spinner is only stopped for page 1, since only a refresh shows it.
        if (page == 1)
            srl.setRefreshing(false);

        if (result.getCode() == 2000) {
            if (result.getData() != null) {
                // An empty later page leaves the list visible; only an empty first page switches
                // to the no-data view.
                if (result.getData().size() < 1) {
                    if (page == 1) {
                        recyclerView.setVisibility(View.GONE);
                        layout_no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    layout_no_data.setVisibility(View.GONE);
                }

                if (page == 1) {
                    // Page 1 replaces the list, and later pages are appended.
                    adapter.setNewData(result.getData());
                } else {
                    adapter.addData(result.getData());
                }

                // The page size decides whether paging goes on: a page of 20 calls
                // loadMoreComplete so another page can load, while 12 calls loadMoreEnd and paging
                // stops. An empty later page also ends here without lowering page.
                if (result.getData().size() < 19) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                // Null data on a later page lowers page again and stops further loading.
                if (page == 1) {
                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                } else {
                    page--;
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // For an error code on a later page, page is lowered but load-more stays enabled, so
            // another scroll asks for the same page again.
            if (page == 1) {
                recyclerView.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
            } else {
                page--;
                adapter.loadMoreComplete();
            }
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
        }
    }

    @Override
    public void RecordListError(Throwable e) {
        if (page == 1)
            srl.setRefreshing(false);

        // A DataThrowable carries the raw response body; its "data" array is written back to a
        // string and parsed into RecordEntity objects, then handled just like the success path.
        if (e instanceof DataThrowable) {
            String data = ((DataThrowable) e).getData();

            List<RecordEntity> resultList;
            try {
                JSONObject dataObj = JSONObject.parseObject(data);
                JSONArray dataArr = dataObj.getJSONArray("data");
                String jsonString = JSONObject.toJSONString(dataArr);
                resultList = JSONObject.parseArray(jsonString, RecordEntity.class);

                if (resultList != null) {
                    if (resultList.size() < 1) {
                        if (page == 1) {
                            recyclerView.setVisibility(View.GONE);
                            layout_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        layout_no_data.setVisibility(View.GONE);
                    }

                    if (page == 1) {
                        adapter.setNewData(resultList);
                    } else {
                        adapter.addData(resultList);
                    }

                    if (resultList.size() < 19) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    if (page == 1) {
                        recyclerView.setVisibility(View.GONE);
                        layout_no_data.setVisibility(View.VISIBLE);
                    } else {
                        page--;
                        adapter.loadMoreEnd();
                    }
                }
            } catch (Exception e1) {
                // If parsing fails, page 1 leaves the views as they were, and a later page lowers
                // page and keeps load-more enabled.
                e1.printStackTrace();
                if (page > 1) {
                    page--;
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // Any other error shows the no-data view on page 1, or lowers page on later pages.
            if (page == 1) {
                recyclerView.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
            } else {
                page--;
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void ReceiveSuccess(String tag, HttpResult<ReceiveEntity> result) {
        dismissDialog();
        if (result.getCode() == 2000) {
            if (result.getData() == null) {
                ToastHelper.INSTANCE.shortToast(this, "该币种暂不能接收");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("entity", result.getData());
            BasicHelper.startActivityForResult(this, ReceiveMoneyAddrActivity.class, RequestCodeHelper.RECEIVE, bundle);
        } else
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
    }

    @Override
    public void ReceiveError(Throwable e) {
        dismissDialog();
        // A failure that is not a DataThrowable only closes the dialog; otherwise the body's
        // "data" object is parsed into a ReceiveEntity and opened the same way as on success, and
        // a parse failure is only printed.
        if (e instanceof DataThrowable) {
            ReceiveEntity receiveEntity;
            String data = ((DataThrowable) e).getData();
            try {
                JSONObject dataObj = JSONObject.parseObject(data);
                JSONObject dataData = dataObj.getJSONObject("data");
                receiveEntity = JSONObject.parseObject(JSONObject.toJSONString(dataData), ReceiveEntity.class);

                if (receiveEntity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("entity", receiveEntity);
                    BasicHelper.startActivityForResult(this, ReceiveMoneyAddrActivity.class, RequestCodeHelper.RECEIVE, bundle);
                } else {
                    ToastHelper.INSTANCE.shortToast(this, "该币种暂不能接收");
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void TradeDetailSuccess(String tag, HttpResult<TradeDetailEntity> result) {
        dismissDialog();
        if (result.getCode() == 2000) {
            if (result.getData() == null) {
                ToastHelper.INSTANCE.shortToast(this, "该交易记录暂无详情");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("entity", result.getData());
            BasicHelper.startActivity(this, TradeDetailActivity.class, bundle);
        } else {
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
        }
    }

    @Override
    public void TradeDetailError(Throwable e) {
        dismissDialog();
        // Mirrors ReceiveError: the body's "data" object becomes a TradeDetailEntity, and a parse
        // failure is only printed.
        if (e instanceof DataThrowable) {
            TradeDetailEntity detailEntity;
            String data = ((DataThrowable) e).getData();
            try {
                JSONObject dataObj = JSONObject.parseObject(data);
                JSONObject dataData = dataObj.getJSONObject("data");
                detailEntity = JSONObject.parseObject(JSONObject.toJSONString(dataData), TradeDetailEntity.class);

                if (detailEntity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("entity", detailEntity);
                    BasicHelper.startActivity(this, TradeDetailActivity.class, bundle);
                } else {
                    ToastHelper.INSTANCE.shortToast(this, "该交易记录暂无详情");
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * FinancingView requires these callbacks, but this screen only calls
     * financingPresenter.detail, so the list and banner callbacks are left empty.
     */
    @Override
    public void ListSuccess(String tag, HttpResult<FinancingEntity> result) {

    }

    @Override
    public void ListError(Throwable e) {

    }

    @Override
    public void DetailSuccess(String tag, HttpResult<BiPlanDetailEntity> result) {
        dismissDialog();
        if (result.getCode() == 2000) {
            if (result.getData() == null) {
                ToastHelper.INSTANCE.shortToast(this, "暂无该理财详情");
                return;
            }
            Intent intent = new Intent(this, FinancingDetailActivity.class);
            intent.putExtra("entity", result.getData());
            startActivityForResult(intent, RequestCodeHelper.INVEST);
        } else {
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
        }
    }

    @Override
    public void DetailError(Throwable e) {
        dismissDialog();
    }

    @Override
    public void BannerSuccess(String tag, HttpResult<FinancingBannerEntity> result) {

    }

    @Override
    public void BannerError(Throwable e) {

    }
}
