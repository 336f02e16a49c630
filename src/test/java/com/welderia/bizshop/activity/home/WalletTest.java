package com.welderia.bizshop.activity.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.activity.MainActivity;
import com.welderia.bizshop.activity.login.SplashActivity;
import com.welderia.bizshop.fragment.home.HomeFragment;
import com.welderia.bizshop.helper.AppManager;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;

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
 * Shared steps of the wallet tests: the app started from its splash screen with a user logged in,
 * the screens a screen starts, results handed back, and taps on list rows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WalletTest {

    protected String tel;
    protected MainActivity main;
    protected HomeFragment home;

    @Before
    public void resetStatics() {
        TestServer.get();
        ConstantHelper.money_type = 0;
        ConstantHelper.rate_cny = 0;
        ConstantHelper.ifUpdate = false;
        ConstantHelper.pay_pwd_state = 0;
        AppManager.getAppManager().finishAllActivity();
    }

    /** The guides have been tapped through and the newest notice (3) seen, as after the first use. */
    protected static void firstUseDone() {
        ConfigHelper.set("is_first_use_yun_or_hd", 3);
        ConfigHelper.set("home_notice_id", 3);
    }

    /** Logs a new user in, with btc BTC when not null, then starts the app: splash, then the main screen. */
    protected void start(String btc) {
        tel = TestServer.logIn();
        if (btc != null) TestServer.get().deposit(tel, "BTC", btc);
        ConfigHelper.set("is_first_use", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        main = open(splash, MainActivity.class);
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /** The screen of class cls that from starts, now or once an answer comes back: built and shown. */
    protected static <T extends Activity> T open(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** The intent of the screen of class cls that from starts (the last one started, as Robolectric lists them). */
    protected static Intent started(Activity from, Class<?> cls) {
        waitFor(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** A screen opened with entity under key in its "bundle" extra, as the app's screens hand it on. */
    protected static <T extends Activity> T screen(Class<T> cls, String key, Parcelable entity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, entity);
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("bundle", bundle)).setup().get();
    }

    /** Hands the result child finished with back to the screen that started it. */
    protected static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static long lastRowTap;

    /** Taps a list row, no sooner than a user could tap twice (rows ignore a second tap within 800 ms). */
    protected static void tapRow(View row) {
        try {
            Thread.sleep(Math.max(0, lastRowTap + 850 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        lastRowTap = System.currentTimeMillis();
        row.performClick();
    }

    protected static void waitFor(BooleanSupplier cond) {
        TestServer.waitFor(cond);
    }

    /** cond holds all along while the answers to the requests already sent come back (a second). */
    protected static void assertStays(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            waitFor(() -> true);
            assertTrue(cond.getAsBoolean());
        }
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The row at position of a list, after a layout pass (which binds the rows and may ask for the next page). */
    protected static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A second user, registered and logged in through the server's API: its token. */
    protected static String otherUser() {
        String other = TestServer.register();
        return TestServer.post("api/v1/auth/login", "", "area_id", "37", "tel", other, "password", TestServer.PASSWORD)
                .getAsJsonObject("data").get("access_token").getAsString();
    }

    /** The data of a call to the server for the logged-in user, parsed into cls. */
    protected static <T> T server(Class<T> cls, String path, String... keyValues) {
        String data = TestServer.post(path, (String) ConfigHelper.get("token", ""), keyValues).get("data").toString();
        return JSONObject.parseObject(data, cls);
    }
}
