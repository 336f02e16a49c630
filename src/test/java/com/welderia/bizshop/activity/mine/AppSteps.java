package com.welderia.bizshop.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.welderia.bizshop.R;
import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.activity.MainActivity;
import com.welderia.bizshop.activity.login.SplashActivity;
import com.welderia.bizshop.helper.AppManager;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.NoDoubleClickUtils;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Steps shared by the find and mine tests: the app started from its splash screen (logged in or
 * not), a tab of the main screen, the screens a screen starts, results handed back, keys typed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppSteps {

    protected String tel;
    protected MainActivity main;

    @Before
    public void resetStatics() {
        TestServer.get();
        ConstantHelper.money_type = 0;
        ConstantHelper.ifUpdate = false;
        ConstantHelper.is_vip = false;
        ConstantHelper.vip_msg = null;
        AppManager.getAppManager().finishAllActivity();
        ShadowDialog.reset();
    }

    /** Logs a new user in (when asked), then starts the app: splash, then the main screen. */
    protected void start(boolean logIn) {
        if (logIn) tel = TestServer.logIn();
        ConfigHelper.set("is_first_use", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        main = open(splash, MainActivity.class);
    }

    /** Taps a tab of the bottom bar and returns its fragment (the pager keeps them in tab order). */
    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F tab(int menuId, int position) {
        ((BottomNavigationViewEx) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(menuId);
        ShadowLooper.idleMainLooper();
        return (F) main.getSupportFragmentManager().getFragments().get(position);
    }

    /** The screen that from started last, after checking its class, built and shown. */
    protected static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands the result child finished with back to the screen that started it. */
    protected static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** A tap after a pause: NoDoubleClickUtils drops taps within 0.8 s (of real time) of the last one. */
    protected static void tap(View v) {
        try {
            Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types digits on the soft keyboard of a screen that reads keys in onKeyDown. */
    protected static void type(Activity a, String digits) {
        for (char c : digits.toCharArray()) {
            int key = KeyEvent.KEYCODE_0 + (c - '0');
            a.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
    }

    protected static void waitFor(BooleanSupplier cond) {
        TestServer.waitFor(cond);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    protected static int count(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The row at position of a list, after a layout pass (which binds the rows and may ask for the next page). */
    protected static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
