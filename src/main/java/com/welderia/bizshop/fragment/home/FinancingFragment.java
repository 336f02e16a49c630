/*
 * Shows the financing home tab: a banner pager that advances by itself, with a row of indicator
 * dots, and a pull-to-refresh list of plans. Setup creates a FinancingPresenter and asks it for
 * banners and the list. The presenter answers through the Success and Error callbacks, which fill
 * the pager or the list adapter. Tapping a banner or a list item requests that plan's details and
 * opens a detail screen for a result, and an OK reply reloads everything. View fields are bound by
 * ButterKnife and nulled when the view is destroyed, so late callbacks check them first.
 */
package com.welderia.bizshop.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.financing.BiPlanActivity;
import com.welderia.bizshop.activity.financing.FinancingDetailActivity;
import com.welderia.bizshop.activity.financing.MyFinancingActivity;
import com.welderia.bizshop.activity.login.LoginActivity;
import com.welderia.bizshop.adapter.financing.BiPlanAdapter;
import com.welderia.bizshop.adapter.pager.FinancingPagerAdapter;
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
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.bizshop.widget.dialog.NormalNoticeDialog;
import com.welderia.library.helper.ToastHelper;
import com.welderia.library.net.DataThrowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the presenter's view, the pull-to-refresh listener and the banner adapter's tap
 * listener.
 */
public class FinancingFragment extends LazyLoadFragment implements FinancingView, SwipeRefreshLayout.OnRefreshListener, FinancingPagerAdapter.ToDetailListener {

