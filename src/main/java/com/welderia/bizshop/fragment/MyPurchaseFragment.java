/*
 * Shows a paged purchase list for one type argument in a swipe-to-refresh RecyclerView, fed by
 * MyPurchasePresenter through the MyPurchaseView callbacks. The page field is shared by refresh,
 * load-more and both list callbacks: requests move it first, and failures or empty pages move it
 * back. Page-1 results cancel the adapter's timers and replace the rows, while later pages append.
 * For type 2 the adapter reports an ended entrust back to this fragment, which then reloads from
 * page 1.
 */
package com.welderia.bizshop.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.ieo.IEOPurchaseListAdapter;
import com.welderia.bizshop.base.LazyLoadFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.PurchaseListEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.mvp.presenter.MyPurchasePresenter;
import com.welderia.bizshop.mvp.view.MyPurchaseView;
import com.welderia.library.helper.ToastHelper;
import com.welderia.library.net.DataThrowable;

import java.util.HashMap;

/**
 * Besides the presenter, refresh and load-more roles, it serves as the adapter's
 * CheckEntrustResultListener, registered only for type 2.
 */
public class MyPurchaseFragment extends LazyLoadFragment implements MyPurchaseView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IEOPurchaseListAdapter.CheckEntrustResultListener {


    @InjectView(R.id.recyclerView_mp)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @InjectView(R.id.srl_mp)
    SwipeRefreshLayout srl;

    private IEOPurchaseListAdapter adapter;
    private MyPurchasePresenter presenter;
    /**
     * 1-based page of the last request. onLoadMoreRequested moves it up, and the list callbacks
     * move it back when that page fails or has no rows.
     */
    private int page=1;
    private int type;

    public static MyPurchaseFragment newInstance(int type){
        MyPurchaseFragment fragment=new MyPurchaseFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_purchase;
    }

    @Override
    public void initPrepare() {

    }

    @Override
    public void lazyLoad() {
        init();
    }

    /**
     * Precondition: the fragment was created through newInstance, so getArguments returns the
     * Bundle holding "type".
     */
    private void init() {
        presenter=new MyPurchasePresenter(this,this);
        type=getArguments().getInt("type");
        // setAdapter comes after type is read, because it passes type to the adapter and chooses
        // the listener from it.
        setAdapter();
        initSwipeRefreshLayout();
    }

    private void initSwipeRefreshLayout() {
        srl.setColorSchemeResources(R.color.app_color);
        srl.setProgressBackgroundColorSchemeColor(getActivity().getResources().getColor(R.color.white));
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20), BasicHelper.dip2px(50));
        srl.setOnRefreshListener(this);
        // The first load is posted instead of running inside init, and goes through autoRefresh so
        // the spinner shows without a pull.
        srl.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
    }

    private void autoRefresh(){
        srl.setRefreshing(true);
        page=1;
        setData(type);
    }

    private void setAdapter(){
        adapter=new IEOPurchaseListAdapter();
        adapter.setType(type);
        if(type==2){ // 委托
            // Only type 2 gets the listener, so only there can the adapter call entrustEnd.
            adapter.setListener(this);
        }
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    // 获取数据
    private void setData(int type) {
        // The parameter shadows the field, but every caller passes the field. The page sent is the
        // value the caller has already set.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type",type);
        map.put("page",page);
        presenter.list(map);
    }

    @Override
    public void ListError(Throwable e) {
        // Only page 1 uses the swipe spinner; later pages close the adapter's load-more footer
        // below.
        if(page==1){
            srl.setRefreshing(false);
        }
        if(e instanceof DataThrowable){
            String message=((DataThrowable) e).getData();
            try {
                // The raw body's "data" object is serialized again and parsed as a
                // PurchaseListEntity.
                PurchaseListEntity entity= JSON.parseObject(JSONObject.parseObject(message).getJSONObject("data").toJSONString(),PurchaseListEntity.class);
                // An empty row list counts as no data here, so page 1 shows the empty layout and a
                // later page ends loading.
                if(entity!=null && entity.getData()!=null && entity.getData().size()>0){
                    if(page==1){
                        // The adapter's timers are cancelled before page-1 rows replace the old
                        // ones; appended pages leave them running.
                        adapter.cancelAllTimers();
                        adapter.setNewData(entity.getData());
                        recyclerView.setVisibility(View.VISIBLE);
                        layout_no_data.setVisibility(View.GONE);
                    }else{
                        adapter.addData(entity.getData());
                    }

                    // Fewer than 9 rows marks the last page: 4 rows ends loading, while 9 rows
                    // allows one more request.
                    if(entity.getData().size()<9){
                        adapter.loadMoreEnd();
                    }else{
                        adapter.loadMoreComplete();
                    }
                }else{  // 暂无数据
                    if(page==1){  // 第一页
                        recyclerView.setVisibility(View.GONE);
                        layout_no_data.setVisibility(View.VISIBLE);
                    }else{
                        page--;
                        adapter.loadMoreEnd();  // 全部加载完成
                    }
                }
            }catch (Exception e1){
                e1.printStackTrace();
                // A page-1 parse failure only stops the spinner and leaves the views as they were.
                // A later page moves back so the next scroll retries it.
                if(page>1){
                    page--;
                    adapter.loadMoreComplete();
                }
            }
        }else{
            // Other failures show the empty layout on page 1. A later page moves back and resets
            // the footer so it can be asked for again.
            if(page==1){  // 第一页
                recyclerView.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
            }else{
                page--;
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void ListSuccess(String res, HttpResult<PurchaseListEntity> t) {
        if(page==1){
            srl.setRefreshing(false);
        }
        // Only code 2000 is taken as data; other codes go through the failure path and toast the
        // server's message.
        if(t.getCode()==2000){
            if(t.getData()!=null && t.getData().getData()!=null && t.getData().getData().size()>0){
                if(page==1){
                    adapter.cancelAllTimers();
                    adapter.setNewData(t.getData().getData());
                    recyclerView.setVisibility(View.VISIBLE);
                    layout_no_data.setVisibility(View.GONE);
                }else{
                    adapter.addData(t.getData().getData());
                }

                if(t.getData().getData().size()<9){
                    adapter.loadMoreEnd();
                }else{
                    adapter.loadMoreComplete();
                }
            }else{  // 暂无数据
                if(page==1){  // 第一页
                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                }else{
                    // The empty page is not counted, so page names the last page that had rows.
                    page--;
                    adapter.loadMoreEnd();  // 全部加载完成
                }
            }
        }else{
            if(page==1){  // 第一页
                recyclerView.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
            }else{
                page--;
                adapter.loadMoreComplete();
            }
            ToastHelper.INSTANCE.shortToast(getActivity(),t.getMsg());
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is already showing from the pull; page 1 makes the result replace the rows.
        page=1;
        setData(type);
    }

    @Override
    public void onLoadMoreRequested() {
        // page moves before the request; ListSuccess or ListError moves it back if that page fails
        // or has no rows.
        page++;
        setData(type);
    }

    @Override
    public void onDestroy() {
        // adapter is null when lazyLoad never ran; otherwise its timers are cancelled before the
        // fragment goes away.
        if(adapter!=null){
            adapter.cancelAllTimers();
        }
        super.onDestroy();
    }

    @Override
    public void entrustEnd() {
        // Called by the adapter, for type 2 only. It reloads page 1 with the spinner, and the old
        // timers are cancelled once that page returns rows.
        autoRefresh();
    }
}
