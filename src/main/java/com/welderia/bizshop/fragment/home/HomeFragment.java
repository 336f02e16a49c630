/*
 * Home screen with two wallet tabs, cloud and HD, each showing either a sign-up prompt or an asset
 * list with a total and an allocation bar. lazyLoad runs init, which reads the login token,
 * creates the presenters and builds the views. Each load runs setYunData, then an exchange-rate
 * request when one is needed, then HomePresenter.homeList, whose callback fills the list, the
 * total and the allocation legend. Tapping an asset or scanning a payment code requests currency
 * detail, and the shared state field decides whether the answer opens the detail screen or the
 * send screen. A persisted value records which first-use guide has been seen and gates the notice
 * request.
 */
package com.welderia.bizshop.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.WebActivity;
import com.welderia.bizshop.activity.home.AddCurrencyActivity;
import com.welderia.bizshop.activity.home.CaptureActivity;
import com.welderia.bizshop.activity.home.CurrencyDetailActivity;
import com.welderia.bizshop.activity.home.HistoryNoticeActivity;
import com.welderia.bizshop.activity.home.SendMoneyActivity;
import com.welderia.bizshop.activity.login.BackupActivity;
import com.welderia.bizshop.activity.login.LoginActivity;
import com.welderia.bizshop.activity.login.RegisterActivity;
import com.welderia.bizshop.activity.login.RestoreBackupWordsActivity;
import com.welderia.bizshop.activity.mine.InvitationDetailActivity;
import com.welderia.bizshop.activity.yun.YunWalletSetActivity;
import com.welderia.bizshop.adapter.HomeListAdapter;
import com.welderia.bizshop.base.LazyLoadFragment;
import com.welderia.bizshop.entity.AllotEntity;
import com.welderia.bizshop.entity.CurrencyDetailEntity;
import com.welderia.bizshop.entity.HomeListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.NoticeEntity;
import com.welderia.bizshop.entity.RateEntity;
import com.welderia.bizshop.entity.ScanEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.GlobalHelper;
import com.welderia.bizshop.helper.NoDoubleClickUtils;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.mvp.presenter.HomePresenter;
import com.welderia.bizshop.mvp.presenter.RatePresenter;
import com.welderia.bizshop.mvp.view.HomeView;
import com.welderia.bizshop.mvp.view.RateView;
import com.welderia.bizshop.widget.dialog.HomeNoticeDialog;
import com.welderia.bizshop.widget.dialog.NormalNoticeDialog;
import com.welderia.library.helper.ToastHelper;
import com.welderia.library.net.DataThrowable;
import com.welderia.library.permission.PermissionCallback;
import com.welderia.library.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for both presenters: HomeView receives the list, notice and detail results, and
 * RateView receives the exchange rate. It is also the callback for the camera permission check and
 * the pull-to-refresh listener.
 */
