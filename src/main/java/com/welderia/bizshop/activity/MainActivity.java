/*
 * Hosts the app's five main pages in a ViewPager driven by a bottom navigation bar, and checks
 * once for a newer app version. init runs on creation and on every new intent. It may send a
 * version query through UpdatePresenter, whose reply comes back in UpdateSuccess, and then wires
 * the bar and the pager together. A tap on the bar moves the pager, and a page change checks the
 * matching bar item, swaps its icons and sets the status bar. The order of the fragment list fixes
 * each tab's page index, and start lets the home page jump to index 2.
 */
package com.welderia.bizshop.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.pager.ViewPagerAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.UpdateEntity;
import com.welderia.bizshop.fragment.home.FinancingFragment;
import com.welderia.bizshop.fragment.home.FindFragment;
import com.welderia.bizshop.fragment.home.HomeFragment;
import com.welderia.bizshop.fragment.home.IEOFragment;
import com.welderia.bizshop.fragment.home.MineFragment;
import com.welderia.bizshop.helper.AppManager;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.BottomNavigationViewHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.UtilsStyle;
import com.welderia.bizshop.mvp.presenter.UpdatePresenter;
import com.welderia.bizshop.mvp.view.UpdateView;
import com.welderia.bizshop.widget.dialog.NormalNoticeDialog;
import com.welderia.library.helper.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the home page's jump listener (start) and the update callbacks that UpdatePresenter
 * reports to.
 */
public class MainActivity extends BaseActivity implements HomeFragment.StartToOtherHomePageListener, UpdateView {

    @InjectView(R.id.viewPager_main)
    ViewPager viewPager;
    @InjectView(R.id.bottomNavigationView)
    BottomNavigationViewEx bottomNavigationView;
    @InjectView(R.id.img_financing)
    ImageView img_financing;//理财


    /**
     * These tags are passed to currentMenuItem to say which tab is now current, and its switch
     * compares them by string value.
     */
    private static final String HOME = "HOME";//首页
    private static final String IEO = "IEO";//IEO

    private static final String FINANCING = "FINANCING";//理财

    private static final String FIND = "FIND";//发现

    private static final String MINE = "MINE";//我的

    /**
     * Holds the last item chosen by a tap or a page change; onPageSelected unchecks it before
     * checking the new one. It is null until the first selection.
     */
    private MenuItem menuItem;

    /**
     * These are looked up from the bar's menu in setBottomNavigationView, and currentMenuItem
     * resets their icons. The financing item has no field, so its icon is never swapped.
     */
    private MenuItem menuItem_home;//首页
    private MenuItem menuItem_ieo;//IEO
    private MenuItem menuItem_find;//发现
    private MenuItem menuItem_mine;//我的


    /**
     * Pages in pager order are 0 home, 1 IEO, 2 financing, 3 find and 4 mine. onPageSelected
     * indexes this list and casts index 0 to HomeFragment.
     */
    private ArrayList<Fragment> fragments;

    private ViewPagerAdapter adapter;

    private UpdatePresenter presenter;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means there has
     * been none yet.
     */
    private long lastTime = 0;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    private void init() {
        UtilsStyle.setTranslateStatusBar(this);
        // The presenter is created anew on each init and reports back to this activity through
        // UpdateView.
        presenter = new UpdatePresenter(this, this);
        // The flag stays true until a successful reply in UpdateSuccess clears it, so any later
        // init skips the query.
        if (ConstantHelper.ifUpdate) {
            update();
        }

        //设置底部的导航栏
        setBottomNavigationView();
    }

