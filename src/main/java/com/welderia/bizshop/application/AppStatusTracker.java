/*
 * Reports when the app moves to the foreground or background by counting, across the whole
 * Application, activities that have started but not yet stopped. Constructing the tracker
 * registers it for lifecycle callbacks. The counter then calls onFront when it rises from 0 to 1
 * and onBack when it falls from 1 to 0.
 */
package com.welderia.bizshop.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Description: 监听APP是在前台还是在后台运行
 */

public class AppStatusTracker implements Application.ActivityLifecycleCallbacks {

    private static AppStatusTracker tracker;
    private Application application;
    /**
     * Switching from activity A to activity B runs B's start before A's stop, so the count goes 1,
     * 2, 1 and neither callback fires.
     */
    private int activeCount;
    private OnAppStatusListener listener;



    private AppStatusTracker(Application application,  OnAppStatusListener onAppStatusListener) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        this.listener = onAppStatusListener;

    }

    /**
     * Replaces any existing instance unconditionally, whereas getInstance keeps an existing one
     * and ignores the arguments it is given.
     */
    public static void init(Application application, OnAppStatusListener onAppStatusListener) {
        tracker = new AppStatusTracker(application, onAppStatusListener) ;
    }


    public static AppStatusTracker getInstance(Application application, OnAppStatusListener onAppStatusListener) {
        if(tracker == null){
            tracker = new AppStatusTracker(application, onAppStatusListener);
        }
        return tracker;
    }



    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        activeCount = activeCount + 1;
        if (activeCount == 1) {
            if (listener != null)
                listener.onFront();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activeCount = activeCount - 1;
        if (activeCount == 0) {
            if (listener != null)
                listener.onBack();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public interface OnAppStatusListener {
        void onFront();
        void onBack();
    }
}
