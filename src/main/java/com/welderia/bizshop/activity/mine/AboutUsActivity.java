/*
 * Shows the about-us page. Tapping one of three icons copies the contact text next to it, and a
 * fourth icon opens a fixed web address in the system browser.
 * AboutUsActivity$$ViewInjector.inject fills the annotated fields, including one listener per
 * icon. onCreate colours the status bar against the toolbar and makes the toolbar's left icon
 * close the screen. All four icons share onViewClicked, which picks the action from the view id.
 */
package com.welderia.bizshop.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.NoDoubleClickUtils;
import com.welderia.bizshop.widget.MyToolBar;

public class AboutUsActivity extends BaseActivity {

    @InjectView(R.id.myToolBar_as)
    MyToolBar myToolBar;
    @InjectView(R.id.txt_wx_as)
    TextView txt_wx;
    @InjectView(R.id.img_wx_as)
    ImageView img_wx;
    @InjectView(R.id.txt_group_as)
    TextView txt_group;
    @InjectView(R.id.img_group_as)
    ImageView img_group;
    @InjectView(R.id.txt_telegraph_as)
    TextView txt_telegraph;
    @InjectView(R.id.img_telegraph_as)
    ImageView img_telegraph;
    @InjectView(R.id.img_web_as)
    ImageView img_web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatuBarColor(true, myToolBar, false);
        initToolBar();
    }

    /**
     * The left toolbar icon works as back: finish() closes this screen.
     */
    private void initToolBar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    /**
     * NoDoubleClickUtils drops rapid repeat taps before any id is checked. Each copy action runs
     * only when its text view holds text, so an icon next to an empty field does nothing. The web
     * icon has no such check and always opens the browser.
     */
    @OnClick({R.id.img_wx_as, R.id.img_group_as, R.id.img_web_as, R.id.img_telegraph_as})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_wx_as:
                // The check uses the displayed text, so whatever the layout shows is exactly what
                // BasicHelper.copy receives.
                if (!TextUtils.isEmpty(txt_wx.getText().toString())) {
                    BasicHelper.copy(AboutUsActivity.this, txt_wx);
                }
                break;
            case R.id.img_group_as:
                if (!TextUtils.isEmpty(txt_group.getText().toString())) {
                    BasicHelper.copy(AboutUsActivity.this, txt_group);
                }
                break;
            case R.id.img_telegraph_as:
                if (!TextUtils.isEmpty(txt_telegraph.getText().toString())) {
                    BasicHelper.copy(AboutUsActivity.this, txt_telegraph);
                }
                break;
            case R.id.img_web_as:
                BasicHelper.openSysBrowser(this, "https://t.me/example_channel");
                break;
        }
    }
}
