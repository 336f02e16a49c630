/*
 * Shows a paged, pull-to-refresh list of IEO items and opens a purchase detail screen for a tapped
 * item. lazyLoad sets up the toolbar, presenter, adapter and refresh layout, then queues the first
 * load. Each page request goes from loadData to presenter.list, and the reply comes back through
 * ListSuccess or ListError, which read the shared page counter to decide between replacing rows,
 * appending them or rolling back. A tapped item needs a login token and an accepted purchase
 * protocol before getDetail asks presenter.detail. DetailSuccess then starts
 * PurchaseDetailActivity for a result, and its return reloads page 1.
 */
package com.welderia.bizshop.fragment.home;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.ieo.MyPurchaseActivity;
import com.welderia.bizshop.activity.ieo.PurchaseDetailActivity;
import com.welderia.bizshop.activity.login.LoginActivity;
import com.welderia.bizshop.adapter.ieo.IEOListAdapter;
import com.welderia.bizshop.base.LazyLoadFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.IEODetailEntity;
import com.welderia.bizshop.entity.IEOListEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.NoDoubleClickUtils;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.mvp.presenter.IEOPresenter;
import com.welderia.bizshop.mvp.view.IEOView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.bizshop.widget.dialog.PurchaseProtocolDialog;
import com.welderia.library.helper.ToastHelper;

import java.util.HashMap;

