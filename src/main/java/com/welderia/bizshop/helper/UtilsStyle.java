/*
 * Status-bar helpers used as a pair. setTranslateStatusBar lets the layout draw under a
 * transparent bar. setStatusBarMode then switches the icon color by toggling one flag and keeping
 * the others. Call setTranslateStatusBar first, because it replaces all system UI flags and would
 * clear an icon setting made before it.
 */
package com.welderia.bizshop.helper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏样式
 */
public class UtilsStyle {

    /** 透明状态栏，界面延伸到状态栏下 */
    public static void setTranslateStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE keeps the bar visible but starts the content at
            // the top of the screen, behind the bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no status-bar color setter, so the translucent flag is used instead;
            // older versions are left unchanged.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** 状态栏图标颜色（6.0 起）：darkIcons 为 true 时为深色图标 */
    public static void setStatusBarMode(Activity activity, boolean darkIcons) {
        // Below API 23 the light-status-bar flag does not exist, so nothing happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags so that only the icon bit changes.
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
