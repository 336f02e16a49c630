/*
 * Shows the user's invitation rewards as a paged list with pull-to-refresh and load-more. page is
 * the page number sent by setData to presenter.rewardlist. autoRefresh and onRefresh reset it to
 * 1, and onLoadMoreRequested increments it first. ListSuccess and ListError branch on page == 1.
 * The first page stops the spinner, replaces data and toggles between the list and the empty
 * layout. Later pages append and close the load-more footer, and on failure they undo the
 * increment. The code callbacks are left empty because this screen never calls presenter.code().
 */
package com.welderia.bizshop.activity.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.mine.MyInvitationAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.InviteCodeEntity;
import com.welderia.bizshop.entity.MyInvitationEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.mvp.presenter.MyInvitationPresenter;
import com.welderia.bizshop.mvp.view.MyInvitationView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.library.helper.ToastHelper;

import java.util.HashMap;
import java.util.List;

public class MyInvitationActivity extends BaseActivity implements MyInvitationView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.myToolBar_mi)
    MyToolBar myToolBar;
    @InjectView(R.id.recyclerView_mi)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data_mi)
    LinearLayout layout_no_data;
    @InjectView(R.id.srl_mi)
    SwipeRefreshLayout srl;

    private MyInvitationPresenter presenter;
    private MyInvitationAdapter adapter;
    /**
     * A failed later page is decremented again, so the next load-more retries it: page 2 fails,
     * page returns to 1, and the next scroll asks for 2 again.
     */
    private int page = 1;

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

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_invitation;
    }

    private void init() {
        presenter = new MyInvitationPresenter(this, this);
        setAdapter();
        initSwipeRefreshLayout();
    }

    private void initSwipeRefreshLayout() {
        srl.setColorSchemeResources(R.color.app_color);
        srl.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        // The spinner's start and end offsets are given in dp and converted to pixels.
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20), BasicHelper.dip2px(50));
        srl.setOnRefreshListener(this);
        autoRefresh();
    }

    //自动刷新
    private void autoRefresh() {
        // setRefreshing(true) only shows the spinner and does not call onRefresh, so the first
        // request is sent directly through setData.
        srl.setRefreshing(true);
        page = 1;
        setData();
    }

    /**
     * The request body holds only the page number under "page".
     */
    private void setData() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("page", page);
        presenter.rewardlist(data);
    }

    private void setAdapter() {
        adapter = new MyInvitationAdapter();
        adapter.setEnableLoadMore(true);
        // The load-more listener is tied to this RecyclerView, which drives onLoadMoreRequested as
        // the user nears the end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void ListError(Throwable e) {
        // A first-page error shows the empty layout even if earlier rows were on screen.
        if (page == 1) {
            srl.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
        } else {
            page--;
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void ListSuccess(String msg, HttpResult<List<MyInvitationEntity>> result) {
        // Only a first-page request shows the swipe spinner, so only it stops the spinner here.
        if (page == 1) {
            srl.setRefreshing(false);
        }
        if (result.getCode() == 2000) {
            if (result.getData() != null && result.getData().size() > 0) {
                if (page == 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    layout_no_data.setVisibility(View.GONE);
                    adapter.setNewData(result.getData());
                } else {
                    adapter.addData(result.getData());
                }
                // A page with fewer than 9 rows counts as the last. With 9 rows on page 1,
                // load-more asks for page 2; if page 2 returns 4 rows, they are appended and
                // loading ends.
                if (result.getData().size() < 9) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                // An empty later page means no more data: page returns to the last page that
                // loaded, and load-more is ended.
                if (page == 1) {
                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                } else {
                    page--;
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // A non-2000 code is handled like ListError, plus a toast with the server message.
            if (page == 1) {
                recyclerView.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
            } else {
                page--;
                adapter.loadMoreComplete();
            }
            ToastHelper.INSTANCE.shortToast(MyInvitationActivity.this, result.getMsg());
        }
    }

    @Override
    public void onRefresh() {
        // The widget has already shown its spinner, so only the page reset and the request are
        // needed.
        page = 1;
        setData();
    }

    @Override
    public void onLoadMoreRequested() {
        // A refresh still loading owns page 1, so load-more waits for it. Otherwise the page is
        // incremented before the request, and the callbacks roll it back on failure.
        if (srl.isRefreshing()) {
            adapter.loadMoreComplete();
            return;
        }
        page++;
        setData();
    }

    /**
     * Both code callbacks stay empty because this screen requests only the reward list.
     */
    @Override
    public void CodeError(Throwable e) {
    }

    @Override
    public void CodeSuccess(String msg, HttpResult<List<InviteCodeEntity>> result) {

    }
}