    /**
     * Asks for the config entry keyed app_version. The reply arrives in UpdateSuccess or
     * UpdateError.
     */
    private void update() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keys", "app_version");
        presenter.update(params);
    }


    //设置底部栏
    private void setBottomNavigationView() {

        //设置导航栏ICON的大小
        bottomNavigationView.setIconSize(22, 20);

        //根据底部导航栏的切换来改变icon
        menuItem_home = bottomNavigationView.getMenu().findItem(R.id.navigation_home);
        menuItem_find = bottomNavigationView.getMenu().findItem(R.id.navigation_find);
        menuItem_ieo = bottomNavigationView.getMenu().findItem(R.id.navigation_ieo);
        menuItem_mine = bottomNavigationView.getMenu().findItem(R.id.navigation_mine);
        // The home tab starts out selected. Its icon is set here, and currentMenuItem(HOME) on the
        // next line resets the others.
        menuItem_home.setIcon(R.mipmap.icon_property_selected);//默认第一个被选中

        currentMenuItem(HOME);//默认为第一个

        //不着色，使用icon原本的颜色
        bottomNavigationView.setItemIconTintList(null);
        // A tap moves the pager. When the page actually changes, onPageSelected below also runs
        // and applies checks and icons again, so both handlers must agree on each tab's index.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                menuItem = item;
                // Each case sets the status bar, moves the pager to the tab's index and sets the
                // selected icon. Returning true lets the bar mark the tab as checked. An unknown
                // id returns false and leaves the selection as it was.
                switch (item.getItemId()) {
                    case R.id.navigation_home://首页
                        // From API 23 the status bar mode is switched through UtilsStyle, and
                        // older versions use setStatuBarColor instead. The home tab passes false
                        // and every other tab passes true.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            UtilsStyle.setStatusBarMode(MainActivity.this, false);
                        } else {
                            setStatuBarColor(false);
                        }
                        viewPager.setCurrentItem(0);
                        item.setIcon(R.mipmap.icon_property_selected);

                        currentMenuItem(HOME);
                        return true;
                    case R.id.navigation_ieo:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            UtilsStyle.setStatusBarMode(MainActivity.this, true);
                        } else {
                            setStatuBarColor(true);
                        }
                        viewPager.setCurrentItem(1);
                        item.setIcon(R.mipmap.icon_ieo_pre);
                        currentMenuItem(IEO);
                        return true;
                    // The financing tab sets no selected icon of its own; currentMenuItem only
                    // puts the other four back to unselected.
                    case R.id.navigation_financing:

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            UtilsStyle.setStatusBarMode(MainActivity.this, true);
                        } else {
                            setStatuBarColor(true);
                        }
                        viewPager.setCurrentItem(2);
                        currentMenuItem(FINANCING);
                        return true;
                    case R.id.navigation_find:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            UtilsStyle.setStatusBarMode(MainActivity.this, true);
                        } else {
                            setStatuBarColor(true);
                        }
                        viewPager.setCurrentItem(3);
                        item.setIcon(R.mipmap.icon_discover_selected);

                        currentMenuItem(FIND);
                        return true;

                    case R.id.navigation_mine:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            UtilsStyle.setStatusBarMode(MainActivity.this, true);
                        } else {
                            setStatuBarColor(true);
                        }
                        viewPager.setCurrentItem(4);
                        item.setIcon(R.mipmap.icon_mine_selected);

                        currentMenuItem(MINE);
                        return true;
                }
                return false;
            }
        });

        //设置底部导航栏的样式
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);

        //设置viewPager的滑动事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Unchecks the previous item. Before any selection has been made, that item is
                // item 0, the default.
                if (menuItem != null) {

                    menuItem.setChecked(false);
                } else {
                    bottomNavigationView.getMenu().getItem(0).setChecked(false);
                }

                //设置底部导航栏的切换
                menuItem = bottomNavigationView.getMenu().getItem(position);
                menuItem.setChecked(true);
                // The status bar follows the same rule as the tap handler. Each case sets the new
                // item's selected icon and puts the others back to unselected; case 2 only resets
                // the others.
                switch (position) {
                    case 0:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            UtilsStyle.setStatusBarMode(MainActivity.this, false);
                        } else {
                            setStatuBarColor(false);
                        }
                        menuItem.setIcon(R.mipmap.icon_property_selected);
                        bottomNavigationView.getMenu().getItem(1).setIcon(R.mipmap.icon_ieo);
                        bottomNavigationView.getMenu().getItem(3).setIcon(R.mipmap.icon_discover_unselected);
                        bottomNavigationView.getMenu().getItem(4).setIcon(R.mipmap.icon_mine_unselected);
                        break;
                    case 1:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            UtilsStyle.setStatusBarMode(MainActivity.this, true);
                        } else {
                            setStatuBarColor(true);
                        }
                        menuItem.setIcon(R.mipmap.icon_ieo_pre);

                        bottomNavigationView.getMenu().getItem(0).setIcon(R.mipmap.icon_property_unselected);
                        bottomNavigationView.getMenu().getItem(3).setIcon(R.mipmap.icon_discover_unselected);
                        bottomNavigationView.getMenu().getItem(4).setIcon(R.mipmap.icon_mine_unselected);
                        break;
                    case 2:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            UtilsStyle.setStatusBarMode(MainActivity.this, true);
                        } else {
                            setStatuBarColor(true);
                        }
                        bottomNavigationView.getMenu().getItem(0).setIcon(R.mipmap.icon_property_unselected);
                        bottomNavigationView.getMenu().getItem(1).setIcon(R.mipmap.icon_ieo);
                        bottomNavigationView.getMenu().getItem(3).setIcon(R.mipmap.icon_discover_unselected);
                        bottomNavigationView.getMenu().getItem(4).setIcon(R.mipmap.icon_mine_unselected);
                        break;
                    case 3:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            UtilsStyle.setStatusBarMode(MainActivity.this, true);
                        } else {
                            setStatuBarColor(true);
                        }
                        menuItem.setIcon(R.mipmap.icon_discover_selected);
                        bottomNavigationView.getMenu().getItem(0).setIcon(R.mipmap.icon_property_unselected);
                        bottomNavigationView.getMenu().getItem(1).setIcon(R.mipmap.icon_ieo);
                        bottomNavigationView.getMenu().getItem(4).setIcon(R.mipmap.icon_mine_unselected);
                        break;
                    case 4:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            UtilsStyle.setStatusBarMode(MainActivity.this, true);
                        } else {
                            setStatuBarColor(true);
                        }
                        menuItem.setIcon(R.mipmap.icon_mine_selected);
                        bottomNavigationView.getMenu().getItem(0).setIcon(R.mipmap.icon_property_unselected);
                        bottomNavigationView.getMenu().getItem(1).setIcon(R.mipmap.icon_ieo);
                        bottomNavigationView.getMenu().getItem(3).setIcon(R.mipmap.icon_discover_unselected);
                        break;
                }

                //在切换fragment之后，重写拉取对应的数据
                if (!fragments.get(position).isAdded()) {
                    return;
                }

                if (position == 0) {
                    ((HomeFragment) fragments.get(position)).refresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // fragments is only read inside onPageSelected, which fires once the pager has the adapter
        // set below, so filling the list here is early enough.
        fragments = new ArrayList<>();

        HomeFragment home = new HomeFragment();
        // Lets the home page call start() on this activity.
        home.setListener(this);

        fragments.add(home);

        fragments.add(new IEOFragment());

        fragments.add(new FinancingFragment());
        fragments.add(new FindFragment());

        fragments.add(new MineFragment());

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 5 with only 5 pages keeps every page alive, so swiping does not destroy and
        // rebuild them.
        viewPager.setOffscreenPageLimit(5);
    }

    /**
     * Puts the tabs that are not current back to their unselected icons; the caller sets the
     * current tab's own icon. An unknown tag does nothing. setBottomNavigationView must have
     * filled the menuItem_ fields first, or these calls hit null.
     */
    private void currentMenuItem(String tag) {

        switch (tag) {
            // HOME leaves menuItem_home alone because its caller has just set its selected icon.
            case HOME://首页
                menuItem_find.setIcon(R.mipmap.icon_discover_unselected);
                menuItem_ieo.setIcon(R.mipmap.icon_ieo);
                menuItem_mine.setIcon(R.mipmap.icon_mine_unselected);
                break;
            case FINANCING:
                // FINANCING resets all four tracked items, since the financing item itself has no
                // field.
                menuItem_home.setIcon(R.mipmap.icon_property_unselected);

                menuItem_find.setIcon(R.mipmap.icon_discover_unselected);
                menuItem_ieo.setIcon(R.mipmap.icon_ieo);
                menuItem_mine.setIcon(R.mipmap.icon_mine_unselected);
                break;
            case FIND:
                menuItem_home.setIcon(R.mipmap.icon_property_unselected);

                menuItem_ieo.setIcon(R.mipmap.icon_ieo);
                menuItem_mine.setIcon(R.mipmap.icon_mine_unselected);
                break;
            case IEO:
                menuItem_home.setIcon(R.mipmap.icon_property_unselected);
                menuItem_find.setIcon(R.mipmap.icon_discover_unselected);
                menuItem_mine.setIcon(R.mipmap.icon_mine_unselected);
                break;
            case MINE:
                menuItem_home.setIcon(R.mipmap.icon_property_unselected);
                menuItem_ieo.setIcon(R.mipmap.icon_ieo);
                menuItem_find.setIcon(R.mipmap.icon_discover_unselected);
                break;
        }
    }

    @Override
    public void onBackPressed() {

        long thisTime = System.currentTimeMillis();
        // For example, a first press at 10000 ms stores the time and shows the hint. A second
        // press at 11500 (1500 apart) exits. One at 12500 (2500 apart) only shows the hint again
        // and starts the window over.
        if (lastTime <= 0 || (thisTime - lastTime) >= 2000) {
            lastTime = thisTime;
            ToastHelper.INSTANCE.shortToast(this, R.string.press_again_exit);
        } else {
            // Exit goes through AppManager, and super.onBackPressed is never called.
            AppManager.getAppManager().AppExit(this);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }


    @Override
    public void UpdateSuccess(String keys, final HttpResult<List<UpdateEntity>> result) {

        if (result.getCode() == 2000) {
            ConstantHelper.ifUpdate = false;
            final List<UpdateEntity> data = result.getData();
            // Only the first list entry is used, and only when it carries a non-empty Android
            // version string.
            if (data != null && data.size() > 0 && data.get(0).getValue() != null && !TextUtils.isEmpty(data.get(0).getValue().getAndroid())) {
                // The prompt appears only when the server version is strictly newer than the
                // installed one. An equal or older version shows nothing.
                if (compareVersion(data.get(0).getValue().getAndroid(), BasicHelper.getAPPLocalVersion(this)) > 0) {

                    //提示升级
                    new NormalNoticeDialog(this)
                            .builder().setCancelable(true).setContent("币支付版本过低，请更新最新版本")
                            .setTitle("更新提示").setConfirmOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm button opens the first entry's url in the system
                            // browser. The dialog is cancelable, so the user may also dismiss it.
                            BasicHelper.openSystemBrowser(MainActivity.this, data.get(0).getValue().getUrl());
                        }
                    })
                            .show();


                }
            }
        }

    }

    /**
     * Compares versions such as "1.10.2" segment by segment, each by its leading digits ("2-beta"
     * counts 2); a missing segment counts 0. Above 0 when a is the newer.
     */
    private static int compareVersion(String a, String b) {
        String[] partsA = a.split("\\."), partsB = b.split("\\.");
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            // Everything from the first non-digit on is dropped, so a segment such as "rc1" keeps
            // no digits and counts 0.
            String digitsA = i < partsA.length ? partsA[i].replaceAll("\\D.*", "") : "", digitsB = i < partsB.length ? partsB[i].replaceAll("\\D.*", "") : "";
            // For example, "1.10.2" against "1.9" gives 1 vs 1 in segment 0 and then 10 vs 9, so
            // the result is positive. "1.0" against "1" treats the missing segment as 0 and
            // returns 0. A digit run too long for a long makes parseLong throw.
            int cmp = Long.compare(digitsA.isEmpty() ? 0 : Long.parseLong(digitsA), digitsB.isEmpty() ? 0 : Long.parseLong(digitsB));
            if (cmp != 0) return cmp;
        }
        return 0;
    }

    @Override
    public void UpdateError(Throwable throwable) {

    }


    @Override
    protected void onDestroy() {


        super.onDestroy();
    }

    @Override
    public void start() {

        viewPager.setCurrentItem(2);
    }
}
