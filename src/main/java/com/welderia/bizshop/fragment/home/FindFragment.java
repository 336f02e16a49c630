/*
 * Shows a discovery screen with a banner carousel, a grid of hot items, two featured images, a
 * horizontal category row, a recent list and per-category recommendation blocks, all filled from
 * one FindEntity. Loading starts when LazyLoadFragment calls lazyLoad, which builds the presenter
 * and adapters and triggers a refresh through FindPresenter.find. The presenter answers through
 * FindSuccess or FindError, which store the entity and pass it to the set* methods. Taps on
 * entries go through one gate: entries flagged for auth need a stored token, then toThirdWeb asks
 * for confirmation before opening DAppWebActivity. A background thread ticks every five seconds
 * through handler_home to advance the banner and lives until onDestroy, while the views are
 * released earlier in onDestroyView.
 */
package com.welderia.bizshop.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.find.DAppWebActivity;
import com.welderia.bizshop.activity.find.FindListActivity;
import com.welderia.bizshop.activity.login.LoginActivity;
import com.welderia.bizshop.adapter.find.FindCategoryRecAdapter;
import com.welderia.bizshop.adapter.find.FindHorizenHotAdapter;
import com.welderia.bizshop.adapter.find.FindHotCategoryAdapter;
import com.welderia.bizshop.adapter.find.FindRecentAdapter;
import com.welderia.bizshop.adapter.pager.FindPagerAdapter;
import com.welderia.bizshop.base.LazyLoadFragment;
import com.welderia.bizshop.entity.FindEntity;
import com.welderia.bizshop.entity.FindListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.CornerTransform;
import com.welderia.bizshop.helper.NoDoubleClickUtils;
import com.welderia.bizshop.mvp.presenter.FindPresenter;
import com.welderia.bizshop.mvp.view.FindView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.bizshop.widget.dialog.NormalNoticeDialog;
import com.welderia.bizshop.widget.dialog.OtherAppWarnDialog;
import com.welderia.library.helper.ToastHelper;
import com.welderia.library.net.DataThrowable;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends LazyLoadFragment implements FindView, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.myToolBar_find)
    MyToolBar myToolBar;
    @InjectView(R.id.viewPager_find)
    ViewPager viewPager;
    @InjectView(R.id.layout_dot_find)
    LinearLayout layout_dot;
    @InjectView(R.id.recyclerView_hot_find)
    RecyclerView recyclerView_hot;
    @InjectView(R.id.img_left_hot_find)
    ImageView img_left_hot;
    @InjectView(R.id.img_right_hot_find)
    ImageView img_right_hot;
    @InjectView(R.id.recyclerView_recent_find)
    RecyclerView recyclerView_recent;
    @InjectView(R.id.recyclerView_category_find)
    RecyclerView recyclerView_category;
    @InjectView(R.id.img_wallet_find)
    ImageView img_wallet;
    @InjectView(R.id.recyclerView_recommend)
    RecyclerView recyclerView_rec;
    @InjectView(R.id.layout_find)
    RelativeLayout layout_find;
    @InjectView(R.id.srl_find)
    SwipeRefreshLayout srl;
    @InjectView(R.id.scrollView_find)
    NestedScrollView scrollView;

    //banner
    private List<FindEntity.BannerEntity> list_banner = new ArrayList<>();
    /**
     * Set once the carousel thread has started, so later refreshes with new banners reuse that
     * thread instead of starting another.
     */
    private boolean isStartThread;
    private Thread bannerThread;//轮播线程，onDestroy 时中断
    private FindPagerAdapter pagerAdapter;
    private List<ImageView> dotList = new ArrayList<>();//指示器list
    private FindPresenter presenter;
    /**
     * Latest screen data from either response path; onViewClicked reads the featured entries from
     * it, so taps before the first load do nothing.
     */
    private FindEntity entity;

    //adapter
    private FindHorizenHotAdapter horizenHotAdapter;
    private FindRecentAdapter recentAdapter;
    private FindHotCategoryAdapter categoryAdapter;
    private FindCategoryRecAdapter recommendAdapter;

    //handle循环
    private Handler handler_home = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The ticker keeps running after onDestroyView nulls the views, so a late tick has
                // to be dropped here.
                if (viewPager == null) return;
                int currentItem = viewPager.getCurrentItem();
                // Steps one page forward; the dot highlight then follows through onPageSelected.
                viewPager.setCurrentItem(currentItem + 1);
            }
        }
    };

    /**
     * Relies on onCreateView having already injected the views, since init touches layout_find and
     * srl straight away.
     */
    @Override
    public void lazyLoad() {
        init();
    }

    private void init() {
        // The presenter reports back through this fragment's FindView callbacks.
        presenter = new FindPresenter(this, this);
        // Content stays hidden until a response yields a non-null entity.
        layout_find.setVisibility(View.GONE);
        // Adapters are created before the swipe layout schedules the first request, so a response
        // always finds them in place.
        setAdapter();
        initSwipeLayout();
    }

    private void initSwipeLayout() {
        srl.setColorSchemeResources(R.color.app_color);
        srl.setProgressBackgroundColorSchemeColor(getActivity().getResources().getColor(R.color.white));
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20), BasicHelper.dip2px(50));
        srl.setOnRefreshListener(this);
        // Posting defers the first refresh until the current call has returned, so the spinner
        // appears on the attached view and the request starts only after setup is complete.
        srl.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Pull-to-refresh is allowed only while the scroll view is at its top; otherwise a
                // downward drag inside scrolled content would start a refresh instead of scrolling
                // back.
                srl.setEnabled(scrollView.getScrollY() == 0);
            }
        });
    }

    private void autoRefresh() {
        // The spinner is switched on by hand because setRefreshing does not call onRefresh;
        // setData then sends the request.
        srl.setRefreshing(true);
        setData();
    }

    private void setAdapter() {
        horizenHotAdapter = new FindHorizenHotAdapter();
        horizenHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Rapid repeat taps are ignored, so one tap opens at most one dialog.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                FindEntity.RecommendEntity entity = (FindEntity.RecommendEntity) baseQuickAdapter.getData().get(i);
                // Entries without a currency are skipped, because the currency code is read and
                // uppercased for the web page.
                if (entity == null || entity.getCurrency() == null) return;
                // is_auth 0 opens the plain URL. Any other value needs a non-empty stored token
                // and opens the URL wrapped by DAppWebActivity.authUrl; without a token the user
                // sees a login prompt and is sent to LoginActivity.
                if (entity.getIs_auth() == 0) {
                    toThirdWeb(entity.getName(), entity.getUrl(), entity.getCurrency().getCode().toUpperCase());
                } else {
                    String token = (String) ConfigHelper.get("token", "");
                    if (TextUtils.isEmpty(token)) {
                        ToastHelper.INSTANCE.shortToast(getActivity(), "请先登录");
                        BasicHelper.startActivity(getActivity(), LoginActivity.class);
                    } else {
                        toThirdWeb(entity.getName(), DAppWebActivity.authUrl(entity.getUrl()), entity.getCurrency().getCode().toUpperCase());
                    }
                }
            }
        });
        // Four columns, filled row by row.
        recyclerView_hot.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        recyclerView_hot.setAdapter(horizenHotAdapter);

        recentAdapter = new FindRecentAdapter();
        recentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // Same null checks and auth rule as the hot grid above.
                FindEntity.LatestEntity entity = (FindEntity.LatestEntity) baseQuickAdapter.getData().get(i);
                if (entity == null || entity.getCurrency() == null) return;
                if (entity.getIs_auth() == 0) {
                    toThirdWeb(entity.getName(), entity.getUrl(), entity.getCurrency().getCode().toUpperCase());
                } else {
                    String token = (String) ConfigHelper.get("token", "");
                    if (TextUtils.isEmpty(token)) {
                        ToastHelper.INSTANCE.shortToast(getActivity(), "请先登录");
                        BasicHelper.startActivity(getActivity(), LoginActivity.class);
                    } else {
                        toThirdWeb(entity.getName(), DAppWebActivity.authUrl(entity.getUrl()), entity.getCurrency().getCode().toUpperCase());
                    }
                }
            }
        });
        recyclerView_recent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView_recent.setAdapter(recentAdapter);

        recommendAdapter = new FindCategoryRecAdapter();
        // Only child views that the adapter registers report here, and only the txt_all child
        // acts.
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                FindEntity.CategoryRecommendEntity entity = (FindEntity.CategoryRecommendEntity) adapter.getData().get(i);
                if (entity == null) return;
                if (view.getId() == R.id.txt_all) {
                    Bundle bundle = new Bundle();
                    // Id and name travel as strings, built by concatenation so whatever type getId
                    // returns is accepted.
                    bundle.putString("id", "" + entity.getId());
                    bundle.putString("category", "" + entity.getName());
                    BasicHelper.startActivity(getActivity(), FindListActivity.class, bundle);
                }
            }
        });
        recyclerView_rec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView_rec.setAdapter(recommendAdapter);

        categoryAdapter = new FindHotCategoryAdapter();
        // A category tap opens its list directly, with no auth check.
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                FindEntity.CategoryEntity entity = (FindEntity.CategoryEntity) baseQuickAdapter.getData().get(i);
                if (entity == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + entity.getId());
                bundle.putString("category", "" + entity.getName());
                BasicHelper.startActivity(getActivity(), FindListActivity.class, bundle);
            }
        });
        recyclerView_category.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView_category.setAdapter(categoryAdapter);
    }

    private void setData() {
        // Both the first load and every pull-to-refresh go through here; results arrive
        // asynchronously in FindSuccess or FindError.
        presenter.find();
    }


    /**
     * 设置banner
     */
    private void setBannerAdapter() {
        // Dots are rebuilt to match the banner count before the adapter is set, so onPageSelected
        // sees the new count.
        setDot(list_banner.size());
        //viewPager绑定adapter
        pagerAdapter = new FindPagerAdapter(list_banner, getActivity());
        viewPager.setAdapter(pagerAdapter);
//将viewPager的滑动事件传给指示器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotList.size(); i++) {
                    // The position is reduced modulo the dot count so pages beyond the banner
                    // count still map to a dot; with 3 banners, page 1998 lights dot 0 and page
                    // 2000 lights dot 2. The loop never runs for an empty dot list, so the modulo
                    // never divides by zero.
                    if (i == position % dotList.size()) {
                        dotList.get(i).setImageResource(R.drawable.shape_app_color_circle_8dp);
                    } else {
                        dotList.get(i).setImageResource(R.drawable.shape_white_circle_8dp);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A single banner (setBanner never passes zero) gets neither the offset start nor the
        // auto-advance.
        if (list_banner.size() < 2) {
            return;
        }
//把viewPager设置到中间的位置
        for (int i = 2000; i > 0; i--) {
            if (i % list_banner.size() == 0) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
        // A refresh with two or more banners reuses the ticker that is already running.
        if (isStartThread) {
            return;
        }
//启动循环线程
        isStartThread = true;
        bannerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Loops until interrupted: the interrupt from onDestroy lands in sleep, throws
                // InterruptedException and ends the thread.
                while (true) {
                    try {
                        Thread.sleep(5000);
                        // what 1 is the only code that handleMessage acts on.
                        Message msg = Message.obtain();
                        msg.what = 1;
                        handler_home.sendMessage(msg);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        bannerThread.start();
    }

    /**
     * 设置指示器
     *
     * @param size 指示器个数
     */
    private void setDot(int size) {
        // Skips the rebuild when the views have already been reset.
        if (layout_dot == null) return;
        // Clearing both keeps dotList in step with the children of layout_dot, so each index
        // matches a banner position.
        dotList.clear();
        layout_dot.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getActivity());
            // 8dp dots with 10dp spacing on the right; all start white, and onPageSelected colours
            // the current one.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BasicHelper.dip2px(8), BasicHelper.dip2px(8));
            params.setMargins(0, 0, BasicHelper.dip2px(10), 0);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.shape_white_circle_8dp);
            dotList.add(imageView);
            layout_dot.addView(imageView);
        }
    }

    /**
     * Reached through the listeners set at binding time; it branches on the id of the tapped
     * image.
     */
    @OnClick({R.id.img_wallet_find, R.id.img_right_hot_find, R.id.img_left_hot_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left_hot_find:
                // The left image uses recommend_banner entry 0 and needs at least one entry with a
                // currency; the right one uses entry 1 and needs two. Auth handling matches the
                // adapters.
                if (entity == null || entity.getRecommend_banner() == null || entity.getRecommend_banner().size() < 1 || entity.getRecommend_banner().get(0).getCurrency() == null)
                    return;
                if (entity.getRecommend_banner().get(0).getIs_auth() == 0) {
                    toThirdWeb(entity.getRecommend_banner().get(0).getName(), entity.getRecommend_banner().get(0).getUrl(), entity.getRecommend_banner().get(0).getCurrency().getCode().toUpperCase());
                } else {
                    String token = (String) ConfigHelper.get("token", "");
                    if (TextUtils.isEmpty(token)) {
                        ToastHelper.INSTANCE.shortToast(getActivity(), "请先登录");
                        BasicHelper.startActivity(getActivity(), LoginActivity.class);
                    } else {
                        toThirdWeb(entity.getRecommend_banner().get(0).getName(), DAppWebActivity.authUrl(entity.getRecommend_banner().get(0).getUrl()), entity.getRecommend_banner().get(0).getCurrency().getCode().toUpperCase());
                    }
                }
                break;
            case R.id.img_right_hot_find:
                if (entity == null || entity.getRecommend_banner() == null || entity.getRecommend_banner().size() < 2 || entity.getRecommend_banner().get(1).getCurrency() == null)
                    return;
                if (entity.getRecommend_banner().get(1).getIs_auth() == 0) {
                    toThirdWeb(entity.getRecommend_banner().get(1).getName(), entity.getRecommend_banner().get(1).getUrl(), entity.getRecommend_banner().get(1).getCurrency().getCode().toUpperCase());
                } else {
                    String token = (String) ConfigHelper.get("token", "");
                    if (TextUtils.isEmpty(token)) {
                        ToastHelper.INSTANCE.shortToast(getActivity(), "请先登录");
                        BasicHelper.startActivity(getActivity(), LoginActivity.class);
                    } else {
                        toThirdWeb(entity.getRecommend_banner().get(1).getName(), DAppWebActivity.authUrl(entity.getRecommend_banner().get(1).getUrl()), entity.getRecommend_banner().get(1).getCurrency().getCode().toUpperCase());
                    }
                }
                break;
            case R.id.img_wallet_find:
                // The wallet image shows only a notice dialog, whose confirm button just closes
                // it.
                final NormalNoticeDialog dialog = new NormalNoticeDialog(getActivity());
                dialog.builder();
                dialog.setContent("该功能还在开发中，敬请期待！");
                dialog.setConfirmOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and click handlers to the inflated view; this has to happen
        // before lazyLoad uses them.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are nulled here, but the banner thread and the handler keep running until
        // onDestroy.
        ButterKnife.reset(this);
        presenter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerThread stays null if no load ever had two or more banners.
        if (bannerThread != null) {
            bannerThread.interrupt();
        }
        // Drops ticks still queued, so none is handled after destruction.
        handler_home.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_find;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void initPrepare() {

    }

    /**
     * The list callbacks of FindView are not used on this screen and do nothing.
     */
    @Override
    public void ListSuccess(String msg, HttpResult<List<FindListEntity>> result) {

    }

    @Override
    public void FindSuccess(String msg, HttpResult<FindEntity> result) {
        // The spinner stops on every response, whatever its code.
        srl.setRefreshing(false);
        // Only result code 2000 fills the screen; any other code shows the server message and
        // keeps the current content.
        if (result.getCode() == 2000) {
            entity = result.getData();
            if (entity != null) {
                // Each setter skips a null or empty section, so data shown earlier for that
                // section stays in place.
                setCategory(entity);
                setBanner(entity);
                setHorizenHot(entity);
                setLeftRightHot(entity);
                setRecent(entity);
                setRecommend(entity);
                layout_find.setVisibility(View.VISIBLE);
            }
        } else {
            ToastHelper.INSTANCE.shortToast(getActivity(), result.getMsg());
        }
    }

    @Override
    public void ListError(Throwable e) {

    }

    @Override
    public void FindError(Throwable e) {
        srl.setRefreshing(false);
        // A DataThrowable carries the raw response body; if its data object maps onto a
        // FindEntity, the screen is filled exactly as on success. Other errors, or a body that
        // fails to parse, leave the screen as it was.
        if (e instanceof DataThrowable) {
            String data = ((DataThrowable) e).getData();
            try {
                // Takes the body's data object, writes it back to JSON and maps it onto
                // FindEntity; a missing data key or malformed JSON throws and is caught below.
                entity = JSON.parseObject(JSONObject.parseObject(data).getJSONObject("data").toJSONString(), FindEntity.class);
                if (entity != null) {
                    setCategory(entity);
                    setBanner(entity);
                    setHorizenHot(entity);
                    setLeftRightHot(entity);
                    setRecent(entity);
                    setRecommend(entity);
                    layout_find.setVisibility(View.VISIBLE);
                }
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
    }

    /**
     * 设置推荐
     *
     * @param entity
     */
    public void setRecommend(FindEntity entity) {
        // An empty or missing list leaves the adapter's current rows in place.
        if (entity.getCategory_recommend() != null && entity.getCategory_recommend().size() > 0) {
            recommendAdapter.setNewData(entity.getCategory_recommend());
        }
    }

    /**
     * 最近上新
     *
     * @param entity
     */
    public void setRecent(FindEntity entity) {
        if (entity.getLatest() != null && entity.getLatest().size() > 0) {
            recentAdapter.setNewData(entity.getLatest());
        }
    }

    /**
     * 设置分类
     *
     * @param entity
     */
    public void setCategory(FindEntity entity) {
        if (entity.getCategory() != null && entity.getCategory().size() > 0) {
            categoryAdapter.setNewData(entity.getCategory());
        }
    }


    /**
     * 左右热门推荐
     *
     * @param entity
     */
    public void setLeftRightHot(FindEntity entity) {
        if (entity.getRecommend_banner() != null && entity.getRecommend_banner().size() > 0) {
            // 8dp rounded corners, shared by both featured images; each load bypasses Glide's
            // memory cache.
            CornerTransform transformation = new CornerTransform(getActivity(), BasicHelper.dip2px(8));
            transformation.setExceptCorner(false, false, false, false);

            // Loads at most two images, entry 0 into the left view and entry 1 into the right;
            // with a single entry the right image keeps whatever it showed before.
            for (int i = 0; i < 2 && i < entity.getRecommend_banner().size(); i++) {
                if (i == 0) {
                    Glide.with(getActivity()).load(entity.getRecommend_banner().get(i).getBanner())
                            .asBitmap().centerCrop().skipMemoryCache(true).transform(transformation)
                            .into(img_left_hot);
                } else {
                    Glide.with(getActivity()).load(entity.getRecommend_banner().get(i).getBanner())
                            .asBitmap().centerCrop().skipMemoryCache(true).transform(transformation)
                            .into(img_right_hot);
                }
            }
        }
    }

    /**
     * 推荐热门展示
     *
     * @param entity
     */
    public void setHorizenHot(FindEntity entity) {
        if (entity.getRecommend() != null && entity.getRecommend().size() > 0) {
            horizenHotAdapter.setNewData(entity.getRecommend());
        }
    }

    /**
     * 轮播图数据
     */
    public void setBanner(FindEntity entity) {
        // Empty or missing banners leave the carousel untouched; otherwise the shared list is
        // replaced and the pager, dots and ticker are set up again.
        if (entity.getBanner() != null && entity.getBanner().size() > 0) {
            list_banner.clear();
            list_banner.addAll(entity.getBanner());
            setBannerAdapter();
        }
    }

    private void toThirdWeb(final String name, final String url, final String code) {
        // An empty URL opens nothing and shows no dialog.
        if (TextUtils.isEmpty(url)) return;
        // Confirms leaving for the named third-party page first; only the confirm button opens
        // DAppWebActivity with the url and code extras.
        final OtherAppWarnDialog dialog = new OtherAppWarnDialog(getActivity(), name).builder();
        dialog.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("code", code);
                BasicHelper.startActivity(getActivity(), DAppWebActivity.class, bundle);
            }
        }).show();
    }

    @Override
    public void onRefresh() {
        // The layout already shows its spinner during a pull, so only the request is sent.
        setData();
    }
}
