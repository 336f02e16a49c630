/*
 * Base class for Robolectric tests that drive the app's screens against TestServer. Each test
 * begins with the app's statics reset and ends by waiting until no request is still running. start
 * logs a user in and goes from the splash to the main screen. The other helpers open screens from
 * the intents the app fired, tap, type, wait and read what the views show. All waiting goes
 * through TestServer.waitFor with a condition to check. settleRequests reads the app's OkHttp
 * dispatcher through reflection to tell when the app has gone quiet.
 */
package com.welderia.bizshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderia.bizshop.activity.MainActivity;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.activity.login.SplashActivity;
import com.welderia.bizshop.helper.AppManager;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.NoDoubleClickUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The steps of a user on the app's screens under Robolectric, shared by the job tests: the app
 * started, the screens it starts opened, results handed back, taps, typing, and what a screen,
 * list or dialog shows. The statics the app keeps between tests are reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    /** The phone of the user a test logged in, and the main screen start() reached. */
    protected String tel;
    /**
     * Set only by start; tests that open the main screen through mainScreen keep the returned
     * screen themselves.
     */
    protected MainActivity main;

    @Before
    public void resetStatics() {
        TestServer.get();
        // Statics keep their values from one test to the next in the same run, so each is put back
        // to a zero, false, empty or null value.
        ConstantHelper.money_type = 0;
        ConstantHelper.rate_cny = 0;
        ConstantHelper.ifUpdate = false;
        ConstantHelper.pay_pwd_state = 0;
        ConstantHelper.is_vip = false;
        ConstantHelper.vip_msg = "";
        ConstantHelper.list_area = null;
        // Finishes any screens an earlier test left in the app's own activity stack.
        AppManager.getAppManager().finishAllActivity();
        // Forgets the dialogs shown in earlier tests, so dialog and dialogText see only this
        // test's dialogs.
        ShadowDialog.reset();
    }

    /** The app's requests still on their way are answered now: their toasts and callbacks would land in the next test. */
    @After
    public void awaitRequests() {
        settleRequests();
    }

    /** The threads running code of an inner class of owner, such as a fragment's banner thread. */
    public static Set<Thread> threadsIn(Class<?> owner) {
        // A thread counts if any frame of its current stack belongs to a class whose name starts
        // with owner's name followed by '$', meaning its nested or anonymous classes. The result
        // is a snapshot, so a thread that starts later is not included.
        Set<Thread> threads = new HashSet<>();
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            for (StackTraceElement frame : stack) if (frame.getClassName().startsWith(owner.getName() + "$")) threads.add(thread);
        });
        return threads;
    }

    /** Runs the main looper until the app has had no request on its way for 150 ms (an answer may start the next request). */
    public static void settleRequests() {
        OkHttpClient client;
        try {
            // RetrofitFactory keeps its Retrofit in a private field, so reflection reads it. Its
            // callFactory is the OkHttpClient that create passed in.
            java.lang.reflect.Field field = com.welderia.library.net.RetrofitFactory.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            client = (OkHttpClient) ((Retrofit) field.get(MyApplication.Companion.getInstance().retrofit())).callFactory();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A one-element array lets the lambda update the value. It starts at the current time, so
        // even with no call running the wait lasts at least 150 ms.
        long[] quietSince = {System.currentTimeMillis()};
        waitFor(() -> {
            // Each check that sees a running call moves the quiet start forward. For example, if
            // the calls end at 40 ms and a new one runs from 100 to 180 ms, the wait ends at about
            // 330 ms.
            if (client.dispatcher().runningCallsCount() > 0) quietSince[0] = System.currentTimeMillis();
            return System.currentTimeMillis() - quietSince[0] > 150;
        });
    }

    /** Logs a new user in (when asked), deposits (currency, amount, ...) made, then starts the app: splash, then the main screen. */
    protected void start(boolean logIn, String... deposits) {
        // Deposits go to tel, so they are only meaningful together with logIn.
        if (logIn) tel = TestServer.logIn();
        // Arguments come in pairs of currency and amount: start(true, c, a) makes one deposit. An
        // odd count fails with an index error after the earlier deposits have been made.
        for (int i = 0; i < deposits.length; i += 2) TestServer.get().deposit(tel, deposits[i], deposits[i + 1]);
        ConfigHelper.set("is_first_use", 1);
        // The storage permission is granted before the splash is built, so it is already held when
        // the splash asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Moves the main looper's clock forward three seconds and runs every delayed task due by
        // then, including the splash's delayed start of the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Waits for the intent the splash fired for MainActivity and builds the screen from that
        // intent.
        main = open(MainActivity.class);
        settleRequests();
    }

    /** The main screen, on the home tab, as the splash opens it. */
    public static MainActivity mainScreen() {
        // Built straight from an intent rather than through the splash, so none of the splash's
        // code runs.
        MainActivity main = screen(MainActivity.class, null);
        settleRequests();
        return main;
    }

    /** The main screen on the tab menuId, the list listId on it loaded. */
    public static MainActivity mainScreen(int menuId, int listId) {
        MainActivity main = mainScreen();
        tab(main, menuId);
        // The tab's list fills only when its request is answered, so this waits for at least one
        // row.
        waitFor(() -> rows(main, listId) > 0);
        return main;
    }

    /** Taps a tab of the main screen's bottom bar and returns its fragment (the pager holds them in page order). */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F tab(MainActivity main, int menuId) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(menuId);
        idle();
        int page = ((ViewPager) main.findViewById(R.id.viewPager_main)).getCurrentItem();
        return (F) main.getSupportFragmentManager().getFragments().get(page);
    }

    /** The guides have been tapped through and the newest notice (3) seen, as after the first use. */
    public static void firstUseDone() {
        ConfigHelper.set("is_first_use_yun_or_hd", 3);
        ConfigHelper.set("home_notice_id", 3);
    }

    /** The token of the logged-in user. */
    public static String token() {
        return (String) ConfigHelper.get("token", "");
    }

    /** A second user, registered and logged in through the server's API: its token. */
    public static String otherUser() {
        String other = TestServer.register();
        // The login goes straight to the server rather than through a screen.
        return TestServer.post("api/v1/auth/login", "", "area_id", "37", "tel", other, "password", TestServer.PASSWORD)
                .getAsJsonObject("data").get("access_token").getAsString();
    }

    // ---------------------------------------------------------------- screens

    /**
     * The intent of the screen of class cls the app starts, now or once an answer comes back: the
     * last one started (Robolectric lists the started screens of all activities together).
     */
    public static Intent started(Class<? extends Activity> cls) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        try {
            // peek looks at the intent without removing it, so polling leaves the queue as it is.
            // Only after an intent naming cls appears is it taken below.
            waitFor(() -> {
                Intent next = app.peekNextStartedActivity();
                return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName());
            });
        } catch (AssertionError e) {
            // The message names the intent that was seen instead, to show which screen was opened.
            throw new AssertionError(cls.getSimpleName() + " not started; last started: " + app.peekNextStartedActivity(), e);
        }
        return app.getNextStartedActivity();
    }

    /** The screen of class cls the app starts, built and shown. */
    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, started(cls));
    }

    /** Taps id on from and returns the screen of class cls it opens. */
    public static <T extends Activity> T open(Activity from, Class<T> cls, int id) {
        tap(from, id);
        return open(cls);
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs Robolectric's full start sequence (create, start, post-create, resume,
        // visible) before the screen is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen cls opened with bundle (when not null) under "bundle", as BasicHelper.startActivity hands it on. */
    public static <T extends Activity> T screen(Class<T> cls, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // With a null bundle no extra is added at all, as for a screen started without one.
        return open(cls, bundle == null ? intent : intent.putExtra("bundle", bundle));
    }

    /** A Bundle of the keys and values (String, Integer, Boolean, Parcelable or an ArrayList of them). */
    @SuppressWarnings("unchecked")
    public static Bundle bundle(Object... keyValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            // Keys and values alternate: bundle("id", 5, "name", "x") stores an int and a string.
            // A value of any other type, such as a Long, reaches the last branch and fails the
            // String cast. A null value also reaches that branch and is stored as a null string.
            String k = (String) keyValues[i];
            Object v = keyValues[i + 1];
            if (v instanceof Integer) b.putInt(k, (Integer) v);
            else if (v instanceof Boolean) b.putBoolean(k, (Boolean) v);
            else if (v instanceof ArrayList) b.putParcelableArrayList(k, (ArrayList<? extends Parcelable>) v);
            else if (v instanceof Parcelable) b.putParcelable(k, (Parcelable) v);
            else b.putString(k, (String) v);
        }
        return b;
    }

    /** Hands the result child finished with back to the screen that started it. */
    public static void back(Activity parent, Activity child) {
        // The child's result code and data are read only once it is finishing.
        waitFor(child::isFinishing);
        // The two screens were built separately, so the result is passed on here by hand. The
        // child's own intent identifies the request it answers.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    // ---------------------------------------------------------------- taps and keys

    /** Taps v; the app drops taps within 800 ms of the last one, so that window is cleared first (a user taps slower). */
    public static void tap(View v) {
        try {
            // lastClickTime is a private static; setting it to zero makes the next tap look long
            // after the last one.
            java.lang.reflect.Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // performClick returns false when no click listener ran, so the assertion also checks that
        // the view reacts to taps.
        assertTrue(v.isEnabled());
        assertTrue(v.performClick());
        // Runs the tasks the click posted before returning.
        idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /**
     * Sets the whole text in a single change, unlike keys.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Keys digits one by one into a hidden six-digit input. */
    public static void keys(Activity a, int id, String digits) {
        // Each digit replaces the field's whole text, so its watchers see one digit at a time:
        // "123456" makes six changes.
        for (char c : digits.toCharArray()) type(a, id, String.valueOf(c));
        idle();
    }

    /** Types the six digits of the pay password into InputPayPwdActivity. */
    public static void typePayPassword(Activity pay, String digits) {
        keys(pay, R.id.edt_pwy_ipp, digits);
    }

    /** Presses digits on the keyboard of a screen that reads keys itself (the PIN screens). */
    public static void press(Activity a, String digits) {
        for (char c : digits.toCharArray()) {
            // The digit keycodes are consecutive, so '7' maps to KEYCODE_0 + 7. A character that
            // is not a digit maps to some other key.
            int key = KeyEvent.KEYCODE_0 + (c - '0');
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }

    // ---------------------------------------------------------------- waiting

    public static void waitFor(BooleanSupplier cond) {
        TestServer.waitFor(cond);
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for ms of real time, for answers that may or may not come. */
    public static void settle(long ms) {
        // Counts in wall-clock time, not looper time, because answers arrive on OkHttp's own
        // threads.
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** cond holds all along while the answers to the requests already sent come back (a second). */
    public static void assertStays(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> {
            // The condition is checked on every poll, so a single false reading fails the test at
            // once.
            assertTrue(cond.getAsBoolean());
            return System.currentTimeMillis() > end;
        });
    }

    /** Waits for the toast, then clears the toasts shown. */
    public static void toast(String expected) {
        // any toast shown since the last reset: another answer's toast may come right after it
        try {
            waitFor(() -> ShadowToast.showedToast(expected));
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + expected + "; latest: " + ShadowToast.getTextOfLatestToast(), e);
        }
        // Cleared so the next toast call cannot match this toast again.
        ShadowToast.reset();
    }

    // ---------------------------------------------------------------- what the screens show

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The resource the image shows. */
    public static int icon(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    public static int icon(Activity a, int id) {
        return icon(a.findViewById(id));
    }

    /** The address the screen's WebView (WebActivity's or DAppWebActivity's) loaded last. */
    public static String loadedUrl(Activity a) {
        View web = a.findViewById(R.id.webView);
        return shadowOf((WebView) (web != null ? web : a.findViewById(R.id.webView_dw))).getLastLoadedUrl();
    }

    public static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, and throws when nothing has been copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The dialog the last dialog(id) call returned. The next call waits for a different one, so
     * the same dialog is never returned twice in a row.
     */
    private static Dialog seen;

    /** The content of the next dialog the app shows that holds view id (loading dialogs aside). */
    public static View dialog(int id) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != seen && d.isShowing() && d.findViewById(id) != null;
        });
        seen = ShadowDialog.getLatestDialog();
        return seen.getWindow().getDecorView();
    }

    /** The text of view id in the last shown dialog that holds it, or null when none does. */
    public static String dialogText(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Goes from newest to oldest so the latest showing dialog that holds id wins. It returns
        // at once, without waiting.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return text(shown.get(i).getWindow().getDecorView(), id);
        }
        return null;
    }

    // ---------------------------------------------------------------- lists

    /** The rows a list holds (0 before it has an adapter). */
    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static int rows(View root, int listId) {
        return rows((RecyclerView) root.findViewById(listId));
    }

    public static int rows(Activity a, int listId) {
        return rows((RecyclerView) a.findViewById(listId));
    }

    /** The row at position of the list, scrolled to and laid out with the current data (which may ask for the next page). */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // new data is bound at the next layout pass; until then the old rows stand
        waitFor(() -> !list.hasPendingAdapterUpdates() && !list.isLayoutRequested()
                && list.findViewHolderForAdapterPosition(position) != null);
        // The wait above makes sure a view holder exists for position, and it fails if position is
        // past the last row.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View row(View root, int listId, int position) {
        return row((RecyclerView) root.findViewById(listId), position);
    }

    public static View row(Activity a, int listId, int position) {
        return row((RecyclerView) a.findViewById(listId), position);
    }

    /** Scrolls to the last row until the list holds expected rows, then once more: no further page comes. */
    public static void scrollToEnd(RecyclerView list, int expected) {
        // At most 20 pages are pulled. Each pass scrolls to the current last row and waits for the
        // count to grow; with pages of 20 and expected 45, two passes go from 20 to 40 to 45.
        for (int i = 0; i < 20 && rows(list) < expected; i++) {
            int n = rows(list);
            row(list, n - 1);
            waitFor(() -> rows(list) > n);
        }
        // One more scroll to the end gives the app a chance to ask for a page past expected, and
        // the 300 ms let such a page arrive before the count is checked.
        row(list, rows(list) - 1);
        settle(300);
        assertEquals(expected, rows(list));
    }
}