public class IEOFragment extends LazyLoadFragment implements IEOView
        , SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
        , PurchaseProtocolDialog.OnConfirmPurchaseProtocolListener {

    @InjectView(R.id.myToolBar_ieo)
    MyToolBar myToolBar;
    @InjectView(R.id.recyclerView_ieo)
    RecyclerView recyclerView;
    @InjectView(R.id.srl_ieo)
    SwipeRefreshLayout srl;
    @InjectView(R.id.layout_no_data_ieo)
    LinearLayout layout_no_data;

    private IEOPresenter presenter;
    private IEOListAdapter adapter;

    /**
     * Holds the number of the last page requested, starting at 1. Load-more raises it before the
     * request, and a failed or empty reply lowers it again, so the next load-more asks for the
     * same page. For example, on page 2 a load-more sets 3, and if ListError arrives it goes back
     * to 2. Setting it to 1 makes ListSuccess replace the rows instead of appending.
     */
    private int page = 1;

    /**
     * Keeps the latest purchase-protocol dialog so confirmProtocol can dismiss it.
     */
    private PurchaseProtocolDialog dialog;

    @Override
    public void lazyLoad() {
        // Both steps read views injected in onCreateView, so they need the view to exist.
        initToolBar();
        init();
    }

    private void initToolBar() {
        // The toolbar's right text opens the user's purchases. An empty stored token counts as
        // logged out and sends the user to login instead.
        myToolBar.setTxtRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty((String) ConfigHelper.get("token", ""))) {//未登录
                    ToastHelper.INSTANCE.shortToast(getActivity(), "请先登录");
                    BasicHelper.startActivity(getActivity(), LoginActivity.class);
                } else {
                    BasicHelper.startActivity(getActivity(), MyPurchaseActivity.class);
                }
            }
        });
    }

    private void init() {
        presenter = new IEOPresenter(this, this);

        // The adapter is built before the first load is queued, because list replies write into
        // it.
        setAdapter();
        initSwipeRefreshLayout();
    }

    private void initSwipeRefreshLayout() {
        srl.setColorSchemeResources(R.color.app_color);//设置进度条颜色
        srl.setProgressBackgroundColorSchemeColor(getActivity().getResources().getColor(R.color.white));//设置进度条背景色
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20), BasicHelper.dip2px(50));//设置下拉出现小箭头的偏移位置

        // A user pull calls onRefresh. The first load below is queued on the layout, so it runs
        // after this setup returns.
        srl.setOnRefreshListener(this);

        //第一次进入触发自动刷新
        srl.post(new Runnable() {
            @Override
            public void run() {
                // autoRefresh turns the spinner on by hand, because no pull gesture started this
                // load.
                autoRefresh();
            }
        });
    }

    //刷新数据
    private void autoRefresh() {
        // ListSuccess or ListError turns this off again when page is 1.
        srl.setRefreshing(true);

        page = 1;
        loadData();
    }

    /**
     * Only the page number is sent. The reply handlers read page again instead of receiving it, so
     * they assume it still matches the page that was requested.
     */
    private void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);

        presenter.list(map);
    }

    private void setAdapter() {
        adapter = new IEOListAdapter();
        adapter.setEnableLoadMore(true);
        // Load-more triggered by scrolling the recycler view calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap that NoDoubleClickUtils reports as a repeat is dropped.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                if (TextUtils.isEmpty((String) ConfigHelper.get("token", ""))) {//未登录
                    ToastHelper.INSTANCE.shortToast(getActivity(), "请先登录");
                    BasicHelper.startActivity(getActivity(), LoginActivity.class);
                } else {
                    // The row is read from the adapter's data by position and cast to the entity
                    // type that ListSuccess put there.
                    IEOListEntity.DataEntity entity = (IEOListEntity.DataEntity) adapter.getData().get(position);
                    if (entity != null) {
                        // A stored value of 0, also the default when unset, means the protocol
                        // hasn't been accepted. In that case the dialog is shown and its
                        // confirmation arrives in confirmProtocol. Any other value requests the
                        // detail directly.
                        if ((int) ConfigHelper.get("ieo_purchase_protocol", 0) == 0) {//弹出购买协议
                            dialog = new PurchaseProtocolDialog(getActivity(), entity.getId()).builder();
                            dialog.setListener(IEOFragment.this).show();
                        } else {//已经读过协议不弹
                            getDetail(entity.getId());
                        }
                    }
                }

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void getDetail(int id) {
        // DetailSuccess or DetailError dismisses this progress dialog.
        showDialog();

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);

        presenter.detail(map);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ieo;
    }

    @Override
    public void initPrepare() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the inflated view. Everything else in the fragment reads
        // those fields.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the purchase detail screen reloads page 1 whatever the result code. The
        // spinner isn't turned on for this reload.
        if (requestCode == RequestCodeHelper.IEO) {
            page = 1;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view fields along with the view, and drops the presenter too. init builds a
        // new presenter.
        ButterKnife.reset(this);
        presenter = null;
    }

    @Override
    public void ListError(Throwable e) {
        // A failed first page switches to the no-data layout. A failed load-more steps page back
        // and releases the load-more state.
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
    public void ListSuccess(String tag, HttpResult<IEOListEntity> entity) {
        if (page == 1) {
            srl.setRefreshing(false);
        }

        // Only code 2000 counts as success. Any other code is handled like an error, and the
        // server's message is shown.
        if (entity.getCode() == 2000) {
            if (entity.getData() != null && entity.getData().getData() != null) {
                if (page == 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    layout_no_data.setVisibility(View.GONE);

                    // Stops the adapter's timers before its rows are replaced by the new first
                    // page.
                    adapter.cancelAllTimers();

                    adapter.setNewData(entity.getData().getData());
                } else {
                    adapter.addData(entity.getData().getData());
                }

                // A page with fewer than 9 rows is treated as the last one. For example, page 3
                // returning 5 rows calls loadMoreEnd, so no further load-more is requested, while
                // 9 or more rows keeps load-more open.
                if (entity.getData().getData().size() < 9) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                // Missing data on page 1 shows the no-data layout. On a later page it undoes the
                // increment and ends load-more.
                if (page == 1) {
                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                } else {
                    page--;
                    adapter.loadMoreEnd();
                }
            }
        } else {
            if (page == 1) {
                recyclerView.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
            } else {
                page--;
                adapter.loadMoreComplete();
            }

            ToastHelper.INSTANCE.shortToast(getActivity(), entity.getMsg());
        }
    }

    @Override
    public void DetailError(Throwable e) {
        dismissDialog();
    }

    @Override
    public void DetailSuccess(String tag, HttpResult<IEODetailEntity> entity) {
        dismissDialog();

        // With code 2000 and data, the detail screen starts for result RequestCodeHelper.IEO,
        // which onActivityResult uses to reload page 1.
        if (entity.getCode() == 2000) {
            if (entity.getData() != null) {
                Intent intent = new Intent(getActivity(), PurchaseDetailActivity.class);
                intent.putExtra("entity", entity.getData());
                startActivityForResult(intent, RequestCodeHelper.IEO);
            } else {
                ToastHelper.INSTANCE.shortToast(getActivity(), "暂无详情");
            }
        } else {
            ToastHelper.INSTANCE.shortToast(getActivity(), entity.getMsg());
        }
    }

    @Override
    public void onRefresh() {
        // For a pull, the layout has already shown the spinner, so only the page is reset here.
        page = 1;

        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before loading. ListError or a failed or empty reply moves it
        // back.
        page++;

        loadData();
    }

    @Override
    public void confirmProtocol(int id) {
        // Closes the dialog kept in the dialog field, then requests detail for the id the dialog
        // passes back.
        dialog.dismiss();

        getDetail(id);
    }

    @Override
    public void onDestroy() {
        // adapter is only set by setAdapter, so it stays null if lazyLoad never ran.
        if (adapter != null)
            adapter.cancelAllTimers();
        super.onDestroy();
    }
}