public class HomeFragment extends LazyLoadFragment implements HomeView, RateView,
        PermissionCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * ButterKnife.inject fills these fields in onCreateView and ButterKnife.reset nulls them in
     * onDestroyView, so they are usable only while the view exists.
     */
    @InjectView(R.id.txt_wallet_home)
    TextView txt_wallet;
    @InjectView(R.id.img_yun_home)
    ImageView img_yun;
    @InjectView(R.id.img_hd_home)
    ImageView img_hd;
    @InjectView(R.id.txt_describe_home)
    TextView txt_describe;
    @InjectView(R.id.btn_register_create_home)
    Button btn_register_create;
    @InjectView(R.id.btn_login_import_home)
    Button btn_login_import;
    @InjectView(R.id.layout_no_login_home)
    RelativeLayout layout_no_login;
    @InjectView(R.id.txt_cash_home)
    TextView txt_cash;
    @InjectView(R.id.img_add_home)
    ImageView img_add_home;
    @InjectView(R.id.txt_backup_home)
    TextView txt_backup;
    @InjectView(R.id.layout_data_top_home)
    LinearLayout layout_data_top;
    @InjectView(R.id.recyclerView_home)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_data_home)
    SwipeRefreshLayout layout_data;
    @InjectView(R.id.txt_yun_home)
    TextView txt_yun;
    @InjectView(R.id.txt_hd_home)
    TextView txt_hd;
    @InjectView(R.id.img_menu_home)
    ImageView img_menu;
    @InjectView(R.id.img_lead1_home)
    ImageView img_lead1;
    @InjectView(R.id.img_lead2_home)
    ImageView img_lead2;
    @InjectView(R.id.img_lead3_home)
    ImageView img_lead3;
    @InjectView(R.id.img_lead4_home)
    ImageView img_lead4;
    @InjectView(R.id.layout_lead_home)
    RelativeLayout layout_lead;
    @InjectView(R.id.menu_yun_invite_home)
    LinearLayout menu_yun_invite;
    @InjectView(R.id.menu_yun_scan_home)
    LinearLayout menu_yun_scan;
    @InjectView(R.id.menu_yun_history_home)
    LinearLayout menu_yun_history;
    @InjectView(R.id.menu_yun_setting_home)
    LinearLayout menu_yun_setting;
    @InjectView(R.id.layout_yun_menu_home)
    RelativeLayout layout_yun_menu;
    @InjectView(R.id.menu_hd_bw_home)
    LinearLayout menu_hd_bw;
    @InjectView(R.id.menu_hd_import_home)
    LinearLayout menu_hd_import;
    @InjectView(R.id.menu_hd_history_home)
    LinearLayout menu_hd_history;
    @InjectView(R.id.layout_hd_menu_home)
    RelativeLayout layout_hd_menu;
    @InjectView(R.id.txt_currency_allot_home)
    TextView txt_currency_allot;
    @InjectView(R.id.layout_allot_home)
    LinearLayout layout_allot;
    @InjectView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @InjectView(R.id.view_allot_home)
    View view_allot;

    /**
     * Both presenters are created in init with this fragment as their view and set to null in
     * onDestroyView. Every request method needs init to have run first.
     */
    private HomePresenter presenter;
    private RatePresenter ratePresenter;

    private HomeListAdapter adapter;
    /**
     * isLogin reflects whether a token is stored and is recomputed on every init. isCreate
     * decides, in initView and showHDWallet, whether the HD tab shows data or the create prompt.
     */
    private boolean isCreate, isLogin;
    /**
     * Tracks which tab is active. It starts on the cloud tab and changes only through the two tab
     * taps in onViewClicked. It is also passed to the adapter and to the add-asset and detail
     * screens, and it picks which set of guide images is used.
     */
    private boolean isYunWallet = true;

    //判断是否是第一次进入云钱包或者HD钱包，用于选择显示的引导页
    private boolean isFirstUseYun, isFirstUseHD;

    /**
     * Written by the two getDetail overloads just before each request, and read by DetailSuccess
     * and DetailError. Whichever getDetail call ran last therefore decides where the answer goes.
     */
    private int state = 0;//0 跳转到详情页  1 跳转到转账页

    /**
     * Holds the USD total as a two-decimal string from formatDecimal2. initAllot parses it back as
     * the divisor for each asset's percentage, so it must be set before initAllot runs, as both
     * list callbacks do.
     */
    private String total_usd;

    /**
     * Holds at most five entries, largest first, with the fifth one summing everything past the
     * top four. initAllot fills it and initAllotLayout reads it.
     */
    private List<AllotEntity> list_allot_sort;

    /**
     * Address, amount and tag from the last payment code that passed the checks. It is handed to
     * the send screen when the detail request for the protocol returns with state 1.
     */
    private ScanEntity scanEntity;

    /**
     * Optional hook that onActivityResult runs when a started screen returns result code 8. If no
     * listener is set, that case does nothing.
     */
    public void setListener(StartToOtherHomePageListener listener) {
        this.listener = listener;
    }

    StartToOtherHomePageListener listener = null;

    public interface StartToOtherHomePageListener {
        void start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initPrepare() {

    }

    /**
     * All setup happens in init; initPrepare above is empty.
     */
    @Override
    public void lazyLoad() {
        init();
    }

    /**
     * Public reload entry point. On the HD tab it does nothing; on the cloud tab it reruns the
     * whole of init, which recreates the presenters and the adapter.
     */
    public void refresh() {
        if (isYunWallet)//只有当显示的是云钱包时，才自动刷新
            init();
    }

    /**
     * The presenters are created first because initView can already call presenter.homeList
     * through autoRefresh, and presenter.notice through initShowGuide. isLogin must also be set
     * before initView, because initView picks the visible layout from it.
     */
    private void init() {
        presenter = new HomePresenter(this, this);
        ratePresenter = new RatePresenter(this, this);

        BasicHelper.setTypeface(txt_cash);

        // An empty token, including the empty default when none was saved, means logged out. Any
        // non-empty token counts as logged in, with no further check here.
        if (TextUtils.isEmpty((CharSequence) ConfigHelper.get("token", ""))) {//未登录
            isLogin = false;
        } else {
            isLogin = true;
        }

        initView();
        setAdapter();
        initSwipeLayout();

    }

    private void initSwipeLayout() {
        // Sets the spinner colors and places the refresh indicator between 50 and 80 dp, converted
        // with dip2px. Registering this fragment as the listener makes a pull call onRefresh.
        layout_data.setColorSchemeResources(R.color.app_color);
        layout_data.setProgressBackgroundColorSchemeColor(getActivity().getResources().getColor(R.color.white));
        layout_data.setProgressViewOffset(false, BasicHelper.dip2px(50), BasicHelper.dip2px(80));
        layout_data.setOnRefreshListener(this);

        // Posted so that the first load starts after the view has been laid out; logged out,
        // nothing is loaded.
        layout_data.post(new Runnable() {
            @Override
            public void run() {
                if (isLogin) autoRefresh();
            }
        });
    }

    /**
     * Reload used by init, after returning screens, and after errors. It goes through the same
     * rate check as a pull to refresh.
     */
    private void autoRefresh() {
        setYunData();
    }

    /**
     * money_type 0 shows amounts in CNY, which needs rate_cny. If no positive rate is cached, the
     * rate is fetched first, and RateSuccess or RateError then decides whether to call homeList.
     * For USD no rate is needed. Example: money_type 0 with rate_cny 0.0 calls
     * ratePresenter.rate(), while a cached rate_cny of 6.9 goes straight to homeList.
     */
    private void setYunData() {
        if (ConstantHelper.money_type == 0) {//人民币
            if (ConstantHelper.rate_cny <= 0.00) {//请求汇率
                ratePresenter.rate();
            } else {
                presenter.homeList();
            }
        } else {//美元
            presenter.homeList();
        }
    }

    /**
     * A logged-out user with no HD wallet sees only the sign-up prompt, and the guide is skipped.
     * Otherwise a logged-in user gets the cloud tab and a first load, an existing HD wallet gets
     * the HD background and backup link, and the first-use guide is checked. When both are true
     * the HD block runs last, so its background and backup link win.
     */
    private void initView() {

        if (!isLogin && !isCreate) {//未登录、未创建
            layout_no_login.setVisibility(View.VISIBLE);
        } else {
            if (isLogin) {
                showYunWallet();
                autoRefresh();
            }

            if (isCreate) {//已创建钱包
                layout_no_login.setVisibility(View.GONE);
                layout_data.setVisibility(View.VISIBLE);
                layout_data_top.setBackgroundResource(R.drawable.shape_hd_wallet_gradient);
                txt_backup.setVisibility(View.VISIBLE);
            }

            initShowGuide();

        }
    }

    private void initShowGuide() {
        // The stored value defaults to 0 and works as two marks: 0 means no guide seen, 1 the
        // cloud guide seen, 2 the HD guide seen and 3 both, as RecordLeadState writes them. The
        // notice is requested here only when the cloud guide has been seen and the user is logged
        // in. Otherwise the request waits until the guide ends in onViewClicked.
        int is_first_use_yun_or_hd = (int) ConfigHelper.get("is_first_use_yun_or_hd", 0);
        switch (is_first_use_yun_or_hd) {
            case 0:
                isFirstUseYun = isFirstUseHD = true;
                break;
            case 1:
                isFirstUseYun = false;
                isFirstUseHD = true;
                if (isLogin) {
                    presenter.notice();
                }
                break;
            case 2:
                isFirstUseYun = true;
                isFirstUseHD = false;
                break;
            case 3:
                isFirstUseYun = isFirstUseHD = false;
                if (isLogin) {
                    presenter.notice();
                }
                break;
        }

        // A guide shows only for the active tab, and only when that tab's guide is unseen.
        // Example: value 2 on the cloud tab shows the cloud images, while value 1 on the cloud tab
        // shows nothing. At first only img_lead1 is visible, and all four images are loaded here,
        // so the tap chain in onViewClicked only needs to swap visibility.
        if (is_first_use_yun_or_hd == 3) {//都不是首次登录

        } else {//其余情况，为首次登录，根据当前首页显示的情况，显示对应的引导页
            //当前为云钱包
            //之前没有进入过云钱包，显示引导
            //之前进入过云钱包，不显示引导
            if (isYunWallet && is_first_use_yun_or_hd != 1) {
                layout_lead.setVisibility(View.VISIBLE);
                img_lead1.setVisibility(View.VISIBLE);
                img_lead2.setVisibility(View.GONE);
                img_lead3.setVisibility(View.GONE);
                img_lead4.setVisibility(View.GONE);
                img_lead1.setImageResource(R.mipmap.cloud_pic_lead1);
                img_lead2.setImageResource(R.mipmap.cloud_pic_lead2);
                img_lead3.setImageResource(R.mipmap.cloud_pic_lead3);
                img_lead4.setImageResource(R.mipmap.cloud_pic_lead4);
            }
            //当前为HD钱包
            //之前没有进入过HD钱包，显示引导
            //之前进入过HD钱包，不显示引导
            else if (!isYunWallet && is_first_use_yun_or_hd != 2) {
                layout_lead.setVisibility(View.VISIBLE);
                img_lead1.setVisibility(View.VISIBLE);
                img_lead2.setVisibility(View.GONE);
                img_lead3.setVisibility(View.GONE);
                img_lead4.setVisibility(View.GONE);
                img_lead1.setImageResource(R.mipmap.pic_lead_1);
                img_lead2.setImageResource(R.mipmap.pic_lead_2);
                img_lead3.setImageResource(R.mipmap.pic_lead_3);
                img_lead4.setImageResource(R.mipmap.pic_lead_4);
            }
        }
    }

    /**
     * The adapter receives isYunWallet once, when it is created. Switching tabs does not rebuild
     * it; only init does.
     */
    private void setAdapter() {
        adapter = new HomeListAdapter(isYunWallet);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that come within the double-click window are dropped. Any other tap
                // requests detail by the item's id, which leads to the detail screen through state
                // 0.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                HomeListEntity entity = (HomeListEntity) adapter.getData().get(position);
                getDetail(entity.getId());

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

    }

    //state==0 用于跳转到详情页
    private void getDetail(int id) {
        // The id is sent as a string. showDialog is paired with the dismissDialog call at the
        // start of DetailSuccess and DetailError.
        state = 0;
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id + "");
        showDialog();
        presenter.detail(map);
    }

    //state==1 用于跳转到转账页
    private void getDetail(String protocol) {
        // Makes the same detail request keyed by protocol instead of id, and is used only after a
        // scan. State 1 sends the answer to the send screen together with scanEntity.
        state = 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("protocol", protocol);
        showDialog();
        presenter.detail(map);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout. Injection needs that inflated root, so it has to
        // come after super.onCreateView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    /**
     * Styles the cloud tab as selected, then shows the data area when logged in or the sign-up
     * prompt with cloud texts when not. It loads nothing itself: initView calls autoRefresh
     * separately, and a tab tap shows whatever the list already holds.
     */
    public void showYunWallet() {
        txt_yun.setBackgroundResource(R.drawable.shape_home_yun_selected);
        txt_hd.setTextColor(getResources().getColor(R.color.white));
        txt_hd.setBackgroundResource(0);

        if (isLogin) {
            img_menu.setVisibility(View.VISIBLE);
            layout_no_login.setVisibility(View.GONE);
            layout_data.setVisibility(View.VISIBLE);
            txt_yun.setTextColor(getResources().getColor(R.color.color_5327E2));
            layout_data_top.setBackgroundResource(R.drawable.shape_yun_wallet_gradient);
            txt_backup.setVisibility(View.INVISIBLE);
        } else {
            img_menu.setVisibility(View.GONE);
            layout_no_login.setVisibility(View.VISIBLE);
            layout_no_login.setBackgroundResource(R.mipmap.bg_home_yun);
            layout_data.setVisibility(View.GONE);
            txt_yun.setTextColor(getResources().getColor(R.color.color_3A7EF6));
            txt_wallet.setText("云端钱包");
            img_yun.setVisibility(View.VISIBLE);
            img_hd.setVisibility(View.GONE);

            txt_describe.setText("安全易用，提供超值级低风险资产增值服务。");
            btn_register_create.setText("注册云端账号");
            btn_login_import.setText("登录云端账号");
        }

    }

    /**
     * Counterpart of showYunWallet for the HD tab, keyed on isCreate instead of isLogin. The list
     * and the total are left unchanged.
     */
    public void showHDWallet() {
        txt_yun.setTextColor(getResources().getColor(R.color.white));
        txt_yun.setBackgroundResource(0);
        txt_hd.setTextColor(getResources().getColor(R.color.color_222D46));
        txt_hd.setBackgroundResource(R.drawable.shape_home_hd_selected);

        if (isCreate) {
            img_menu.setVisibility(View.VISIBLE);
            layout_no_login.setVisibility(View.GONE);
            layout_data.setVisibility(View.VISIBLE);
            layout_data_top.setBackgroundResource(R.drawable.shape_hd_wallet_gradient);
            txt_backup.setVisibility(View.VISIBLE);
        } else {
            img_menu.setVisibility(View.GONE);
            layout_no_login.setVisibility(View.VISIBLE);
            layout_no_login.setBackgroundResource(R.mipmap.bg_home_hd);
            layout_data.setVisibility(View.GONE);
            txt_wallet.setText("HD钱包");
            img_yun.setVisibility(View.GONE);
            img_hd.setVisibility(View.VISIBLE);

            txt_describe.setText("自主创建或导入私钥、自行保管，单个助记词管理多链、多地址的资产。");
            btn_register_create.setText("创建HD钱包");
            btn_login_import.setText("导入HD钱包");
        }
    }

    @OnClick({R.id.txt_yun_home, R.id.txt_hd_home, R.id.btn_login_import_home,
            R.id.btn_register_create_home, R.id.img_menu_home, R.id.layout_hd_menu_home,
            R.id.layout_yun_menu_home, R.id.img_add_home, R.id.img_lead1_home, R.id.img_lead2_home, R.id.img_lead3_home,
            R.id.img_lead4_home, R.id.layout_lead_home,
            R.id.menu_yun_invite_home, R.id.menu_yun_scan_home, R.id.menu_yun_history_home, R.id.menu_yun_setting_home,
            R.id.menu_hd_bw_home, R.id.menu_hd_import_home, R.id.menu_hd_history_home, R.id.txt_backup_home
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //引导页跳转到下一页
            case R.id.img_lead1_home:
                // Each guide image hides itself and shows the next one, so the four images play in
                // order over four taps.
                img_lead1.setVisibility(View.GONE);
                img_lead2.setVisibility(View.VISIBLE);
                break;
            case R.id.img_lead2_home:
                img_lead2.setVisibility(View.GONE);
                img_lead3.setVisibility(View.VISIBLE);
                break;
            case R.id.img_lead3_home:
                img_lead3.setVisibility(View.GONE);
                img_lead4.setVisibility(View.VISIBLE);
                break;
            case R.id.img_lead4_home:
                img_lead4.setVisibility(View.GONE);
                // The last image closes the overlay, records the guide as seen, and only then asks
                // for the notice, so on a first run the notice dialog comes after the guide.
                layout_lead.setVisibility(View.GONE);

                RecordLeadState();

                if (isLogin) {//登录后
                    presenter.notice();
                }
                break;
            // Taps on the overlay background end here and do nothing, which keeps them from
            // reaching the screen under the guide.
            case R.id.layout_lead_home:
                //拦截并吃掉
                break;
            case R.id.img_add_home://添加资产
                // The add-asset screen learns the active tab through is_yun_wallet inside a
                // bundle. An OK result from it reloads the list.
                Intent intent = new Intent(getActivity(), AddCurrencyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_yun_wallet", isYunWallet);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, RequestCodeHelper.ADD_CURRENCY);
                break;
            //菜单
            case R.id.img_menu_home:
                RefreshMenu();
                break;
            case R.id.layout_yun_menu_home:
                // A tap on the overlay around a menu closes that menu.
                if (layout_yun_menu.getVisibility() == View.VISIBLE) {
                    layout_yun_menu.setVisibility(View.GONE);
                }
                break;
            case R.id.layout_hd_menu_home:
                if (layout_hd_menu.getVisibility() == View.VISIBLE) {
                    layout_hd_menu.setVisibility(View.GONE);
                }
                break;
            case R.id.menu_yun_invite_home://邀请
                BasicHelper.startActivity(getActivity(), InvitationDetailActivity.class);
                layout_yun_menu.setVisibility(View.GONE);
                break;
            case R.id.menu_yun_scan_home://扫码
                // Scanning needs the permissions listed in ConstantHelper.permissons, and once
                // they are granted, permissionGranted opens the scanner. The menu closes right
                // away in either case.
                PermissionHelper.checkPermissions(this, ConstantHelper.permissons, this);
                layout_yun_menu.setVisibility(View.GONE);
                break;
            case R.id.menu_yun_history_home:
                // An empty bundle is passed, so the history screen receives no arguments from
                // either menu.
                bundle = new Bundle();
                BasicHelper.startActivity(getActivity(), HistoryNoticeActivity.class, bundle);
                layout_yun_menu.setVisibility(View.GONE);
                break;
            case R.id.menu_yun_setting_home:
                BasicHelper.startActivity(getActivity(), YunWalletSetActivity.class);
                layout_yun_menu.setVisibility(View.GONE);
                break;
            case R.id.menu_hd_bw_home://备份助记词
                BasicHelper.startActivity(getActivity(), BackupActivity.class);
                layout_hd_menu.setVisibility(View.GONE);
                break;
            case R.id.menu_hd_import_home://导入型钱包
                BasicHelper.startActivity(getActivity(), RestoreBackupWordsActivity.class);
                layout_hd_menu.setVisibility(View.GONE);
                break;
            case R.id.menu_hd_history_home://交易记录
                bundle = new Bundle();
                BasicHelper.startActivity(getActivity(), HistoryNoticeActivity.class, bundle);
                layout_hd_menu.setVisibility(View.GONE);
                break;
            //钱包选择
            case R.id.txt_yun_home:
                // Switching tabs only restyles the screen; no data is loaded here.
                if (!isYunWallet) {//是否已经是云钱包
                    isYunWallet = true;
                    showYunWallet();
                }

                break;
            case R.id.txt_hd_home:
                if (isYunWallet) {//是否已经是币钱包
                    isYunWallet = false;
                    showHDWallet();
                }

                break;
            //登录或导入
            case R.id.btn_login_import_home:
                LoginOrImport();
                break;
            //注册或创建
            case R.id.btn_register_create_home:
                RegisterOrCreate();
                break;
        }
    }

    /**
     * Toggles only the active tab's menu; the other tab's menu keeps its state.
     */
    private void RefreshMenu() {
        if (isYunWallet) {
            if (layout_yun_menu.getVisibility() == View.VISIBLE) {
                layout_yun_menu.setVisibility(View.GONE);
            } else {
                layout_yun_menu.setVisibility(View.VISIBLE);
            }
        } else {
            if (layout_hd_menu.getVisibility() == View.VISIBLE) {
                layout_hd_menu.setVisibility(View.GONE);
            } else {
                layout_hd_menu.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Marks the active tab's guide as seen and keeps the other tab's mark. Example: finishing the
     * cloud guide turns 2 (HD seen) into 3, and turns 0 into 1. Finishing the HD guide turns 1
     * into 3, and 0 into 2.
     */
    private void RecordLeadState() {
        if (isYunWallet) {
            if ((int) ConfigHelper.get("is_first_use_yun_or_hd", 0) == 2) {//当前已经进过HD
                ConfigHelper.set("is_first_use_yun_or_hd", 3);
            } else {
                ConfigHelper.set("is_first_use_yun_or_hd", 1);
            }
        } else {
            if ((int) ConfigHelper.get("is_first_use_yun_or_hd", 0) == 1) {//当前已经进过云钱包
                ConfigHelper.set("is_first_use_yun_or_hd", 3);
            } else {
                ConfigHelper.set("is_first_use_yun_or_hd", 2);
            }
        }
    }

    private void LoginOrImport() {
        // The cloud tab opens login. The HD tab has no import screen here and only shows a notice
        // dialog whose confirm button dismisses it.
        if (isYunWallet) {
            BasicHelper.startActivity(getActivity(), LoginActivity.class);
        } else {
            final NormalNoticeDialog dialog = new NormalNoticeDialog(getActivity());
            dialog.builder();
            dialog.setContent("该功能还在开发中，敬请期待！");
            dialog.setConfirmOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void RegisterOrCreate() {
        // Registration is started for a result, so that a successful sign-up goes on to the login
        // screen in onActivityResult.
        if (isYunWallet) {
            startActivityForResult(new Intent(getActivity(), RegisterActivity.class), RequestCodeHelper.REGISTER);
        } else {
            final NormalNoticeDialog dialog = new NormalNoticeDialog(getActivity());
            dialog.builder();
            dialog.setContent("该功能还在开发中，敬请期待！");
            dialog.setConfirmOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled by request code: the asset, send and detail screens
        // trigger a reload, registration leads on to login, and a scan result is parsed. Any other
        // result code reloads the list, and code 8 also runs the listener.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCodeHelper.ADD_CURRENCY:
                case RequestCodeHelper.SEND:
                case RequestCodeHelper.CURRENCY_DETAIL:
                    autoRefresh();
                    break;
                case RequestCodeHelper.REGISTER:
                    BasicHelper.startActivity(getActivity(), LoginActivity.class);
                    break;
                // The expected form is protocol:address?key=value&key=value, and only the first
                // two colon-separated parts are read. Example: abc:X1?amount=2&memo=77 gives
                // protocol abc, address X1, amount 2 and memo 77.
                case RequestCodeHelper.SCAN://扫码
                    if (data != null) {
                        String amount = "", memo = "", destinationTag = "";
                        String codedContent = data.getStringExtra("codedContent");

                        // Scanned content with no colon is ignored, and no message is shown.
                        if (!TextUtils.isEmpty(codedContent) && codedContent.contains(":")) {

                            String address = "";

                            String[] parts = codedContent.split(":");
                            String protocol = parts[0];//protocol

                            if (parts.length > 1) {
                                if (parts[1].contains("?")) {//判断是否有value
                                    String[] addressAndQuery = parts[1].split("\\?");

                                    address = addressAndQuery[0];//address

                                    if (addressAndQuery.length > 1 && !TextUtils.isEmpty(addressAndQuery[1])) {//判断是否有tag

                                        String[] queryParams = addressAndQuery[1].split("\\&");
                                        for (int i = 0; i < queryParams.length; i++) {
                                            // Any parameter whose text contains amount is taken as
                                            // the amount, and a later one overwrites an earlier
                                            // one. memo and destinationTag exclude each other:
                                            // whichever appears first is kept, and the other is
                                            // skipped after that.
                                            if (queryParams[i].contains("amount")) {//value
                                                String[] keyValue = queryParams[i].split("\\=");
                                                if (keyValue.length > 1) {
                                                    amount = keyValue[1];
                                                }
                                            } else if (TextUtils.isEmpty(destinationTag) && queryParams[i].contains("memo")) {//tag
                                                String[] keyValue = queryParams[i].split("\\=");
                                                if (keyValue.length > 1) {
                                                    memo = keyValue[1];
                                                }
                                            } else if (TextUtils.isEmpty(memo) && queryParams[i].contains("destinationTag")) {//tag
                                                String[] keyValue = queryParams[i].split("\\=");
                                                if (keyValue.length > 1) {
                                                    destinationTag = keyValue[1];
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    address = parts[1];
                                }
                            }

                            // Example: :X1 leaves the protocol empty, and abc: leaves the address
                            // empty because split drops the trailing empty part. Both inputs stop
                            // here with a toast.
                            if (TextUtils.isEmpty(protocol)) {
                                ToastHelper.INSTANCE.shortToast(getActivity(), "二维码信息不匹配");
                                return;
                            }
                            if (TextUtils.isEmpty(address)) {
                                ToastHelper.INSTANCE.shortToast(getActivity(), "二维码地址信息缺失");
                                return;
                            }

                            // A new ScanEntity replaces the previous one only after the code has
                            // passed both checks.
                            scanEntity = new ScanEntity();
                            scanEntity.setAddress(address);

                            if (!TextUtils.isEmpty(amount)) {
                                // The amount passes through formatDecimal8 and then
                                // removeAllEndZero before it is stored. One that is not a number
                                // is left out, and the send screen opens without an amount.
                                try {
                                    String format = GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(amount));
                                    String plainAmount = BasicHelper.removeAllEndZero(format);
                                    scanEntity.setAmount(plainAmount);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }

                            // When both a memo and a destination tag were parsed, the memo becomes
                            // the tag, although the parser above keeps at most one of the two.
                            if (!TextUtils.isEmpty(memo)) {
                                scanEntity.setTag(memo);
                            } else if (!TextUtils.isEmpty(destinationTag)) {
                                scanEntity.setTag(destinationTag);
                            }

                            // This overload sets state to 1, so the detail answer opens the send
                            // screen with scanEntity.
                            getDetail(protocol);
                        }
                    }
                    break;
            }

        } else {
            autoRefresh();

            if (resultCode == 8) {
                if (listener == null)
                    return;
                listener.start();
            }
        }
    }

    @Override
    public void permissionGranted(String[] permissionName) {
        // Even with the permission granted, the scanner opens only if BasicHelper.cameraIsCanUse
        // reports the camera usable. Otherwise a toast points the user to the system settings.
        if (BasicHelper.cameraIsCanUse()) {
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), RequestCodeHelper.SCAN);
        } else {
            ToastHelper.INSTANCE.shortToast(getActivity(), "请前往手机设置中，开启应用的相机使用权限");
        }
    }

    /**
     * Nothing is done on denial; the scanner simply does not open.
     */
    @Override
    public void permissionDenied(String[] permissionName) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded to PermissionHelper, which received this fragment as its
        // callback in checkPermissions.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Injected views are cleared and the presenters dropped here. A later init creates the
        // presenters again.
        ButterKnife.reset(this);

        presenter = null;
        ratePresenter = null;
    }

    @Override
    @Nullable
    public String showRequestPermissionRationale() {
        return "";
    }

    @Override
    public void onRefresh() {
        // A pull to refresh follows the same path as autoRefresh, rate check included.
        setYunData();
    }

    /**
     * Builds the allocation legend and bar from the loaded list. Each asset that has a currency
     * and a positive amount gets percent = amount × price_usd ÷ total_usd × 100, passed through
     * BasicHelper.getInt. Example: 2 units at 30 USD plus 40 units at 1 USD give a total_usd of
     * 100.00, so the percents are 60 and 40. An empty list returns at once and leaves the legend
     * as it was.
     */
    private void initAllot(List<HomeListEntity> list) {
        if (list.size() < 1) {
            return;
        }

        List<AllotEntity> list_allot = new ArrayList<>();
        list_allot_sort = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCurrency() == null) {
                continue;
            }

            // Entries with a zero or negative amount drop out of the legend and the bar, but they
            // stay in the list.
            if (Double.parseDouble(list.get(i).getAmount()) <= 0) {//资产为0不显示
                continue;
            }

            AllotEntity entity = new AllotEntity();
            entity.setCurrency(list.get(i).getCurrency().getCode());
            int per = BasicHelper.getInt(Double.parseDouble(list.get(i).getAmount())
                    * list.get(i).getCurrency().getPrice_usd() / Double.parseDouble(total_usd) * 100);
            entity.setPercent(per);
            // length counts the characters this entry adds to the legend: the bullet, the code, a
            // space, the percent digits and a three-character separator. Example: BTC at 60 gives
            // 1+3+1+2+3 = 10, so the next bullet sits at index 10.
            entity.setLength(entity.getCurrency().length() + 1 + 1 + String.valueOf(entity.getPercent()).length() + 3);
            list_allot.add(entity);
        }

        // If every entry was skipped, the placeholder text replaces the legend and the bar is
        // hidden.
        if (list_allot.size() < 1) {
            view_allot.setVisibility(View.VISIBLE);
            txt_currency_allot.setText("转入资产后可在此处查看资产配比");
            txt_currency_allot.setTextColor(getResources().getColor(R.color.color_939FF5));
            layout_allot.setVisibility(View.GONE);
            return;
        }

        //对list_allot排序
        for (int i = 0; i < list_allot.size() - 1; i++) {
            // Sorts largest percent first by swapping whenever a later entry is bigger than the
            // one at position i. Example: 10, 60, 30 becomes 60, 10, 30 after i=0, and 60, 30, 10
            // after i=1.
            int index = i + 1;
            for (int j = index; j < list_allot.size(); j++) {
                if (list_allot.get(i).getPercent() < list_allot.get(j).getPercent()) {//当i小于j时，则互换
                    AllotEntity temp = list_allot.get(i);
                    list_allot.set(i, list_allot.get(j));
                    list_allot.set(j, temp);
                }
            }
        }



        // Up to four assets are kept as they are. With five or more, the first four stay and the
        // rest are summed into one Other entry at index 4. Example: 40, 25, 15, 10, 6, 4 becomes
        // 40, 25, 15, 10 and Other 10.
        if(list_allot.size()<5){
            list_allot_sort.addAll(list_allot);
        }else {
            for (int i = 0; i < list_allot.size(); i++) {
                if (i < 4) {
                    list_allot_sort.add(list_allot.get(i));
                } else {
                    if (i == 4) {
                        AllotEntity entity = new AllotEntity();
                        entity.setCurrency("Other");
                        entity.setPercent(list_allot.get(i).getPercent());
                        entity.setLength(8 + String.valueOf(entity.getPercent()).length());
                        list_allot_sort.add(entity);
                    } else {
                        AllotEntity entity = list_allot_sort.get(4);
                        entity.setPercent(entity.getPercent() + list_allot.get(i).getPercent());
                        entity.setLength(8 + String.valueOf(entity.getPercent()).length());
                    }
                }
            }
        }


        // Produces text such as ●BTC 60%  ●ETH 40%, with two spaces between entries and none after
        // the last, which matches the lengths computed above.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list_allot_sort.size(); i++) {
            stringBuilder.append("●");
            stringBuilder.append(list_allot_sort.get(i).getCurrency());
            stringBuilder.append(" ");
            stringBuilder.append(list_allot_sort.get(i).getPercent());
            if (i == list_allot_sort.size() - 1) {
                stringBuilder.append("%");
            } else {
                stringBuilder.append("%  ");
            }
        }


        SpannableString string = new SpannableString(stringBuilder.toString());

        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.allot_sort1));
        // The first bullet is at index 0. Each later bullet starts at the sum of the lengths of
        // the entries before it, and only that one character is colored. Example: lengths 10 and 9
        // put the second and third bullets at 10 and 19. The Other entry's own length is never
        // needed, because it is always last.
        string.setSpan(span1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        switch (list_allot_sort.size()) {
            case 2:
                ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.allot_sort2));
                string.setSpan(span2, list_allot_sort.get(0).getLength(), list_allot_sort.get(0).getLength() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                ForegroundColorSpan span3 = new ForegroundColorSpan(getResources().getColor(R.color.allot_sort2));
                ForegroundColorSpan span4 = new ForegroundColorSpan(getResources().getColor(R.color.allot_sort3));
                string.setSpan(span3, list_allot_sort.get(0).getLength(), list_allot_sort.get(0).getLength() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                string.setSpan(span4, list_allot_sort.get(0).getLength() + list_allot_sort.get(1).getLength(),
                        list_allot_sort.get(0).getLength() + list_allot_sort.get(1).getLength() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 4:
                ForegroundColorSpan span5 = new ForegroundColorSpan(getResources().getColor(R.color.allot_sort2));
                ForegroundColorSpan span6 = new ForegroundColorSpan(getResources().getColor(R.color.allot_sort3));
                ForegroundColorSpan span7 = new ForegroundColorSpan(getResources().getColor(R.color.allot_sort4));
                string.setSpan(span5, list_allot_sort.get(0).getLength(), list_allot_sort.get(0).getLength() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                string.setSpan(span6, list_allot_sort.get(0).getLength() + list_allot_sort.get(1).getLength(),
                        list_allot_sort.get(0).getLength() + list_allot_sort.get(1).getLength() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                string.setSpan(span7, list_allot_sort.get(0).getLength() + list_allot_sort.get(1).getLength() + list_allot_sort.get(2).getLength(),
                        list_allot_sort.get(0).getLength() + list_allot_sort.get(1).getLength() + list_allot_sort.get(2).getLength() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 5:
                ForegroundColorSpan span8 = new ForegroundColorSpan(getResources().getColor(R.color.allot_sort2));
                ForegroundColorSpan span9 = new ForegroundColorSpan(getResources().getColor(R.color.allot_sort3));
                ForegroundColorSpan span10 = new ForegroundColorSpan(getResources().getColor(R.color.allot_sort4));
                ForegroundColorSpan span11 = new ForegroundColorSpan(getResources().getColor(R.color.allot_sort5));
                string.setSpan(span8, list_allot_sort.get(0).getLength(), list_allot_sort.get(0).getLength() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                string.setSpan(span9, list_allot_sort.get(0).getLength() + list_allot_sort.get(1).getLength(),
                        list_allot_sort.get(0).getLength() + list_allot_sort.get(1).getLength() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                string.setSpan(span10, list_allot_sort.get(0).getLength() + list_allot_sort.get(1).getLength() + list_allot_sort.get(2).getLength(),
                        list_allot_sort.get(0).getLength() + list_allot_sort.get(1).getLength() + list_allot_sort.get(2).getLength() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                string.setSpan(span11, list_allot_sort.get(0).getLength() + list_allot_sort.get(1).getLength() + list_allot_sort.get(2).getLength()
                                + list_allot_sort.get(3).getLength(),
                        list_allot_sort.get(0).getLength() + list_allot_sort.get(1).getLength() + list_allot_sort.get(2).getLength()
                                + list_allot_sort.get(3).getLength() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
        }

        // The placeholder paths set a gray-blue text color, so the legend color has to be reset to
        // white on each successful draw.
        txt_currency_allot.setTextColor(Color.WHITE);
        txt_currency_allot.setText(string);

        initAllotLayout();
    }

    /**
     * Draws one colored strip per legend entry, with zero width and a layout weight equal to its
     * percent, so the strips split the bar in proportion. The colors follow the same order as the
     * legend bullets. Example: weights 60 and 40 fill 60% and 40% of the width.
     */
    private void initAllotLayout() {
        layout_allot.removeAllViews();

        for (int i = 0; i < list_allot_sort.size(); i++) {
            View view = new View(getActivity());
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, list_allot_sort.get(i).getPercent());
            view.setLayoutParams(p);
            switch (i) {
                case 0:
                    view.setBackgroundColor(getResources().getColor(R.color.allot_sort1));
                    break;
                case 1:
                    view.setBackgroundColor(getResources().getColor(R.color.allot_sort2));
                    break;
                case 2:
                    view.setBackgroundColor(getResources().getColor(R.color.allot_sort3));
                    break;
                case 3:
                    view.setBackgroundColor(getResources().getColor(R.color.allot_sort4));
                    break;
                case 4:
                    view.setBackgroundColor(getResources().getColor(R.color.allot_sort5));
                    break;
            }
            layout_allot.addView(view);
        }

        // The placeholder view is hidden only after the bar has been built.
        view_allot.setVisibility(View.GONE);
        layout_allot.setVisibility(View.VISIBLE);
    }

    @Override
    public void HomeListSuccess(String TAG, HttpResult<List<HomeListEntity>> result) {
        // Code 2000 counts as success. The spinner is stopped first, so it ends whatever the
        // outcome. With data, the list is replaced and the total is shown in USD or, for
        // money_type 0, in CNY by multiplying each price by rate_cny. Example: 2 units at 30 USD
        // with rate_cny 7 shows ¥420.00 CNY. Any other code shows a zero total, the placeholder
        // and the server's message.
        layout_data.setRefreshing(false);
        if (result.getCode() == 2000) {
            if (result.getData() != null && result.getData().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                layout_no_data.setVisibility(View.GONE);

                adapter.setNewData(result.getData());

                // Entries without a currency are left out of both totals but are still listed by
                // the adapter.
                double usd = 0;
                for (HomeListEntity entity : result.getData()) {
                    if (entity.getCurrency() == null) {
                        continue;
                    }
                    double amount = Double.parseDouble(entity.getAmount());
                    usd += entity.getCurrency().getPrice_usd() * amount;
                }

                // total_usd has to be set here, before initAllot, which divides by it.
                total_usd = GlobalHelper.INSTANCE.formatDecimal2(usd);

                if (ConstantHelper.money_type == 0) {//人民币

                    double total = 0;

                    for (HomeListEntity entity : result.getData()) {
                        if (entity.getCurrency() == null) {
                            continue;
                        }
                        double amount = Double.parseDouble(entity.getAmount());
                        total += entity.getCurrency().getPrice_usd() * ConstantHelper.rate_cny * amount;
                    }

                    String totalStr = GlobalHelper.INSTANCE.formatDecimal2(total);
                    txt_cash.setText("¥" + totalStr + " CNY");
                } else {//美元
                    txt_cash.setText("$" + total_usd + " USD");
                }

                initAllot(result.getData());

            } else {
                // With no assets, a zero total is shown in the active currency, together with the
                // empty-list view and the placeholder legend.
                if (ConstantHelper.money_type == 0) {
                    txt_cash.setText("¥0.00 CNY");
                } else {
                    txt_cash.setText("$0.00 USD");
                }

                recyclerView.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);

                view_allot.setVisibility(View.VISIBLE);
                txt_currency_allot.setText("转入资产后可在此处查看资产配比");
                txt_currency_allot.setTextColor(getResources().getColor(R.color.color_939FF5));
                layout_allot.setVisibility(View.GONE);

            }
        } else {
            if (ConstantHelper.money_type == 0) {
                txt_cash.setText("¥0.00 CNY");
            } else {
                txt_cash.setText("$0.00 USD");
            }

            recyclerView.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);

            view_allot.setVisibility(View.VISIBLE);
            txt_currency_allot.setText("转入资产后可在此处查看资产配比");
            txt_currency_allot.setTextColor(getResources().getColor(R.color.color_939FF5));
            layout_allot.setVisibility(View.GONE);

            ToastHelper.INSTANCE.shortToast(getActivity(), result.getMsg());
        }
    }

    @Override
    public void HomeListError(Throwable t) {
        // A DataThrowable carries the raw response body. When its data array parses into entries,
        // they are shown exactly as in HomeListSuccess. A parse failure is only printed, and the
        // views stay as they were. Any other error shows a zero total and the empty state.
        layout_data.setRefreshing(false);
        if (t instanceof DataThrowable) {
            String data = ((DataThrowable) t).getData();

            try {
                JSONObject jsonObject = JSONObject.parseObject(data);
                String data1 = JSONObject.toJSONString(jsonObject.getJSONArray("data"));

                List<HomeListEntity> list = JSONObject.parseArray(data1, HomeListEntity.class);

                if (list != null && list.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    layout_no_data.setVisibility(View.GONE);

                    adapter.setNewData(list);

                    double usd = 0;
                    for (HomeListEntity entity : list) {
                        if (entity.getCurrency() == null) {
                            continue;
                        }
                        double amount = Double.parseDouble(entity.getAmount());
                        usd += entity.getCurrency().getPrice_usd() * amount;
                    }

                    total_usd = GlobalHelper.INSTANCE.formatDecimal2(usd);

                    if (ConstantHelper.money_type == 0) {//人民币

                        double total = 0;

                        for (HomeListEntity entity : list) {
                            if (entity.getCurrency() == null) {
                                continue;
                            }
                            double amount = Double.parseDouble(entity.getAmount());
                            total += entity.getCurrency().getPrice_usd() * ConstantHelper.rate_cny * amount;
                        }

                        String totalStr = GlobalHelper.INSTANCE.formatDecimal2(total);
                        txt_cash.setText("¥" + totalStr + " CNY");
                    } else {//美元
                        txt_cash.setText("$" + total_usd + " USD");
                    }

                    initAllot(list);
                } else {
                    if (ConstantHelper.money_type == 0) {
                        txt_cash.setText("¥0.00 CNY");
                    } else {
                        txt_cash.setText("$0.00 USD");
                    }

                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);

                    view_allot.setVisibility(View.VISIBLE);
                    txt_currency_allot.setText("转入资产后可在此处查看资产配比");
                    txt_currency_allot.setTextColor(getResources().getColor(R.color.color_939FF5));
                    layout_allot.setVisibility(View.GONE);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            if (ConstantHelper.money_type == 0) {
                txt_cash.setText("¥0.00 CNY");
            } else {
                txt_cash.setText("$0.00 USD");
            }

            recyclerView.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);

            view_allot.setVisibility(View.VISIBLE);
            txt_currency_allot.setText("转入资产后可在此处查看资产配比");
            txt_currency_allot.setTextColor(getResources().getColor(R.color.color_939FF5));
            layout_allot.setVisibility(View.GONE);
        }
    }

    @Override
    public void RateSuccess(String TAG, HttpResult<RateEntity> result) {
        // A CNY rate from the reply is stored in ConstantHelper for later loads before the list is
        // requested. If the reply has no rate, a cached positive rate is still used. With neither,
        // the spinner stops and a toast explains the failure.
        if (result.getCode() == 2000) {
            if (result.getData() != null && result.getData().getRates() != null) {
                ConstantHelper.rate_cny = result.getData().getRates().getCNY();
                presenter.homeList();
            } else {
                if (ConstantHelper.rate_cny > 0.00) {//缓存汇率大于0
                    presenter.homeList();
                } else {
                    layout_data.setRefreshing(false);
                    ToastHelper.INSTANCE.shortToast(getActivity(), "获取汇率信息失败，请稍候再试");
                }

            }
        } else {
            if (ConstantHelper.rate_cny > 0.00) {//缓存汇率大于0
                presenter.homeList();
            } else {
                layout_data.setRefreshing(false);
                ToastHelper.INSTANCE.shortToast(getActivity(), result.getMsg());
            }

        }
    }

    @Override
    public void RateError(Throwable t) {
        // On a request failure the same fallback to a cached rate applies, but no message is
        // shown.
        if(ConstantHelper.rate_cny > 0.00) {
            presenter.homeList();
        }else {
            layout_data.setRefreshing(false);
        }
    }

    @Override
    public void NoticeSuccess(String TAG, HttpResult<List<NoticeEntity>> result) {
        // Only the first notice is considered. It is shown when no id has been stored yet (-1) or
        // when its id is larger than the stored one, and the id is saved before the dialog opens
        // so each notice appears once. Example: with 5 stored, notice 7 is shown and 7 is stored,
        // and a later notice 7 is skipped. The dialog's button opens the notice's url in
        // WebActivity when one is set.
        if (result.getCode() == 2000) {
            if (result.getData() != null && result.getData().size() > 0) {
                final NoticeEntity entity = result.getData().get(0);

                if ((int) ConfigHelper.get("home_notice_id", -1) == -1
                        || (int) ConfigHelper.get("home_notice_id", -1) < entity.getId()) {
                    ConfigHelper.set("home_notice_id", entity.getId());
                    final HomeNoticeDialog dialog = new HomeNoticeDialog(getActivity(), entity.getTitle(), entity.getContent(),
                            !TextUtils.isEmpty(entity.getUrl())).builder();
                    dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            if (!TextUtils.isEmpty(entity.getUrl())) {//不为空，跳转
                                Bundle bundle = new Bundle();
                                bundle.putString("url", entity.getUrl());
                                BasicHelper.startActivity(getActivity(), WebActivity.class, bundle);
                            }
                        }
                    }).show();
                }

            }
        }
    }

    @Override
    public void NoticeError(Throwable t) {

    }

    @Override
    public void DetailSuccess(String TAG, HttpResult<CurrencyDetailEntity> result) {
        // Closes the progress dialog opened by getDetail, then routes by state: 0 opens the detail
        // screen with the tab flag, and 1 opens the send screen with state and scanEntity. Both
        // screens are started for a result, so returning from them reloads the list.
        dismissDialog();
        if (result.getCode() == 2000) {
            if (result.getData() != null) {
                switch (state) {
                    case 0:
                        Intent intent = new Intent(getActivity(), CurrencyDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("entity", result.getData());
                        bundle.putBoolean("is_yun_wallet", isYunWallet);
                        intent.putExtra("bundle", bundle);
                        startActivityForResult(intent, RequestCodeHelper.CURRENCY_DETAIL);
                        break;
                    case 1:
                        intent = new Intent(getActivity(), SendMoneyActivity.class);
                        bundle = new Bundle();
                        bundle.putInt("state", state);
                        bundle.putParcelable("entity", result.getData());
                        bundle.putParcelable("scanEntity", scanEntity);
                        intent.putExtra("bundle", bundle);
                        startActivityForResult(intent, RequestCodeHelper.SEND);
                        break;
                }
            } else {
                ToastHelper.INSTANCE.shortToast(getActivity(), "该币种暂无详情");
            }
        } else {
            ToastHelper.INSTANCE.shortToast(getActivity(), result.getMsg());
        }
    }

    @Override
    public void DetailError(Throwable t) {
        // Mirrors HomeListError: a DataThrowable's data object is parsed and routed by state as on
        // success. Other errors only close the dialog, and a parse failure is printed.
        dismissDialog();

        if (t instanceof DataThrowable) {
            String data = ((DataThrowable) t).getData();
            try {
                JSONObject jsonObject = JSONObject.parseObject(data);
                String data1 = JSONObject.toJSONString(jsonObject.getJSONObject("data"));
                CurrencyDetailEntity entity = JSONObject.parseObject(data1, CurrencyDetailEntity.class);
                if (entity != null) {
                    switch (state) {
                        case 0:
                            Intent intent = new Intent(getActivity(), CurrencyDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("entity", entity);
                            bundle.putBoolean("is_yun_wallet", isYunWallet);
                            intent.putExtra("bundle", bundle);
                            startActivityForResult(intent, RequestCodeHelper.CURRENCY_DETAIL);
                            break;
                        case 1:
                            intent = new Intent(getActivity(), SendMoneyActivity.class);
                            bundle = new Bundle();
                            bundle.putInt("state", state);
                            bundle.putParcelable("entity", entity);
                            bundle.putParcelable("scanEntity", scanEntity);
                            intent.putExtra("bundle", bundle);
                            startActivityForResult(intent, RequestCodeHelper.SEND);
                            break;
                    }
                } else {
                    ToastHelper.INSTANCE.shortToast(getActivity(), "该币种暂无详情");
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
