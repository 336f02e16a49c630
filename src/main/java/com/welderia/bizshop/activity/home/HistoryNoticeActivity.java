/*
 * Shows a paged list of past notices with pull-to-refresh and load-more, and opens a notice's URL
 * in a web screen when it is tapped. Every request goes through the presenter with the current
 * page number held in the page field. The same success and error callbacks serve both a refresh
 * (page 1) and a load-more (page above 1), and they branch on page either to replace the list or
 * to append to it. When a later page brings nothing or fails, page is rolled back so the next
 * scroll asks for that page again. The swipe layout is disabled while a later page loads, and both
 * callbacks enable it again.
 */
package com.welderia.bizshop.activity.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.WebActivity;
import com.welderia.bizshop.adapter.yun.HistoryNoticeAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.NoticeEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.NoDoubleClickUtils;
import com.welderia.bizshop.mvp.presenter.HistoryNoticePresenter;
import com.welderia.bizshop.mvp.view.HistoryNoticeView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.library.helper.ToastHelper;

import java.util.HashMap;
import java.util.List;

public class HistoryNoticeActivity extends BaseActivity implements HistoryNoticeView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{
    @InjectView(R.id.myToolBar_ywn)
    MyToolBar myToolBar;
    @InjectView(R.id.recyclerView_ywn)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data_ywn)
    LinearLayout layout_no_data;
    @InjectView(R.id.srl_ywn)
    SwipeRefreshLayout srl;

    private HistoryNoticePresenter presenter;
    private HistoryNoticeAdapter adapter;
    /**
     * One-based page sent to the server: set to 1 by a refresh, raised by load-more, and lowered
     * again when a later page comes back empty or fails.
     */
    private int page=1;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatuBarColor(true,myToolBar,false);
        initToolBar();

        init();
    }
    private void initToolBar(){
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void init(){
        presenter=new HistoryNoticePresenter(this,this);

        setAdapter();
        initSwipeRefreshLayout();
    }
    private void initSwipeRefreshLayout(){
        srl.setColorSchemeResources(R.color.app_color);
        srl.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        //设置下拉动画距离
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20f),BasicHelper.dip2px(50f));

        //下拉刷新
        srl.setOnRefreshListener(this);
        // Posted so the first refresh starts after the layout is attached and measured, which the
        // spinner turned on by setRefreshing needs before it can show.
        srl.post(new Runnable(){
            @Override
            public void run() {
                autoRefresh();
            }
        });
    }
    private void autoRefresh(){
        // A refresh started in code does not call onRefresh, so this method shows the spinner
        // itself and sends the request directly.
        srl.setRefreshing(true);
        page=1;
        setData();
    }
    private void setAdapter(){
        adapter=new HistoryNoticeAdapter();
        adapter.setEnableLoadMore(true);
        // Load-more requests are tied to scrolling this RecyclerView and come back through
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Ignores a tap that comes too soon after the previous one, so the web screen is
                // not opened twice.
                if (NoDoubleClickUtils.isDoubleClick())return;

                NoticeEntity entity= (NoticeEntity) baseQuickAdapter.getData().get(i);
                // A notice without a URL has nothing to open, so the tap does nothing.
                if (entity==null || TextUtils.isEmpty(entity.getUrl()))return;

                Bundle b=new Bundle();
                // WebActivity receives the address under the key "url".
                b.putString("url",entity.getUrl());
                BasicHelper.startActivity(HistoryNoticeActivity.this, WebActivity.class,b);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }
    private void setData(){
        HashMap<String,Object> params=new HashMap<>();
        params.put("page",page);
        // Page size 20; GetNoticeListSuccess compares the result size with the same 20 to detect
        // the last page, so the two must change together.
        params.put("take",20);

        presenter.noticeList(params);
    }
    @Override
    public void GetNoticeListSuccess(String tag, HttpResult<List<NoticeEntity>> result) {
        // Undoes the disable made in onLoadMoreRequested, and is harmless after a refresh.
        srl.setEnabled(true);
        // Only a page-1 request had the spinner showing.
        if (page==1) srl.setRefreshing(false);
        // Only code 2000 is treated as a result; any other code shows the server's message as a
        // toast.
        if (result.getCode()==2000){
            if (result.getData()!=null && result.getData().size()>0){
                if (page==1){
                    recyclerView.setVisibility(View.VISIBLE);
                    layout_no_data.setVisibility(View.GONE);
                    adapter.setNewData(result.getData());
                }else{
                    adapter.addData(result.getData());
                }

                // A short page, for example 13 items, is the last one, and loadMoreEnd stops
                // further requests. A full page of 20 keeps load-more on, so when the total is a
                // multiple of 20, one more request comes back empty and ends the list through the
                // else branch below.
                if (result.getData().size()<20)
                    adapter.loadMoreEnd();
                else
                    adapter.loadMoreComplete();
            }else{
                if (page==1){
                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                }else{
                    // The empty page is not counted, so page again names the last page actually
                    // shown.
                    page--;
                    adapter.loadMoreEnd();
                }

            }
        }else{
            if (page==1){
                recyclerView.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
            }else{
                page--;
                // loadMoreComplete rather than loadMoreEnd, so scrolling again retries the same
                // page.
                adapter.loadMoreComplete();
            }
            ToastHelper.INSTANCE.shortToast(this,result.getMsg());
        }
    }

    @Override
    public void GetNoticeListError(Throwable t) {
        srl.setEnabled(true);
        // A failed refresh hides the list, including rows loaded earlier, and shows the empty
        // layout.
        if (page==1){
            srl.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
        }else{
            // Rolls back the increment made in onLoadMoreRequested so the retry asks for the same
            // page.
            page--;
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Page 1 being refreshed comes back in place of the list, so no later page is asked for
        // meanwhile; nor can a pull reset the page while this one is on its way.
        if (srl.isRefreshing()) {
            adapter.loadMoreComplete();
            return;
        }
        // Pull-to-refresh stays off while this page is in flight; both callbacks turn it back on.
        srl.setEnabled(false);
        page++;
        setData();
    }

    @Override
    public void onRefresh() {
        // The user's pull already shows the spinner, so only the page is reset before the request.
        page=1;
        setData();
    }
}
