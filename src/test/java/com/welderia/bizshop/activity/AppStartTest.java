/*
 * Drives the launch path from SplashActivity through the intro pager, or straight to MainActivity,
 * and checks how the bottom bar's items map to pager pages. It also covers the double-Back exit,
 * the update notice driven by the server's app version, and the PIN lock shown when a logged-in
 * app comes back to the front. Which branch the app takes depends on ConfigHelper entries
 * (is_first_use, token, pin) and the static ConstantHelper.ifUpdate, so each test sets them before
 * building its activity. TestServer.waitFor pumps the main looper until server answers have been
 * handled.
 */
package com.welderia.bizshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.welderia.bizshop.R;
import com.welderia.bizshop.Screens;
import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.activity.login.FirstIntroActivity;
import com.welderia.bizshop.activity.login.SplashActivity;
import com.welderia.bizshop.fragment.home.FindFragment;
import com.welderia.bizshop.fragment.home.HomeFragment;
import com.welderia.bizshop.fragment.home.MineFragment;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher, the main screen's tabs, update check and exit, and the PIN lock on return. */
public class AppStartTest extends Screens {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs SplashActivity as the launcher does and returns the Intent it starts after 3 s. */
    private static Intent splash(boolean askPermission) {
        // setup() runs the whole start-up sequence, so the permission request and the delayed
        // hand-off are already scheduled when it returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (askPermission) {
            // 首次启动：申请存储权限，用户允许
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
            shadowOf(splash).getNextStartedActivity(); // the system's permission prompt
            // Both steps are needed. The shadow grant makes later permission checks pass, and the
            // callback below is what the activity itself reacts to.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // The 2900 ms and 200 ms steps bracket the 3 s delay. Nothing may start before it, and
        // after it the next screen must be started and the splash finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsIntroThenMainWithFiveTabs() {
        // On a first start the permission is asked, and the Intent that follows must lead to the
        // intro.
        Intent next = splash(true);
        assertEquals(FirstIntroActivity.class.getName(), next.getComponent().getClassName());

        FirstIntroActivity intro = Robolectric.buildActivity(FirstIntroActivity.class, next).setup().get();
        ViewPager pages = intro.findViewById(R.id.viewPager_fi);
        LinearLayout dots = intro.findViewById(R.id.layout_dot_fi);
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals(5, dots.getChildCount());
        // Moving to page 3 must give dot 3 the filled shape and leave dot 0 with the hollow one.
        pages.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.shape_app_color_circle_7dp, icon(dots.getChildAt(3)));
        assertEquals(R.drawable.shape_trans_app_color_circle_7dp, icon(dots.getChildAt(0)));

        intro.findViewById(R.id.btn_start_fi).performClick();
        // The start button records first use, which is what lets the later-start test skip the
        // intro.
        assertEquals(1, (int) ConfigHelper.get("is_first_use", 0));
        assertTrue(intro.isFinishing());
        next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = open(MainActivity.class, next);
        ViewPager pager = main.findViewById(R.id.viewPager_main);
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof HomeFragment);
        BottomNavigationViewEx bar = main.findViewById(R.id.bottomNavigationView);
        assertEquals(5, bar.getMenu().size());
        // Selecting tabs[i] must land on page pageOf[i]: home maps to page 0 and the other four
        // items to 1..4. The list ends on home, so every step actually changes the page, starting
        // from page 0.
        int[] tabs = {R.id.navigation_ieo, R.id.navigation_financing, R.id.navigation_find, R.id.navigation_mine, R.id.navigation_home};
        int[] pageOf = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            bar.setSelectedItemId(tabs[i]);
            // Selection changes are applied through the looper, so it is idled before the pager is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pageOf[i], pager.getCurrentItem());
        }
        // every tab's fragment is created in the pager (offscreen limit 5)
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FindFragment && f.isAdded()));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment && f.isAdded()));
    }

    @Test
    public void laterStartOpensMainDirectlyAndSecondBackExits() throws InterruptedException {
        // With the intro marked done and the permission already held, splash(false) expects no
        // request and MainActivity follows.
        ConfigHelper.set("is_first_use", 1);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent next = splash(false);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = open(MainActivity.class, next);
        main.onBackPressed();
        assertEquals(app.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        // 2 s later a Back only warns again (MainActivity reads the wall clock)
        Thread.sleep(2050);
        // The wait above outlasts a 2 s window, so this Back counts as a first press again.
        // Clearing the toasts first makes the next assertion see a new toast rather than the old
        // one.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals(app.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Within the window, a second Back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionShowsNoticeWhoseConfirmOpensBrowser() {
        // the seed's version is the app's own: no notice
        ConstantHelper.ifUpdate = true;
        // ifUpdate is set true before each launch, and the test treats it going back to false as
        // the version check having answered. With the seed's version, no dialog may follow.
        screen(MainActivity.class, null);
        TestServer.waitFor(() -> !ConstantHelper.ifUpdate);
        assertNull(ShadowDialog.getLatestDialog());

        // A server version above the app's makes the check show the notice. The finally block puts
        // the version back because the server is shared with all later tests.
        TestServer.get().setAppVersion("1.0.1");
        try {
            ConstantHelper.ifUpdate = true;
            MainActivity main = screen(MainActivity.class, null);
            TestServer.waitFor(() -> !ConstantHelper.ifUpdate);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            assertEquals("更新提示", ((TextView) dialog.findViewById(R.id.txt_title_dialog)).getText().toString());
            dialog.findViewById(R.id.layout_confirm_dialog).performClick();
            Intent browser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            // The confirm button opens a VIEW Intent at the page_download URL, built on the
            // server's base URL.
            assertEquals(TestServer.get().baseUrl() + "units/v1/config?keys=page_download&action=url", browser.getDataString());
        } finally {
            TestServer.get().setAppVersion("1.0.0");
        }
    }

    @Test
    public void returningToFrontWithTokenAndPinOpensPinLock() {
        TestServer.logIn();
        // A controller is kept, instead of the activity, so the test can drive pause, stop,
        // restart and resume itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // no PIN stored: no lock (restart() starts it again)
        main.pause().stop().restart().resume();
        // getNextStartedActivity() also removes what it returns, so null here means the return
        // started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        ConfigHelper.set("pin", "135790");
        // With a PIN stored, stopping alone starts nothing; the lock appears only once the
        // activity is restarted and resumed.
        main.pause().stop();
        assertNull(shadowOf(app).getNextStartedActivity());
        main.restart().resume();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckPINActivity.class.getName(), lock.getComponent().getClassName());
        // The lock is started with FLAG_ACTIVITY_NEW_TASK, checked through its bit.
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        CheckPINActivity pin = Robolectric.buildActivity(CheckPINActivity.class, lock).setup().get();
        // A wrong six-digit entry shows a toast, keeps the screen open and clears the entered
        // digits, so the first indicator is back to its unselected icon.
        press(pin, "135791");
        assertEquals("验证失败，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(pin.isFinishing());
        assertEquals(R.mipmap.icon_password_unselected, icon(pin, R.id.img_code1_cp));
        // The stored PIN closes the lock screen.
        press(pin, "135790");
        assertTrue(pin.isFinishing());
    }
}