    @InjectView(R.id.myToolBar_financing)
    MyToolBar myToolBar;
    @InjectView(R.id.viewPager_financing)
    ViewPager viewPager;
    @InjectView(R.id.layout_mine_financing)
    LinearLayout layout_mine;
    @InjectView(R.id.layout_plan_financing)
    LinearLayout layout_plan;
    @InjectView(R.id.recyclerView_financing)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_dot_financing)
    LinearLayout layout_dot;
    @InjectView(R.id.srl_financing)
    SwipeRefreshLayout srl;

    /**
     * Banners now shown. Each successful banner response replaces it whole, and its size sets the
     * dot count and the start page.
     */
    private List<FinancingBannerEntity.DataEntity> list = new ArrayList<>();
    /**
     * Holds one indicator per banner, in banner order; onPageSelected highlights the entry at the
     * page position modulo this size.
     */
    private List<ImageView> dotList = new ArrayList<>();
    /**
     * Set once the auto-scroll thread starts, and nothing shown clears it, so later banner
     * responses never start a second thread.
     */
    private boolean isStartThread;
    /**
     * The auto-scroll thread, interrupted in onDestroy.
     */
    private Thread bannerThread;

    private FinancingPagerAdapter pagerAdapter;
    private BiPlanAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_financing;
    }

    @Override
    public void initPrepare() {
    }

    @Override
    public void lazyLoad() {
        // The toolbar comes first, then init creates the presenter that every request below relies
        // on.
        initToolBar();
        init();
    }

    private void initToolBar() {
        // The toolbar's right text opens the user's financing screen. An empty stored token counts
        // as logged out and sends the user to login instead.
        myToolBar.setTxtRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty((String) ConfigHelper.get("token",""))) {
                    ToastHelper.INSTANCE.shortToast(getActivity(), "请先登录");
                    BasicHelper.startActivity(getActivity(), LoginActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), MyFinancingActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void init() {
        // The presenter must exist before loadData runs, and setAdapter must run before any list
        // response, because the list callbacks write into adapter.
        presenter = new FinancingPresenter(
                this,
                this
        );

        setAdapter();

        initSwipeRefreshLayout();

        // Together with the autoRefresh posted in initSwipeRefreshLayout, first setup sends the
        // banner and list requests twice.
        loadData();
    }

    private void initSwipeRefreshLayout() {
        srl.setColorSchemeResources(R.color.app_color);
        srl.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        // The spinner travels from 20dp to 50dp below the top edge.
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20), BasicHelper.dip2px(50));
        srl.setOnRefreshListener(this);
        srl.setRefreshing(true);
        // Posted to the view's message queue, so this runs after the current setup has returned.
        srl.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
    }

    /**
     * Shared by pull-to-refresh and the posted first load. It shows the spinner and requests both
     * data sets, and the list callbacks hide the spinner again.
     */
    private void autoRefresh() {
        srl.setRefreshing(true);
        loadData();
    }

    private void loadData() {
        presenter.banner();

        // The list request sends no parameters; each call is a fresh request.
        presenter.list(new HashMap<String, Object>());
    }

    private FinancingPresenter presenter;

    private void setBannerAdapter() {
        // Null after the view is reset: a late banner response has no pager to fill.
        if (viewPager == null) {
            return;
        }
        //设置轮播点
        int size = list.size();
        // Dots are rebuilt before the page listener is attached, so onPageSelected works with the
        // new count.
        setDot(size);

        // A new adapter is built for each response because list may now be a different object.
        pagerAdapter = new FinancingPagerAdapter(list, getActivity());
        pagerAdapter.setListener(this);
        viewPager.setAdapter(pagerAdapter);
        // Each banner success adds a listener, so the one added before is removed first.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position modulo the dot count maps the large page index back to a banner. With 3
                // dots, page 1999 lights dot 2. With no dots the loop never runs, so the modulo
                // never divides by zero.
                for (int i = 0; i < dotList.size(); i++) {
                    if (i == position % dotList.size()) {
                        dotList.get(i).setImageResource(R.drawable.shape_white_radius_1dp);
                    } else {
                        dotList.get(i).setImageResource(R.drawable.shape_trans_white_radius_1dp);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //定位中间
        if (list.size() < 2) {
            // With zero or one banner there is nothing to cycle, so no start page is set and no
            // auto-scroll starts.
            return;
        }
        // Picks the largest multiple of the banner count not above 2000, so the pager starts far
        // from index 0, on the first banner. With 3 banners, 1998 % 3 == 0, so page 1998 is
        // chosen.
        for (int i = 2000; i > 0; i--) {
            if (i % list.size() == 0) {
                viewPager.setCurrentItem(i);
                break;
            }
        }

        //开启轮播
        if (isStartThread) {
            return;
        }

        //开启轮播
        isStartThread = true;
        bannerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs until interrupted in onDestroy. Every 5 seconds it asks the main-thread
                // handler to advance one page.
                while (true) {
                    try {
                        Thread.sleep(5000);
                        // Only what is set; handleMessage matches it as 1.
                        Message message = Message.obtain();
                        message.what = 1;
                        handler_home.sendMessage(message);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        bannerThread.start();
    }

    /**
     * Built without a Looper argument, so it delivers on the thread that creates the fragment;
     * pages change there, not on the banner thread.
     */
    private Handler handler_home = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The thread can outlive the view, and once reset has nulled viewPager each
                    // tick is dropped.
                    if (viewPager == null) {
                        return;
                    } else {
                        int currentItem = viewPager.getCurrentItem();
                        // Steps one page forward. The index keeps growing from the start page, and
                        // onPageSelected wraps it for the dots.
                        viewPager.setCurrentItem(currentItem + 1);
                    }
                    break;
            }
        }
    };

    private void setAdapter() {
        adapter = new BiPlanAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a tap that NoDoubleClickUtils reports as coming too soon after the
                // previous one.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (TextUtils.isEmpty((String) ConfigHelper.get("token",""))) {
                    ToastHelper.INSTANCE.shortToast(getActivity(), "请先登录");
                    BasicHelper.startActivity(getActivity(), LoginActivity.class);
                } else {
                    // Items are cast to FinancingEntity.DataEntity, the type both list callbacks
                    // put into the adapter.
                    FinancingEntity.DataEntity dataEntity = (FinancingEntity.DataEntity)
                            adapter.getData().get(position);
                    getDetail(dataEntity.getId());
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void getDetail(int id) {
        // The dialog stays up until DetailSuccess or DetailError closes it. The id is sent as a
        // string.
        showDialog();

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id + "");
        presenter.detail(params);
    }

    //设置轮播点
    private void setDot(int size) {
        // Guards the dot container on its own, apart from the viewPager check in setBannerAdapter.
        if (layout_dot == null) {
            return;
        }
        // Old dots are removed from both the list and the container, which keeps the two in step.
        dotList.clear();
        layout_dot.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getActivity());
            // Each dot is a 9dp by 2dp bar with 4dp spacing on its right, and it starts
            // unselected.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(BasicHelper.dip2px(9),
                    BasicHelper.dip2px(2));
            lp.setMargins(0, 0, BasicHelper.dip2px(4), 0);
            imageView.setLayoutParams(lp);

            imageView.setImageResource(R.drawable.shape_trans_white_radius_1dp);
            dotList.add(imageView);
            layout_dot.addView(imageView);
        }
    }

    private NormalNoticeDialog dialog;

    @OnClick({R.id.layout_mine_financing, R.id.layout_plan_financing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_mine_financing:
                // The mine row only shows a notice dialog. The field keeps the dialog so that its
                // confirm button can dismiss it.
                dialog = new NormalNoticeDialog(getActivity());
                dialog.builder();
                dialog.setContent("该功能还在开发中，敬请期待！");
                dialog.setConfirmOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.layout_plan_financing:
                if (TextUtils.isEmpty((String) ConfigHelper.get("token",""))) {
                    ToastHelper.INSTANCE.shortToast(getActivity(), "请先登录");
                    BasicHelper.startActivity(getActivity(), LoginActivity.class);
                } else {
                    BasicHelper.startActivity(getActivity(), BiPlanActivity.class);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound to the view the base class returns; until this runs they are null.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset the view fields are null, which the callback guards check. The presenter is
        // dropped along with the view.
        ButterKnife.reset(this);
        presenter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when fewer than two banners ever arrived, since then no thread was started.
        if (bannerThread != null) {
            bannerThread.interrupt();
        }
    }

    @Override
    public void BannerError(Throwable e) {
    }

    @Override
    public void BannerSuccess(String tag, HttpResult<FinancingBannerEntity> httpResult) {
        // 2000 is the only code treated as success; any other code shows the server's message.
        if (httpResult.getCode() != 2000) {
            ToastHelper.INSTANCE.shortToast(getActivity(), httpResult.getMsg());
            return;
        }
        if (httpResult.getData() == null) {
            return;
        }
        if (httpResult.getData().getData() == null) {
            return;
        }
        // The new list replaces the old one before the pager is rebuilt from it.
        list = httpResult.getData().getData();
        setBannerAdapter();
    }

    @Override
    public void ListError(Throwable e) {
        // A failed list call can still carry a body. The "data" object inside it is shown as the
        // list. A missing object or a parse failure leaves the list unchanged. After the view is
        // reset there is nothing to show it in.
        if (srl == null) {
            return;
        }
        srl.setRefreshing(false);
        if (e instanceof DataThrowable) {
            DataThrowable dataThrowable = (DataThrowable) e;
            String data = dataThrowable.getData();
            try {
                JSONObject body = JSONObject.parseObject(data);
                // Re-serialising the inner object lets fastjson bind it to FinancingEntity, the
                // same shape the success path receives.
                String dataString = JSONObject.toJSONString(body.getJSONObject("data"));
                FinancingEntity entity = JSONObject.parseObject(dataString, FinancingEntity.class);

                if (entity == null) {
                    return;
                }
                if (entity.getData() == null) {
                    return;
                }
                adapter.setNewData(entity.getData());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void ListSuccess(String tag, HttpResult<FinancingEntity> httpResult) {
        if (srl == null) {
            return;
        }
        // The spinner stops whether or not the response succeeded.
        srl.setRefreshing(false);
        if (httpResult.getCode() != 2000) {
            ToastHelper.INSTANCE.shortToast(getActivity(), httpResult.getMsg());
            return;
        }
        if (httpResult.getData() == null) {
            return;
        }
        if (httpResult.getData().getData() == null) {
            return;
        }
        // Replaces the whole list, so a refresh never appends items.
        adapter.setNewData(httpResult.getData().getData());
    }

    @Override
    public void DetailError(Throwable e) {
        dismissDialog();
    }

    @Override
    public void DetailSuccess(String tag, HttpResult<BiPlanDetailEntity> httpResult) {
        // The dialog closes before any check, so every outcome ends the progress display.
        dismissDialog();

        if (httpResult.getCode() != 2000) {
            ToastHelper.INSTANCE.shortToast(getActivity(), httpResult.getMsg());
            return;
        }

        if (httpResult.getData() == null) {
            ToastHelper.INSTANCE.shortToast(getActivity(), "暂无详情");
            return;
        }

        Intent intent = new Intent(getActivity(), FinancingDetailActivity.class);
        intent.putExtra("entity", httpResult.getData());
        // The request code lets onActivityResult recognise the return from this screen.
        startActivityForResult(intent, RequestCodeHelper.INVEST);
    }

    @Override
    public void onRefresh() {
        // Reuses autoRefresh, which reloads both banners and list.
        autoRefresh();
    }

    @Override
    public void toDetail(int id) {
        // Banner taps take the same detail path as list taps, but without the login and double-tap
        // checks.
        getDetail(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 11 reloads banners and list.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCodeHelper.INVEST) {
                loadData();
            }
        }
    }
}
