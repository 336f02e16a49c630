/*
 * Shows one paged list of plan products, chosen by a type argument, in a swipe-to-refresh
 * RecyclerView, and opens an item's detail screen on tap. Paging parameters go to
 * FinancingPresenter, and results come back through the FinancingView callbacks. Those callbacks
 * replace the rows on page 1 and append them on later pages. The page field is shared by refresh,
 * load-more and both list callbacks: requests move it first, and failures or empty pages move it
 * back. A tap needs a stored token, fetches the detail under a progress dialog and starts the
 * detail activity with it.
 */
package com.welderia.bizshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.financing.FinancingDetailActivity;
import com.welderia.bizshop.activity.login.LoginActivity;
import com.welderia.bizshop.adapter.financing.BiPlanAdapter;
import com.welderia.bizshop.base.LazyLoadFragment;
import com.welderia.bizshop.entity.BiPlanDetailEntity;
import com.welderia.bizshop.entity.FinancingBannerEntity;
import com.welderia.bizshop.entity.FinancingEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.NoDoubleClickUtils;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.mvp.presenter.FinancingPresenter;
import com.welderia.bizshop.mvp.view.FinancingView;
import com.welderia.library.helper.ToastHelper;
import com.welderia.library.net.DataThrowable;

import java.util.HashMap;

/**
 * Serves as the presenter's view, as the refresh listener of srl and as the adapter's load-more
 * listener, so all three drive the same page counter.
 */
