/*
 * Base for the app's activities: it locks the screen to portrait, registers each activity with
 * AppManager, and binds views with ButterKnife. Each subclass layout is wrapped in a vertical
 * LinearLayout drawn under a transparent or translucent status bar. Lifecycle callbacks push
 * matching LifeCycleEvent values into lifeCycleSubject, and subclasses show and dismiss a single
 * lazily created LoadingDialog. getResources pins the font scale to the default, so text sizes
 * ignore the system setting.
 */
package com.welderia.bizshop.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.helper.AppManager;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.bizshop.widget.dialog.LoadingDialog;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Description: BaseActivity
 */

public abstract class BaseActivity extends AppCompatActivity {
    //加载布局文件
    private LinearLayout contentLayout;
    /**
     * Created on the first showDialog call and reused afterwards; the message and cancel setting
     * given then stay in force for every later call.
     */
    private LoadingDialog loadingDialog;
    //添加生命周期的监控
    public BehaviorSubject<LifeCycleEvent> lifeCycleSubject = BehaviorSubject.create();


    @LayoutRes protected abstract int getLayoutResId();

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifeCycleSubject.onNext(LifeCycleEvent.CREATE);
        //强制竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getAppManager().addActivity(this);
        // Must run before inflating, since contentLayout is the parent. Inflating with
        // attachToRoot true returns contentLayout itself, which setContentView then installs as
        // the content view.
        initContentView();
        View mainView = LayoutInflater.from(this).inflate(getLayoutResId(), contentLayout, true);
        setContentView(mainView);
        // Binding comes after setContentView so that the views of the subclass layout can be
        // found.
        ButterKnife.inject(this);
    }

    /*** 设置Meizu状态栏颜色 */
        protected void setStatuBarColor(boolean dark, MyToolBar toolbar, boolean hasTranslucentStatus) {
            // The Meizu and MIUI helpers handle the status bar themselves when they return true.
            // Only when both return false does the generic helper run and the toolbar receive
            // hasTranslucentStatus.
            if (BasicHelper.setMeizuStatusBarDarkIcon(this, dark)) {
            } else if (BasicHelper.setMiuiStatusBarDarkMode(this, dark)) {
            } else {
                BasicHelper.setStatuBarColor(this, this, dark);
                toolbar.setStatuBarVisible(hasTranslucentStatus);
            }
        }

    protected void setStatuBarColor(boolean dark) {
        if (BasicHelper.setMeizuStatusBarDarkIcon(this, dark)) {
        } else if (BasicHelper.setMiuiStatusBarDarkMode(this, dark)) {
        } else {
            BasicHelper.setStatuBarColor(this, this, dark);
        }
    }

    private void initContentView() {
        ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
        contentView.removeAllViews();
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(contentLayout);  // 放置自己的view
        // From Lollipop on, the layout extends under a fully transparent status bar. On KitKat
        // only the translucent-status flag is set on the window attributes. Older versions keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = this.getWindow().getDecorView();
            //布局延伸到状态栏下
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            Window window = this.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

    }

    protected void showDialog() {
        // Passes an empty message, unlike showDialog(boolean), which uses the loading string.
        showDialog("", true);
    }

    protected void showDialog(String message) {
        showDialog(message, true);
    }

    protected void showDialog(boolean outsideCancelable) {
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog.newInstance(getString(R.string.loading), outsideCancelable);
        }
        loadingDialog.showDialog(getSupportFragmentManager());
    }

    protected void showDialog(String message, boolean outsideCancelable) {
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog.newInstance(message, outsideCancelable);
            // Only this path makes the new dialog non-cancelable, and only when it is first
            // created.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.showDialog(getSupportFragmentManager());
    }

    protected void dismissDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifeCycleSubject.onNext(LifeCycleEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifeCycleSubject.onNext(LifeCycleEvent.RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifeCycleSubject.onNext(LifeCycleEvent.PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifeCycleSubject.onNext(LifeCycleEvent.STOP);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        AppManager.getAppManager().finishActivity(this);
        // DESTROY is emitted last, after views are unbound and the activity is removed from
        // AppManager.
        lifeCycleSubject.onNext(LifeCycleEvent.DESTROY);
    }

    //设置字体大小不随系统的大小改变
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called for its side effect of resetting the font scale before the new
        // configuration is applied.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any scale other than 1, such as 1.3 from a larger system font, is replaced by a default
        // Configuration. That resets every field, not only fontScale, so text keeps its designed
        // size.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
