/*
 * Shows a full-screen first-run intro: a ViewPager of five placeholder banner pages, a matching
 * row of indicator dots, and a start button that records first use and opens the main screen.
 * onCreate hides the status bar and calls init, which builds the dots before attaching the
 * adapter. The page listener then keeps exactly one dot filled to match the selected page.
 */
package com.welderia.bizshop.activity.login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.MainActivity;
import com.welderia.bizshop.adapter.pager.IntroPagerAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.FindEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

public class FirstIntroActivity extends BaseActivity {
    @InjectView(R.id.viewPager_fi)
    ViewPager viewPager;
    @InjectView(R.id.layout_dot_fi)
    LinearLayout layout_dot;
    @InjectView(R.id.btn_start_fi)
    Button btn_start;

    private IntroPagerAdapter pagerAdapter;
    /**
     * Page data for the adapter. It is filled with five empty BannerEntity objects, so there are
     * five pages and five dots.
     */
    private List<FindEntity.BannerEntity> list = new ArrayList<>();
    /**
     * Indicator dots in page order, so index i belongs to page i.
     */
    private List<ImageView> dotList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_first_intro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the intro covers the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }


    private void init() {
        setBannerAdapter();
    }

    private void setBannerAdapter() {
        for (int i = 0; i < 5; i++) {
            list.add(new FindEntity.BannerEntity());
        }
        // Dots are built before the adapter and listener are attached, so dotList is filled before
        // onPageSelected uses its size as a divisor.
        setDot(list.size());
        pagerAdapter = new IntroPagerAdapter(list, FirstIntroActivity.this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // 当ViewPager中的某一项被选择时调用的方法，参数position是被选中项的编号
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotList.size(); i++) {
                    // position % size maps a page to a dot. With 5 dots, position 3 fills dot 3
                    // and position 7 would fill dot 2; every other dot gets the hollow shape.
                    if (i == position % dotList.size()) {
                        dotList.get(i).setImageResource(R.drawable.shape_app_color_circle_7dp);
                    } else {
                        dotList.get(i).setImageResource(R.drawable.shape_trans_app_color_circle_7dp);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Creates len dots, each 7dp square with a 7dp right margin. The first dot is filled to match
     * page 0 and the rest are hollow. It clears dotList but not the views already in layout_dot.
     */
    private void setDot(final int len) {
        dotList.clear();
        for (int i = 0; i < len; i++) {
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(BasicHelper.dip2px(7), BasicHelper.dip2px(7));
            layoutParams.setMargins(0, 0, BasicHelper.dip2px(7), 0);
            iv.setLayoutParams(layoutParams);
            if (i == 0) {
                iv.setImageResource(R.drawable.shape_app_color_circle_7dp);
            } else {
                iv.setImageResource(R.drawable.shape_trans_app_color_circle_7dp);
            }
            dotList.add(iv);
            layout_dot.addView(iv);
        }
    }

    @OnClick(R.id.btn_start_fi)
    public void onViewClicked() {
        // Stores is_first_use = 1 before opening MainActivity. finish then removes the intro, so
        // Back does not return to it.
        ConfigHelper.set("is_first_use", 1);
        BasicHelper.startActivity(this, MainActivity.class);
        finish();
    }
}
