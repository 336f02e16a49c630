/*
 * Hosts two MyPurchaseFragment pages in a ViewPager with a TabLayout above it. init builds a title
 * list and a fragment list, one fragment created with argument 2 and one with 1, and hands both to
 * ViewPagerAdapter. It then links the tabs to the pager and selects the first tab, while the
 * toolbar's left image closes the screen.
 */
package com.welderia.bizshop.activity.ieo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.pager.ViewPagerAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.fragment.MyPurchaseFragment;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.widget.MyToolBar;

import java.util.ArrayList;

public class MyPurchaseActivity extends BaseActivity {
    @InjectView(R.id.myToolBar_mp)
    MyToolBar myToolBar;
    @InjectView(R.id.tablayout_mp)
    TabLayout tabLayout;
    @InjectView(R.id.viewPager_mp)
    ViewPager viewPager;
    private ViewPagerAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_purchase;
    }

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

    private void init() {
        ArrayList<String> title_list = new ArrayList<>();
        title_list.add("我的托管");
        title_list.add("我的抢购");
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Both lists are filled in the same order, keeping the first title beside the argument-2
        // fragment.
        MyPurchaseFragment frgment_mine = MyPurchaseFragment.newInstance(2);
        MyPurchaseFragment frgment_other = MyPurchaseFragment.newInstance(1);
        fragmentList.add(frgment_mine);
        fragmentList.add(frgment_other);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, title_list);
        viewPager.setAdapter(adapter);
        // The posted task runs after init returns, by which time setupWithViewPager below has
        // created the tabs passed to setIndicator.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                BasicHelper.setIndicator(tabLayout, 40, 40);
            }
        });
        // The adapter is set first because setupWithViewPager builds its tabs from the pager's
        // adapter; without it getTabAt(0) would return null.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).select();
        // A limit of two keeps both pages alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
    }
}
