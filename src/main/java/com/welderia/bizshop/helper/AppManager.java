/*
 * Keeps one process-wide list of open activities so they can all be finished together. Screens
 * join with addActivity and leave through finishActivity. finishAllActivity finishes every entry
 * still present and empties the list. The list is not synchronized, so it stays consistent only
 * when used from one thread.
 */
package com.welderia.bizshop.helper;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面管理：记录打开的 Activity，用于一次关闭全部界面。
 */
public class AppManager {

    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // No duplicate check: adding the same activity twice leaves two entries, and
        // finishActivity removes only one of them.
        activities.add(activity);
    }

    /** 界面销毁时移除 */
    public void finishActivity(Activity activity) {
        activities.remove(activity);
        // finish is skipped for an activity that is already finishing, so calling this from its
        // own finish path does not finish it twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Iterates over a copy, so the list can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so every entry is dropped even if it was already finishing.
        activities.clear();
    }

    /** 退出应用 */
    public void AppExit(Context context) {
        // Delegates to finishAllActivity, so every tracked activity is finished and the list is
        // emptied.
        finishAllActivity();
    }
}
