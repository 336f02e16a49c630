/*
 * Lists currencies that the user can add to or remove from a wallet, with filters by plan and by
 * added state. The presenter fetches the list and answers through the AddCurrencyView callbacks.
 * Those callbacks store the full list, build the subset for the active status filter and hand it
 * to the adapter. A filter tap changes status, restyles the chosen option, and reuses cached data
 * when it fits or fetches again when it does not. An item's button sends an add or remove request,
 * isEnabled blocks a second one while it is pending, and a successful reply refetches the list.
 */
package com.welderia.bizshop.activity.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.AddCurrencyAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.CurrencyEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.helper.UtilsStyle;
import com.welderia.bizshop.mvp.presenter.AddCurrencyPresenter;
import com.welderia.bizshop.mvp.view.AddCurrencyView;
import com.welderia.library.helper.ToastHelper;
import com.welderia.library.net.DataThrowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddCurrencyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AddCurrencyView {
    @InjectView(R.id.img_back_ac)
    ImageView img_back;
    @InjectView(R.id.txt_filter_ac)
    TextView txt_filter;
    @InjectView(R.id.recyclerView_ac)
    RecyclerView recyclerView;
    @InjectView(R.id.srl_ac)
    SwipeRefreshLayout srl;
    @InjectView(R.id.txt_yun_all_ac)
    TextView txt_yun_all;
    @InjectView(R.id.txt_yun_increase_ac)
    TextView txt_yun_increase;
    @InjectView(R.id.txt_yun_added_ac)
    TextView txt_yun_added;
    @InjectView(R.id.txt_yun_no_add_ac)
    TextView txt_yun_no_add;
    @InjectView(R.id.layout_yun_filter_ac)
    RelativeLayout layout_yun_filter;
    @InjectView(R.id.txt_hd_all_ac)
    TextView txt_hd_all;
    @InjectView(R.id.txt_hd_added_ac)
    TextView txt_hd_added;
    @InjectView(R.id.txt_hd_no_add_ac)
    TextView txt_hd_no_add;
    @InjectView(R.id.layout_hd_filter_ac)
    RelativeLayout layout_hd_filter;
    @InjectView(R.id.layout_search_ac)
    LinearLayout layout_search;
    private int status=0;//0 全部 1 有计划 2 已添加 3 未添加
    /**
     * Created in init and set to null in onDestroy; it answers through this activity's
     * AddCurrencyView callbacks.
     */
    private AddCurrencyPresenter presenter;
    /**
     * Built in setAdapter with the wallet flag, so isYunWallet must already be read from the
     * intent when it is created.
     */
    private AddCurrencyAdapter adapter;
    /**
     * list holds the last fetched data. list_increase (items with a non-empty plan), list_added
     * (show == 1) and list_add (show == 0) are filled only for the status active when a fetch
     * returns; the others are then null, as is a filter never visited.
     */
    private List<CurrencyEntity> list, list_add, list_increase, list_added;
    /**
     * Cleared when an add or remove is sent and set again in each of the four add/remove
     * callbacks, so item buttons do nothing until the pending request answers.
     */
    private boolean isEnabled = true;//true onclick false 不生效
    /**
     * Stays false, meaning the HD panel and layout, when the intent carries no bundle.
     */
    private boolean isYunWallet;//true 云钱包 false hd钱包

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_currcency;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(AddCurrencyActivity.this);//透明
        //设置沉浸式状态栏

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Android 6.0
            UtilsStyle.setStatusBarMode(AddCurrencyActivity.this, true);
        } else {
            setStatuBarColor(true);
        }
        // init uses srl and recyclerView, so the views must already be bound when it runs.
        init();
    }

    /**
     * Order matters. The wallet flag is read before setAdapter, which passes it to the adapter.
     * The first fetch starts only at the end of initSwipeRefreshLayout, after the adapter is
     * attached, so the reply always has an adapter to fill.
     */
    private void init() {
        presenter = new AddCurrencyPresenter(AddCurrencyActivity.this, this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // Defaults to false (HD wallet) when the key is missing from the bundle.
            isYunWallet = bundle.getBoolean("is_yun_wallet", false);
        }
        setAdapter();
        initSwipeRefreshLayout();
    }

    /**
     * Styles the pull-to-refresh spinner, registers this activity for pulls, then starts the first
     * load.
     */
    private void initSwipeRefreshLayout() {
        srl.setColorSchemeResources(R.color.app_color);        //设置刷新时动画的颜色，可以设置4个
        srl.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));   //设置刷新动画的背景颜色
        // The spinner starts 20 dp from the top and comes to rest at 50 dp; both values are
        // converted to pixels.
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20), BasicHelper.dip2px(50));       //设置刷新动画开始的位置
        srl.setOnRefreshListener(this);
        setData();//获取数据
    }

    private void setAdapter() {
        adapter = new AddCurrencyAdapter(isYunWallet);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data. That is whichever full or
                // filtered list was last set, so position indexes into that list.
                CurrencyEntity data = (CurrencyEntity) adapter.getData().get(position);
                if (null != data) {
                    switch (view.getId()) {
                        case R.id.txt_btn:
                            // Drops taps while an add or remove request is still pending.
                            if (!isEnabled) return;
                            isEnabled = false;
                            HashMap<String, Object> params = new HashMap<>();
                            // The id is sent as a string, not a number.
                            params.put("currency_id", data.getId() + "");
                            // show 0 marks a currency not yet added, so the button adds it; any
                            // other value removes it.
                            if (data.getShow() == 0) {//添加
                                showDialog();
                                presenter.add(params);
                            } else {//移除
                                showDialog();
                                presenter.remove(params);
                            }
                            // Set as soon as a request is sent, so the screen that opened this one
                            // gets RESULT_OK on return, whatever the request's outcome.
                            setResult(RESULT_OK);
                            break;
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(AddCurrencyActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
    }

    @OnClick({R.id.img_back_ac,//返回
            R.id.layout_search_ac,//搜索
            R.id.txt_filter_ac,//筛选
            R.id.txt_yun_all_ac,//云钱包 全部
            R.id.txt_yun_increase_ac,//云钱包 有计划
            R.id.txt_yun_added_ac,//云钱包 已添加
            R.id.txt_yun_no_add_ac,//云钱包 未添加
            R.id.txt_hd_all_ac,//hd钱包 全部
            R.id.txt_hd_added_ac,//hd钱包 已添加
            R.id.txt_hd_no_add_ac,//hd钱包 未添加
            R.id.layout_yun_filter_ac,//筛选布局
            R.id.layout_hd_filter_ac//筛选布局
    })
    public void onViewClicked(View view) {
        // status runs 0 to 3: all, planned, added, not added. Each filter option closes its panel,
        // dims the previously chosen option with color_87888B and highlights itself with
        // color_222. It then sets status and shows the cached subset if one exists, or fetches
        // otherwise.
        switch (view.getId()) {
            case R.id.img_back_ac:
                finish();
                break;
            case R.id.layout_search_ac:
                // The search screen gets the wallet flag and the last fetched full list. A
                // RESULT_OK from it comes back through onActivityResult, which refetches.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_yun_wallet", isYunWallet);
                bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
                BasicHelper.startActivityForResult(AddCurrencyActivity.this, SearchCurrencyActivity.class, RequestCodeHelper.SEARCH_CURRENCY, bundle);
                break;
            case R.id.txt_filter_ac://筛选
                // Only the panel for the current wallet type opens; an option tap or a tap on the
                // panel closes it again.
                if (isYunWallet) {//云钱包
                    layout_yun_filter.setVisibility(View.VISIBLE);
                } else {//hd钱包
                    layout_hd_filter.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.txt_yun_all_ac://云钱包 全部
                layout_yun_filter.setVisibility(View.GONE);
                // Choosing the current filter again only closes the panel.
                if (status == 0) return;
                // Only the previously highlighted option needs dimming, so there is one case for
                // each other status reachable from this panel.
                switch (status) {
                    case 1:
                        txt_yun_all.setTextColor(getResources().getColor(R.color.color_222));
                        txt_yun_increase.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    case 2:
                        txt_yun_all.setTextColor(getResources().getColor(R.color.color_222));
                        txt_yun_added.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    case 3:
                        txt_yun_all.setTextColor(getResources().getColor(R.color.color_222));
                        txt_yun_no_add.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    default:
                        break;
                }
                status = 0;
                // The full list is reused when it holds at least one item. An empty or missing
                // list triggers a fetch, and its reply is shown as status 0.
                if (list != null && list.size() >= 1) {
                    adapter.setNewData(list);
                } else setData();
                break;
            case R.id.txt_yun_increase_ac://云钱包 有计划
                layout_yun_filter.setVisibility(View.GONE);
                if (status == 1) return;
                switch (status) {
                    case 0:
                        txt_yun_increase.setTextColor(getResources().getColor(R.color.color_222));
                        txt_yun_all.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    case 2:
                        txt_yun_increase.setTextColor(getResources().getColor(R.color.color_222));
                        txt_yun_added.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    case 3:
                        txt_yun_increase.setTextColor(getResources().getColor(R.color.color_222));
                        txt_yun_no_add.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    default:
                        break;
                }
                status = 1;
                // A subset exists only for the status that was active at the last reply, so coming
                // from another filter it is null and this branch refetches. For example, switching
                // from 2 to 1 after a load leaves list_increase null, so setData runs, and its
                // reply builds list_increase.
                if (list != null && list.size() >= 1 && list_increase != null && list_increase.size() >= 1)
                    adapter.setNewData(list_increase);
                else setData();
                break;

            case R.id.txt_yun_added_ac://云钱包 已添加
                layout_yun_filter.setVisibility(View.GONE);
                if (status == 2) return;
                switch (status) {
                    case 0:
                        txt_yun_added.setTextColor(getResources().getColor(R.color.color_222));
                        txt_yun_all.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    case 1:
                        txt_yun_added.setTextColor(getResources().getColor(R.color.color_222));
                        txt_yun_increase.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    case 3:
                        txt_yun_added.setTextColor(getResources().getColor(R.color.color_222));
                        txt_yun_no_add.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    default:
                        break;
                }
                status = 2;
                if (list != null && list.size() >= 1 && list_added != null && list_added.size() >= 1)
                    adapter.setNewData(list_added);
                else setData();
                break;
            case R.id.txt_yun_no_add_ac://云钱包 未添加
                layout_yun_filter.setVisibility(View.GONE);
                if (status == 3) return;
                switch (status) {
                    case 0:
                        txt_yun_no_add.setTextColor(getResources().getColor(R.color.color_222));
                        txt_yun_all.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    case 1:
                        txt_yun_no_add.setTextColor(getResources().getColor(R.color.color_222));
                        txt_yun_increase.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    case 2:
                        txt_yun_no_add.setTextColor(getResources().getColor(R.color.color_222));
                        txt_yun_added.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    default:
                        break;
                }
                status = 3;
                if (list != null && list.size() >= 1 && list_add != null && list_add.size() >= 1)
                    adapter.setNewData(list_add);
                else setData();
                break;
            case R.id.layout_yun_filter_ac:
                // A tap on the panel outside its options closes it. The option views have their
                // own listeners, so their taps arrive under their own ids.
                if (layout_yun_filter.getVisibility() == View.VISIBLE) {
                    layout_yun_filter.setVisibility(View.GONE);
                }
                break;
            case R.id.txt_hd_all_ac://hd钱包 全部
                layout_hd_filter.setVisibility(View.GONE);
                if (status == 0) return;
                // The HD panel has no plan option, so status 1 is never set from here and only 2
                // and 3 need dimming.
                switch (status) {
                    case 2:
                        txt_hd_all.setTextColor(getResources().getColor(R.color.color_222));
                        txt_hd_added.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    case 3:
                        txt_hd_all.setTextColor(getResources().getColor(R.color.color_222));
                        txt_hd_no_add.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    default:
                        break;

                }
                status = 0;
                // Same reuse rule as the yun All option: a non-empty full list is shown directly,
                // otherwise it is fetched again.
                if (list != null && list.size() >= 1) adapter.setNewData(list);
                else setData();
                break;
            case R.id.txt_hd_added_ac://hd钱包 已添加
                layout_hd_filter.setVisibility(View.GONE);
                if (status == 2) return;
                switch (status) {
                    case 0:
                        txt_hd_added.setTextColor(getResources().getColor(R.color.color_222));
                        txt_hd_all.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    case 3:
                        txt_hd_added.setTextColor(getResources().getColor(R.color.color_222));
                        txt_hd_no_add.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    default:
                        break;

                }
                status = 2;
                if (list != null && list.size() >= 1 && list_added != null && list_added.size() >= 1)
                    adapter.setNewData(list_added);
                else setData();
                break;
            case R.id.txt_hd_no_add_ac://hd钱包 未添加
                layout_hd_filter.setVisibility(View.GONE);
                if (status == 3) return;
                switch (status) {
                    case 0:
                        txt_hd_no_add.setTextColor(getResources().getColor(R.color.color_222));
                        txt_hd_all.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    case 2:
                        txt_hd_no_add.setTextColor(getResources().getColor(R.color.color_222));
                        txt_hd_added.setTextColor(getResources().getColor(R.color.color_87888B));
                        break;
                    default:
                        break;

                }
                status = 3;
                if (list != null && list.size() >= 1 && list_add != null && list_add.size() >= 1)
                    adapter.setNewData(list_add);
                else setData();
                break;
            case R.id.layout_hd_filter_ac:
                if (layout_hd_filter.getVisibility() == View.VISIBLE) {
                    layout_hd_filter.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public void GetCurrencyListSuccess(String s, final HttpResult<List<CurrencyEntity>> httpResult) {
        srl.setRefreshing(false);
        if (httpResult.getCode() == 2000) {
            if (httpResult.getData() != null) {
                // list always holds the full reply, which the All filters and the search screen
                // reuse.
                list = httpResult.getData();
                // The subsets of the other filters are of the older data: they are built again
                // from a fresh fetch when chosen.
                list_increase = list_added = list_add = null;
                switch (status) {
                    case 0:
                        adapter.setNewData(httpResult.getData());
                        break;
                    case 1:
                        // The list is created lazily and then cleared rather than replaced.
                        if (list_increase == null)
                            list_increase = new ArrayList<CurrencyEntity>();
                        list_increase.clear();
                        for (CurrencyEntity currencyEntity : list) {
                            // An item counts as planned when its plan list is present and holds at
                            // least one entry.
                            if (currencyEntity.getPlan() != null && currencyEntity.getPlan().size() > 0) {
                                list_increase.add(currencyEntity);
                            }
                        }
                        adapter.setNewData(list_increase);
                        break;
                    case 2:
                        if (list_added == null)
                            list_added = new ArrayList<CurrencyEntity>();
                        list_added.clear();
                        for (CurrencyEntity currencyEntity : list) {
                            // show 1 marks an added currency; the not-added filter below uses show
                            // 0.
                            if (currencyEntity.getShow() == 1) {
                                list_added.add(currencyEntity);
                            }
                        }
                        adapter.setNewData(list_added);
                        break;
                    case 3:
                        if (list_add == null)
                            list_add = new ArrayList<CurrencyEntity>();
                        list_add.clear();
                        for (CurrencyEntity currencyEntity : list) {
                            if (currencyEntity.getShow() == 0) {
                                list_add.add(currencyEntity);
                            }
                        }
                        adapter.setNewData(list_add);
                        break;
                }
            } else
                ToastHelper.INSTANCE.shortToast(AddCurrencyActivity.this, "暂时没有货币");
        } else
            ToastHelper.INSTANCE.shortToast(AddCurrencyActivity.this, httpResult.getMsg());
    }

    @Override
    public void GetCurrencyListError(Throwable throwable) {
        // A DataThrowable carries the raw response body. If that body parses to a currency list,
        // it is shown exactly as a successful reply would be. Any other throwable only stops the
        // spinner and shows no message.
        srl.setRefreshing(false);
        if (throwable instanceof DataThrowable) {
            String response = ((DataThrowable) throwable).getData();
            try {
                JSONObject jsonObject = JSONObject.parseObject(response);
                // The data array is serialized back to text and then parsed into entities. A body
                // that is not valid JSON throws, and the catch only logs it.
                final List<CurrencyEntity> currencyList = JSONObject.parseArray(JSONObject.toJSONString(jsonObject.getJSONArray("data")), CurrencyEntity.class);
                if (currencyList != null) {
                    list = currencyList;
                    // Same reset and rebuild as in GetCurrencyListSuccess, so a change to one of
                    // the two should be mirrored in the other.
                    list_increase = list_added = list_add = null;
                    switch (status) {
                        case 0:
                            adapter.setNewData(currencyList);
                            break;
                        case 1:
                            if (list_increase == null)
                                list_increase = new ArrayList<CurrencyEntity>();
                            list_increase.clear();
                            for (CurrencyEntity currencyEntity : list) {
                                if (currencyEntity.getPlan() != null && currencyEntity.getPlan().size() > 0) {
                                    list_increase.add(currencyEntity);
                                }
                            }
                            adapter.setNewData(list_increase);
                            break;
                        case 2:
                            if (list_added == null)
                                list_added = new ArrayList<CurrencyEntity>();
                            list_added.clear();
                            for (CurrencyEntity currencyEntity : list) {
                                if (currencyEntity.getShow() == 1) {
                                    list_added.add(currencyEntity);
                                }
                            }
                            adapter.setNewData(list_added);
                            break;
                        case 3:
                            if (list_add == null)
                                list_add = new ArrayList<CurrencyEntity>();
                            list_add.clear();
                            for (CurrencyEntity currencyEntity : list) {
                                if (currencyEntity.getShow() == 0) {
                                    list_add.add(currencyEntity);
                                }
                            }
                            adapter.setNewData(list_add);
                            break;
                    }
                } else
                    ToastHelper.INSTANCE.shortToast(AddCurrencyActivity.this, "暂时没有货币");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void AddSuccess(String s, HttpResult<Object> httpResult) {
        // The dialog is closed and the buttons re-enabled before the code is checked, so a
        // rejected add still frees the button. On 2000 the list is refetched, so the item's new
        // show value appears under the current filter.
        dismissDialog();
        isEnabled = true;
        if (httpResult.getCode() == 2000) {
            setData();//刷新列表
        } else
            ToastHelper.INSTANCE.shortToast(AddCurrencyActivity.this, httpResult.getMsg());
    }

    @Override
    public void AddError(Throwable throwable) {
        // Only releases the dialog and the button lock; no message is shown.
        dismissDialog();
        isEnabled = true;
    }

    @Override
    public void RemoveSuccess(String s, HttpResult<Object> httpResult) {
        // Same handling as AddSuccess, applied to removal.
        dismissDialog();
        isEnabled = true;
        if (httpResult.getCode() == 2000) {
            setData();//刷新列表
        } else
            ToastHelper.INSTANCE.shortToast(AddCurrencyActivity.this, httpResult.getMsg());
    }

    @Override
    public void RemoveError(Throwable throwable) {
        // Like AddError, this only releases the dialog and the button lock.
        dismissDialog();
        isEnabled = true;
    }

    @Override
    public void onRefresh() {
        // The pull gesture already shows the spinner, so only the fetch is started here. setData
        // serves fetches started in code and turns the spinner on itself.
        presenter.getCurrencyList();
    }

    private void setData() {
        // Each fetch reply callback turns the spinner off again, whether the fetch succeeds or
        // fails.
        srl.setRefreshing(true);
        presenter.getCurrencyList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful search result is acted on: the list is refetched under the current
        // filter, and RESULT_OK is passed on to this screen's caller.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case RequestCodeHelper.SEARCH_CURRENCY://搜索
                    setData();
                    setResult(RESULT_OK);
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Drops the activity's reference to the presenter before the base class tears down.
        presenter = null;
        super.onDestroy();
    }
}
