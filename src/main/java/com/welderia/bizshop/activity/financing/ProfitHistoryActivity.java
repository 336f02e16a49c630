/*
 * Shows the user's profit records as a paged list with pull-to-refresh and load-more, under a
 * header with the total profit in BTC and an estimate in fiat money. Every load goes through
 * setData, which sends two requests: the paged list through ProfitListPresenter and the totals
 * through MyFinancingPresenter. The results come back through the ProfitList and MyFinancing
 * callbacks. The shared page counter decides whether a result replaces the list (page 1) or is
 * appended, and it is stepped back when a later page fails. A filter popup, filled from static
 * lists in ConstantHelper, sets the month window and restarts loading at page 1.
 */
package com.welderia.bizshop.activity.financing;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.financing.ProfitListAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.FinancingTradeListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.MyFinancingEntity;
import com.welderia.bizshop.entity.ProfitListEntity;
import com.welderia.bizshop.entity.ProfitMonthEntity;
import com.welderia.bizshop.entity.ProfitOriginEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.GlobalHelper;
import com.welderia.bizshop.mvp.presenter.MyFinancingPresenter;
import com.welderia.bizshop.mvp.presenter.ProfitListPresenter;
import com.welderia.bizshop.mvp.view.MyFinancingView;
import com.welderia.bizshop.mvp.view.ProfitListView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.bizshop.widget.PHPopWindow;
import com.welderia.library.helper.ToastHelper;
import com.welderia.library.net.DataThrowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfitHistoryActivity extends BaseActivity implements MyFinancingView, ProfitListView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    @InjectView(R.id.myToolBar_ph)
    MyToolBar myToolBar;
    @InjectView(R.id.txt_currency_ph)
    TextView txt_currency;
    @InjectView(R.id.txt_cash_ph)
    TextView txt_cash;
    @InjectView(R.id.recyclerView_ph)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data_ph)
    LinearLayout layout_no_data;
    @InjectView(R.id.srl_ph)
    SwipeRefreshLayout srl;

    private ProfitListPresenter presenter;
    private MyFinancingPresenter myFinancingPresenter;
    /**
     * Latest totals received in MyFinancingSuccess.
     */
    private MyFinancingEntity entity;
    private ProfitListAdapter adapter;
    private PHPopWindow window;
    /**
     * Month filter chosen in the popup; while it is null or its count is 0, no month parameter is
     * sent.
     */
    private ProfitMonthEntity monthEntity;
    private ProfitOriginEntity originEntity;
    /**
     * One-based number of the page most recently requested; it is raised before a load-more
     * request and lowered again when that page fails, so the next attempt asks for the same page.
     */
    private int page;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_profit_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatuBarColor(true, myToolBar,false);

        initToolBar();
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The popup is dismissed on pause so it does not stay showing over an activity that is no
        // longer in front.
        if(window!=null)window.dismiss();
    }

    private void initToolBar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        myToolBar.setTxtRightColor(getResources().getColor(R.color.color_666));
        // The toolbar's right-hand text opens the filter popup.
        myToolBar.setTxtRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFilterPopupWindow();
            }
        });
    }

    private void init() {
        // Both presenters report back to this activity through the view callbacks further down.
        presenter = new ProfitListPresenter(this, this);
        myFinancingPresenter = new MyFinancingPresenter(this, this);

        //设置字体
        BasicHelper.setTypeface(txt_currency);

        setAdapter();

        initSwipeRefreshLayout();
    }

    private void initSwipeRefreshLayout() {
        // 设置下拉刷新的按钮的颜色
        srl.setColorSchemeResources(R.color.app_color);
        srl.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20), BasicHelper.dip2px(50));
        srl.setOnRefreshListener(this);
        // The spinner shows at once, but the first load is posted so that it runs after the
        // current setup has finished rather than inside onCreate.
        srl.setRefreshing(true);
        srl.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
    }

    /**
     * Used for the first load and after a filter is confirmed; unlike onRefresh it turns the
     * spinner on itself, because no pull gesture started it.
     */
    private void autoRefresh() {
        srl.setRefreshing(true);
        page = 1;
        setData();
    }

    private void setData() {
        //设置请求参数
        HashMap<String, Object> params = new HashMap<>();
        // The page goes out as a string and the limit as the integer 10; the end-of-list checks in
        // the callbacks depend on this page size.
        params.put("page", page + "");
        params.put("limit", 10);
        // The month parameter is sent only for a positive count, so a choice such as three months
        // sends month=3, while the count-0 entry sends nothing.
        if(monthEntity!=null&&monthEntity.getMonthCount()>0){
            params.put("month",monthEntity.getMonthCount());
        }
        presenter.profitList(params);

        HashMap<String, Object> financingParams = new HashMap<>();
        // The totals are fetched again on every page request, including load-more, with an empty
        // parameter map.
        myFinancingPresenter.myFinancing(financingParams);
    }

    private void setAdapter() {
        adapter = new ProfitListAdapter();
        adapter.setEnableLoadMore(true);
        // Binding the listener to recyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled near its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 过滤弹出框
     */
    private void initFilterPopupWindow() {
        // The popup is built only when both static lists hold at least one item. Otherwise
        // setPopupWindowData fills them and calls back here, so the second pass takes this branch.
        if (ConstantHelper.list_profit_month != null
                && ConstantHelper.list_profit_month.size() >= 1
                && ConstantHelper.list_profit_origin != null
                && ConstantHelper.list_profit_origin.size() >= 1) {

            // The window is created once and reused; later openings only refresh its adapter.
            // Confirming a filter stores both choices and reloads from page 1.
            if (window == null) {
                window = new PHPopWindow(this);
                window.setOnFilterConfirmListener(new PHPopWindow.OnFilterConfirmListener() {
                    @Override
                    public void onFilterConfirm(ProfitMonthEntity monthEntity, ProfitOriginEntity originEntity) {
                        page = 1;
                        ProfitHistoryActivity.this.monthEntity = monthEntity;
                        ProfitHistoryActivity.this.originEntity = originEntity;
                        ProfitHistoryActivity.this.autoRefresh();
                    }
                });
            } else {
                window.refreshAdapter();
            }
            //显示过滤弹出框
            window.showAsDropDown(myToolBar);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        } else {
            setPopupWindowData();
        }
    }

    /**
     * 设置过滤弹出框数据
     */
    private void setPopupWindowData() {
        //设置月份数据
        List<ProfitMonthEntity> list_month = new ArrayList<>();
        // Builds five month options with counts 0, 1, 3, 6 and 12; index 0 has count 0, which
        // setData treats as no month filter.
        for (int i = 0; i < 5; i++) {
            ProfitMonthEntity entity = new ProfitMonthEntity();
            switch (i) {
                case 0://全部
                    entity.setMonth("全部");
                    entity.setMonthCount(0);
                    break;
                case 1://一个月
                    entity.setMonth("一个月");
                    entity.setMonthCount(1);
                    break;
                case 2://三个月
                    entity.setMonth("三个月");
                    entity.setMonthCount(3);
                    break;
                case 3://六个月
                    entity.setMonth("六个月");
                    entity.setMonthCount(6);
                    break;
                case 4://一年
                    entity.setMonth("一年");
                    entity.setMonthCount(12);
                    break;
            }
            list_month.add(entity);
        }
        // The lists are kept in static fields, so they outlive this activity instance, and this
        // method only runs again while they are missing or empty.
        ConstantHelper.list_profit_month = list_month;

        //设置来源数据
        List<ProfitOriginEntity> list_origin = new ArrayList<>();
        // The origin list gets a single entry, with an empty id.
        ProfitOriginEntity entity = new ProfitOriginEntity();
        entity.setOrigin("全部");
        entity.setId("");
        list_origin.add(entity);
        ConstantHelper.list_profit_origin = list_origin;

        // This call does not recurse again, because both lists now hold at least one item.
        initFilterPopupWindow();
    }

    @Override
    public void ProfitListSuccess(String url, HttpResult<ProfitListEntity> entity) {
        // Only a first-page load stops the pull-to-refresh spinner; a load-more request uses the
        // adapter's own footer instead.
        if (page == 1) srl.setRefreshing(false);
        // Only code 2000 counts as success here; any other code falls through to the branch that
        // shows a toast.
        if (entity.getCode() == 2000) {
            if (entity.getData() != null && entity.getData().getData() != null) {
                if (page == 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    layout_no_data.setVisibility(View.GONE);
                    adapter.setNewData(entity.getData().getData());
                } else {
                    adapter.addData(entity.getData().getData());
                }

                // With a limit of 10 the threshold is 9: a page of 8 rows or fewer calls
                // loadMoreEnd and stops further loading, while 9 or 10 rows call loadMoreComplete
                // so that one more request can follow.
                if (entity.getData().getData().size() < (10 - 1))
                    adapter.loadMoreEnd();
                else
                    adapter.loadMoreComplete();
            } else {
                // With no data, page 1 shows the empty-state layout; a later page steps page back
                // and ends load-more.
                if (page == 1) {
                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                } else {
                    page--;
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // On a failure code, a later page steps back and calls loadMoreComplete, which leaves
            // the same page open to be retried.
            if (page == 1) {
                recyclerView.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
            } else {
                page--;
                adapter.loadMoreComplete();
            }
            ToastHelper.INSTANCE.shortToast(this, entity.getMsg());
        }
    }

    @Override
    public void ProfitListError(Throwable e) {
        if (page == 1) srl.setRefreshing(false);
        // A DataThrowable carries the raw response body. Its data object is serialized again with
        // fastjson, mapped to ProfitListEntity, and then handled like a successful list response.
        if (e instanceof DataThrowable) {
            String data = ((DataThrowable) e).getData();
            try {
                JSONObject obj = JSONObject.parseObject(data);
                JSONObject obj_data = obj.getJSONObject("data");
                String json_data = JSONObject.toJSONString(obj_data);
                ProfitListEntity profitList = JSONObject.parseObject(json_data, ProfitListEntity.class);
                if (profitList != null && profitList.getData() != null) {
                    if (page == 1) {
                        recyclerView.setVisibility(View.VISIBLE);
                        layout_no_data.setVisibility(View.GONE);
                        adapter.setNewData(profitList.getData());
                    } else {
                        adapter.addData(profitList.getData());
                    }
                    // Uses the same threshold as ProfitListSuccess: fewer than 9 rows ends
                    // load-more.
                    if (profitList.getData().size() < 9)
                        adapter.loadMoreEnd();
                    else
                        adapter.loadMoreComplete();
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
                e1.printStackTrace();
                // An unreadable body is a plain failure: a later page is asked for again.
                if (page != 1) {
                    page--;
                    adapter.loadMoreComplete();
                }
            }

        } else {
            // For any other error, page 1 shows the empty-state layout and a later page steps back
            // for a retry.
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
    public void MyFinancingSuccess(String url, HttpResult<MyFinancingEntity> entity) {
        if (entity.getCode() == 2000) {
            if (entity.getData() != null) {
                this.entity = entity.getData();

                //btc
                txt_currency.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(this.entity.getTotal_profit_btc()))));
                //转法币
                if (ConstantHelper.money_type == 0) {//cny
                    txt_cash.setText("≈" + GlobalHelper.INSTANCE.formatDecimal2(Double.parseDouble(this.entity.getTotal_profit_usd()) * ConstantHelper.rate_cny) + "CNY");
                } else {//usd
                    txt_cash.setText("≈" + GlobalHelper.INSTANCE.formatDecimal2(Double.parseDouble(this.entity.getTotal_profit_usd())) + "USD");
                }
            }
        } else {
            ToastHelper.INSTANCE.shortToast(ProfitHistoryActivity.this, entity.getMsg());
        }
    }

    @Override
    public void MyFinancingError(Throwable error) {
    }

    @Override
    public void onRefresh() {
        // The pull gesture already shows the spinner, so only the page is reset here.
        page = 1;
        setData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; the failure handlers lower it again, so a failed
        // page is asked for once more.
        page++;
        setData();
    }

    @Override
    public void FinancingDetailSuccess(String url, HttpResult<FinancingTradeListEntity> result) {

    }

    @Override
    public void FinancingDetailError(Throwable e) {

    }
}
