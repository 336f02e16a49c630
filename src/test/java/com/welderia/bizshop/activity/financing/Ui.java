package com.welderia.bizshop.activity.financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welderia.bizshop.R;
import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.helper.NoDoubleClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The steps of a user on the screens, shared by the financing and IEO tests. */
public final class Ui {

    private Ui() {
    }

    /** Taps v; the app drops taps within 800 ms of the last one, so that window is cleared first (a user taps slower). */
    public static void tap(View v) {
        try {
            java.lang.reflect.Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        assertTrue(v.isEnabled());
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** The screen the app started last (waiting for the server's answer that starts it). */
    public static Intent started(Class<? extends Activity> cls) {
        Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, started(cls));
    }

    private static Dialog seen;

    /** The content of the next dialog the app shows that holds view id (loading dialogs aside). */
    public static View dialog(int id) {
        TestServer.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != seen && d.isShowing() && d.findViewById(id) != null;
        });
        seen = ShadowDialog.getLatestDialog();
        return seen.getWindow().getDecorView();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Row position of the list, laid out (id 0), or the view id in it. */
    public static View row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View v = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? v : v.findViewById(id);
    }

    /** Runs the main looper for ms of real time, for answers that may or may not come. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Scrolls to the last row until the list holds expected rows, then once more: no further page comes. */
    public static void scrollToEnd(RecyclerView list, int expected) {
        for (int i = 0; i < 20 && rows(list) < expected; i++) {
            int n = rows(list);
            row(list, n - 1, 0);
            TestServer.waitFor(() -> rows(list) > n);
        }
        row(list, rows(list) - 1, 0);
        settle(300);
        assertEquals(expected, rows(list));
    }

    /** Types the six digits of the pay password into InputPayPwdActivity. */
    public static void typePayPassword(Activity pay, String digits) {
        EditText edt = pay.findViewById(R.id.edt_pwy_ipp);
        for (char c : digits.toCharArray()) edt.setText(String.valueOf(c));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
