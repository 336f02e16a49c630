/*
 * Shows a two-page screen where a tab strip switches between two BiPlanFragment instances built
 * with arguments 1 and 2. onCreate calls setStatuBarColor with the toolbar, then wires the back
 * button, then builds the pages, so the bound views must already exist once super.onCreate
 * returns. A result for request code INVEST that comes back with RESULT_OK is reported as
 * RESULT_OK to this screen's own caller, and the screen closes.
 */
package com.welderia.bizshop.activity.financing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.pager.ViewPagerAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.fragment.BiPlanFragment;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.widget.MyToolBar;

import java.util.ArrayList;

public class BiPlanActivity extends BaseActivity {

    @InjectView(R.id.myToolBar_bp)
    MyToolBar myToolBar;
    @InjectView(R.id.tablayout_bp)
    TabLayout tabLayout;
    @InjectView(R.id.viewPager_bp)
    ViewPager viewPager;
    /**
     * Built once in init and kept for the life of the activity.
     */
    private ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatuBarColor(true, myToolBar, false);
        initToolBar();
        init();
    }

    /**
     * 初始化标题栏
     */
    private void initToolBar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        // The titles and fragments lists are paired by index, so title 0 labels the page built
        // with 1 and title 1 labels the page built with 2.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("币计划活期");
        titles.add("币计划定期");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(BiPlanFragment.newInstance(1));
        fragments.add(BiPlanFragment.newInstance(2));
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Posted rather than called directly, so it runs after init returns, once
        // setupWithViewPager below has filled the strip with its two tabs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                BasicHelper.setIndicator(tabLayout, 40, 40);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).select();
        // With only two pages, a limit of 2 keeps both fragments alive instead of recreating them
        // on swipe.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bi_plan;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RequestCodeHelper.INVEST) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
