/*
 * Lists the DApps in one category and opens the chosen one in DAppWebActivity after a warning
 * dialog. The category id and title arrive in the "bundle" extra, and without it the screen
 * closes. Loading starts automatically once the refresh layout runs its first posted task, and
 * again on each pull. FindPresenter reports back through ListSuccess or ListError, both of which
 * stop the spinner and may replace the adapter's data. Items that need authorisation require a
 * stored token, which DAppWebActivity.authUrl adds to their address.
 */
package com.welderia.bizshop.activity.find;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.login.LoginActivity;
import com.welderia.bizshop.adapter.find.FindListAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.FindEntity;
import com.welderia.bizshop.entity.FindListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.mvp.presenter.FindPresenter;
import com.welderia.bizshop.mvp.view.FindView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.bizshop.widget.dialog.OtherAppWarnDialog;
import com.welderia.library.helper.ToastHelper;
import com.welderia.library.net.DataThrowable;

import java.util.HashMap;
import java.util.List;

public class FindListActivity extends BaseActivity implements FindView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.myToolBar_fl)
    MyToolBar myToolBar;
    @InjectView(R.id.recyclerView_fl)
    RecyclerView recyclerView;
    @InjectView(R.id.srl_fl)
    SwipeRefreshLayout srl;

    private FindListAdapter adapter;

    private String id;

    private FindPresenter presenter;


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
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void init() {
        presenter = new FindPresenter(this, this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            id = bundle.getString("id");
            myToolBar.setTitle(bundle.getString("category"));
            setAdapter();
            initSwipeRefreshLayout();
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_find_list;
    }

    private void setAdapter() {
        adapter = new FindListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FindListEntity item = (FindListEntity) adapter.getData().get(position);
                if (item != null) {
                    // Items without a currency are ignored. An is_auth of 0 opens the address as
                    // given, and any other value needs a login first.
                    if (item.getCurrency() != null) {
                        if (item.getIs_auth() == 0) {
                            toThirdWeb(item.getName(), item.getUrl(), item.getCurrency().getCode());
                        } else {
                            // With no stored token, the user is shown a login prompt and sent to
                            // LoginActivity, and the item is not opened.
                            if (TextUtils.isEmpty((String) ConfigHelper.get("token", ""))) {
                                ToastHelper.INSTANCE.shortToast(FindListActivity.this, "请先登录");
                                BasicHelper.startActivity(FindListActivity.this, LoginActivity.class);
                            } else {
                                // Only this path upper-cases the code, which DAppWebActivity
                                // matches exactly against EOS, ETH and TRX. A code such as "eth"
                                // therefore arrives there as "ETH" and shows the ETH icon, while
                                // the is_auth 0 path passes the code through unchanged.
                                toThirdWeb(item.getName(), DAppWebActivity.authUrl(item.getUrl()), item.getCurrency().getCode().toUpperCase());
                            }
                        }
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }


    private void initSwipeRefreshLayout() {
        srl.setColorSchemeResources(R.color.app_color);
        srl.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        // The spinner's start and end offsets, 20 and 50, are given in dp and converted to pixels.
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20), BasicHelper.dip2px(50));
        srl.setOnRefreshListener(this);
        // Posting defers the first load to the layout's message queue, so the spinner turned on by
        // setRefreshing is shown once the layout is attached.
        srl.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
    }

    private void autoRefresh() {
        // A load started from code does not trigger onRefresh, so the spinner is switched on here.
        // A pull shows the spinner by itself, which is why onRefresh calls getList directly.
        srl.setRefreshing(true);
        getList();
    }

    private void getList() {
        HashMap<String, Object> params = new HashMap<>();
        // The whole category is requested by its id alone; no page or offset is sent.
        params.put("category_id", id);
        presenter.list(params);
    }


    @Override
    public void ListSuccess(String msg, HttpResult<List<FindListEntity>> result) {
        srl.setRefreshing(false);
        // 2000 is the success code, and null data leaves the current list as it is. Any other code
        // shows the server's message.
        if (result.getCode() == 2000) {
            if (result.getData() != null) {
                adapter.setNewData(result.getData());
            }
        } else {
            ToastHelper.INSTANCE.shortToast(FindListActivity.this, result.getMsg());
        }
    }

    @Override
    public void ListError(Throwable throwable) {
        srl.setRefreshing(false);
        // A DataThrowable carries the raw response text. If its "data" field holds a JSON array of
        // items, the list is still filled from it; for example, {"data":[{...}]} yields one
        // FindListEntity per element. Any parse failure is only logged and leaves the list
        // unchanged.
        if (throwable instanceof DataThrowable) {
            String data = ((DataThrowable) throwable).getData();
            try {
                JSONObject jsonObject = JSONObject.parseObject(data);
                // The array is written back out as text so that parseArray can map each element
                // onto FindListEntity.
                String s = JSONObject.toJSONString(jsonObject.getJSONArray("data"));
                List<FindListEntity> list = JSONObject.parseArray(s, FindListEntity.class);
                if (list != null) {
                    adapter.setNewData(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onRefresh() {
        getList();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void FindSuccess(String msg, HttpResult<FindEntity> result) {

    }

    @Override
    public void FindError(Throwable throwable) {

    }

    /**
     * An empty address does nothing, not even show the dialog. On confirm, the dialog is dismissed
     * and DAppWebActivity is started with url and code under the keys its init reads.
     */
    private void toThirdWeb(String title, final String url, final String code) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final OtherAppWarnDialog dialog = new OtherAppWarnDialog(this, title).builder();
        dialog.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("code", code);
                BasicHelper.startActivity(FindListActivity.this, DAppWebActivity.class, bundle);
            }
        }).show();
    }
}