public class BiPlanFragment extends LazyLoadFragment implements FinancingView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.recyclerView_bp)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @InjectView(R.id.srl_bp)
    SwipeRefreshLayout srl;
    @InjectView(R.id.txt_fund_bp)
    TextView txt_fund;
    @InjectView(R.id.txt_owner_bp)
    TextView txt_owner;
    @InjectView(R.id.txt_strategy_bp)
    TextView txt_strategy;
    @InjectView(R.id.txt_manage_bp)
    TextView txt_manage;
    @InjectView(R.id.txt_range_bp)
    TextView txt_range;
    @InjectView(R.id.layout_instruction_bp)
    LinearLayout layout_instruction;
    @InjectView(R.id.txt_describe_bp)
    TextView txt_describe;

    private BiPlanAdapter adapter;
    private FinancingPresenter presenter;
    private int type; // 1 币计划活期，其他 币计划定期
    /**
     * 1-based page of the last list request. Example: with pages 1 and 2 shown, scrolling to the
     * end sets 3 and requests it. If that request fails or returns no rows, the callbacks set page
     * back to 2, so the next scroll asks for page 3 again.
     */
    private int page=1;

    /**
     * The type is kept in the arguments Bundle under "type", which init reads back; without these
     * arguments init sets nothing up.
     */
    public static BiPlanFragment newInstance(int type){
        BiPlanFragment fragment=new BiPlanFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPrepare() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bi_plan;
    }

    /**
     * init uses the injected views, so it must run after onCreateView has called
     * ButterKnife.inject.
     */
    @Override
    public void lazyLoad() {
        init();
    }

    private void init() {
        presenter=new FinancingPresenter(this,this);

        // With no arguments, type stays 0 and neither the adapter nor the refresh layout is set
        // up, so no list is ever requested.
        if(getArguments()!=null){
            type=getArguments().getInt("type");
            // Only type 1 shows the instruction block; other types leave it at the layout's own
            // visibility.
            if(type==1){ // 活期
                layout_instruction.setVisibility(View.VISIBLE);
                txt_describe.setText("「币计划活期」是BizPay推出的一款具备低风险，稳定收益等特点，并且可以随时取的币币增值产品。");
            }else{ // 定期
                txt_describe.setText("「币计划定期」背后团队来自高盛、美林等一线对冲基金，完善的风控和预测体系保证量化政策的稳健。");
            }
            // The adapter is created before the first load is posted, since every list callback
            // writes into it.
            setAdapter();
            initSwipeRefreshLayout();
        }
    }

    private void initSwipeRefreshLayout() {
        srl.setColorSchemeResources(R.color.app_color);
        srl.setProgressBackgroundColorSchemeColor(getActivity().getResources().getColor(R.color.white));
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20), BasicHelper.dip2px(50));
        srl.setOnRefreshListener(this);
        // The first load is posted to the view's queue instead of running inside init. It goes
        // through autoRefresh so the spinner shows as if the user had pulled.
        srl.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
    }

    private void setAdapter(){
        adapter=new BiPlanAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that NoDoubleClickUtils reports as double clicks are ignored before any
                // login check or request.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // 判断是否登录
                if(TextUtils.isEmpty((String) ConfigHelper.get("token",""))){
                    // Reached when the stored token is missing (read with "" as its default) or
                    // empty; no detail is requested in that case.
                    ToastHelper.INSTANCE.shortToast(getActivity(),"请先登录");
                    BasicHelper.startActivity(getActivity(), LoginActivity.class);
                }else {
                    // The cast holds because the adapter is only ever filled with FinancingEntity
                    // rows by ListSuccess and ListError.
                    FinancingEntity.DataEntity entity= (FinancingEntity.DataEntity) adapter.getData().get(position);
                    getDetail(entity.getId());
                }
            }
        });
        // Load-more is tied to recyclerView; reaching the end calls onLoadMoreRequested, which
        // asks for the next page.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The dialog shown here is closed by DetailSuccess or DetailError; the id is sent as a string
     * under "id".
     */
    private void getDetail(int id){
        showDialog();
        HashMap map=new HashMap<>();
        map.put("id",""+id);
        presenter.detail(map);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and injection must follow so the @InjectView fields
        // point into this view.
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
    public void BannerError(Throwable e) {

    }

    @Override
    public void BannerSuccess(String res, HttpResult<FinancingBannerEntity> t) {

    }

    /**
     * A DataThrowable carries the raw response body. Its "data" object is parsed as a list and
     * shown as if it had succeeded. A parse exception on a later page is handled as a plain
     * failure.
     */
    @Override
    public void ListError(Throwable e) {
        // Only a page-1 request is shown by the swipe spinner; later pages use the adapter's
        // load-more footer, which the branches below close.
        if(page==1){
            srl.setRefreshing(false);
        }
        if(e instanceof DataThrowable){
            String message=((DataThrowable) e).getData();
            try {
                // The body's "data" object is serialized again and parsed as a FinancingEntity,
                // whose own data list holds the rows.
                FinancingEntity entity=JSONObject.parseObject(
                        JSONObject.toJSONString(JSONObject.parseObject(message).getJSONObject("data")),FinancingEntity.class);
                if(entity!=null && entity.getData()!=null){
                    if(page==1){
                        recyclerView.setVisibility(View.VISIBLE);
                        layout_no_data.setVisibility(View.GONE);
                        adapter.setNewData(entity.getData());
                    }else{
                        adapter.addData(entity.getData());
                    }

                    // A page with fewer than 9 rows is taken as the last: 5 rows ends loading,
                    // while 9 rows allows one more request. When exactly 9 rows exist, that extra
                    // request comes back empty and ends loading with page moved back.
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
                        // The empty page is not counted, so page again names the last page that
                        // had rows.
                        page--;
                        adapter.loadMoreEnd();  // 全部加载完成
                    }
                }
            }catch (Exception e1){
                e1.printStackTrace();
                // An unreadable body is a plain failure: a later page is asked for again.
                if(page!=1){
                    page--;
                    adapter.loadMoreComplete();
                }
            }
        }else{
            // Any other failure shows the empty layout on page 1. On a later page it resets the
            // footer so scrolling asks for that page again.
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
    public void ListSuccess(String res, HttpResult<FinancingEntity> t) {
        if(page==1){
            srl.setRefreshing(false);
        }
        // Only code 2000 is handled as data; any other code takes the failure path and shows the
        // server's message.
        if(t.getCode()==2000){
            if(t.getData()!=null && t.getData().getData()!=null){
                if(page==1){
                    recyclerView.setVisibility(View.VISIBLE);
                    layout_no_data.setVisibility(View.GONE);
                    adapter.setNewData(t.getData().getData());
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

    /**
     * The dialog is closed with no message, so a failed detail request leaves the list as it was.
     */
    @Override
    public void DetailError(Throwable e) {
        // 详情加载失败
        dismissDialog();
    }

    @Override
    public void DetailSuccess(String res, HttpResult<BiPlanDetailEntity> t) {
        dismissDialog();
        if(t.getCode()==2000){
            if(t.getData()!=null){
                Intent intent=new Intent(getActivity(), FinancingDetailActivity.class);
                intent.putExtra("entity",t.getData());
                // Started from the activity, so the result for RequestCodeHelper.INVEST arrives at
                // the activity's onActivityResult, not at this fragment.
                getActivity().startActivityForResult(intent,RequestCodeHelper.INVEST);
            }else{
                ToastHelper.INSTANCE.shortToast(getActivity(),"暂无详情");
            }
        }else{
            ToastHelper.INSTANCE.shortToast(getActivity(),t.getMsg());
        }
    }

    /**
     * Used for loads not started by a pull gesture, so it turns the spinner on itself before
     * resetting to page 1.
     */
    private void autoRefresh(){
        srl.setRefreshing(true);
        page=1;
        setData(type);
    }

    @Override
    public void onRefresh() {
        // The spinner is already showing from the pull; page goes back to 1 so the result replaces
        // the rows instead of adding to them.
        page=1;
        setData(type);
    }

    @Override
    public void onLoadMoreRequested() {
        // page moves before the request; the list callbacks move it back when that page fails or
        // is empty.
        page++;
        setData(type);
    }
}
