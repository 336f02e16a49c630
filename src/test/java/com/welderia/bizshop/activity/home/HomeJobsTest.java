/*
 * Runs the home tab's flows from the app's start against the test server, stepping through screens
 * opened from main with tap, open and back. Balances, prices, notices and currency lists come from
 * TestServer. Several tests change state there (a deposit, the app version) or in ConfigHelper and
 * ConstantHelper before starting a reload, so the assertions that follow see the new values. The
 * update test puts the server's version back in a finally block, so that state does not leak into
 * other tests.
 */
package com.welderia.bizshop.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.welderia.bizshop.R;
import com.welderia.bizshop.Screens;
import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.activity.MainActivity;
import com.welderia.bizshop.activity.WebActivity;
import com.welderia.bizshop.activity.login.LoginActivity;
import com.welderia.bizshop.activity.login.RegisterActivity;
import com.welderia.bizshop.activity.yun.YunWalletSetActivity;
import com.welderia.bizshop.fragment.home.HomeFragment;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The home tab's jobs from the app's start: assets, notices, currencies, wallet settings, web pages. */
public class HomeJobsTest extends Screens {

    /**
     * Assumes the home fragment is the first fragment held by main's manager. The cast fails if
     * some other fragment comes first.
     */
    private HomeFragment home() {
        return (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void assetOverview() {
        // The extra arguments give the user a BTC balance of 1.5, which the first asset row shows.
        start(true, "BTC", "1.5");
        // first use: four guide images, tapped through
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_lead_home).getVisibility());
        // Tapping the four guide images in order hides the overlay and records in config that
        // first use is done.
        for (int id : new int[]{R.id.img_lead1_home, R.id.img_lead2_home, R.id.img_lead3_home, R.id.img_lead4_home}) {
            tap(main, id);
        }
        assertEquals(View.GONE, main.findViewById(R.id.layout_lead_home).getVisibility());
        assertEquals(1, ConfigHelper.get("is_first_use_yun_or_hd", 0));

        // The asset list loads asynchronously; the server's data gives three rows.
        waitFor(() -> rows(main, R.id.recyclerView_home) == 3);
        View btc = row(main, R.id.recyclerView_home, 0);
        assertEquals("BTC", text(btc, R.id.txt_currency_name));
        assertEquals("1.5000", text(btc, R.id.txt_currency));
        assertEquals("¥648000.00", text(btc, R.id.txt_cash));          // 1.5 × 60000 USD × 7.2
        assertEquals("年化收益12.00%", text(btc, R.id.txt_annual_rate));
        assertEquals("¥648000.00 CNY", text(main, R.id.txt_cash_home));
        // A single priced holding, so its share is 100%.
        assertEquals("●BTC 100%", text(main, R.id.txt_currency_allot_home));

        // pull to refresh after a deposit, priced in USD
        TestServer.get().deposit(tel, "ETH", "10");
        // money_type is a static field that the refresh reads; 1 switches the totals to USD.
        ConstantHelper.money_type = 1;
        home().onRefresh();
        // 1.5 BTC at 60000 gives 90000 USD, and 10 ETH at 3000 gives 30000, for a total of 120000.
        waitFor(() -> text(main, R.id.txt_cash_home).equals("$120000.00 USD"));
        assertEquals("$30000.00", text(row(main, R.id.recyclerView_home, 1), R.id.txt_cash));
        // Shares are 90000 / 120000 = 75% and 30000 / 120000 = 25%.
        assertEquals("●BTC 75%  ●ETH 25%", text(main, R.id.txt_currency_allot_home));

        // the HD wallet tab: not built yet
        tap(main, R.id.txt_hd_home);
        assertEquals("HD钱包", text(main, R.id.txt_wallet_home));
        tap(main, R.id.btn_register_create_home);
        assertEquals("该功能还在开发中，敬请期待！", dialogText(R.id.txt_content_dialog));
    }

    @Test
    public void noticePopupAndHistory() {
        ConfigHelper.set("is_first_use_yun_or_hd", 3);
        start(true);
        waitFor(() -> dialog() != null);
        assertEquals("IEO 抢购预告", dialogText(R.id.txt_title));
        // The shown notice's id is stored, so a later load can tell that this notice was already
        // seen.
        assertEquals(3, ConfigHelper.get("home_notice_id", -1));
        dialog().dismiss();
        // Clears Robolectric's record of dialogs, so the dismissed popup cannot satisfy the check
        // below.
        ShadowDialog.reset();
        // shown once: the next load of the home tab shows no popup
        home().refresh();
        // The absence is checked over a span of time, because a popup would arrive asynchronously.
        assertStays(() -> dialog() == null);

        tap(main, R.id.img_menu_home);
        tap(main, R.id.menu_yun_history_home);
        HistoryNoticeActivity history = open(HistoryNoticeActivity.class);
        waitFor(() -> rows(history, R.id.recyclerView_ywn) == 3);
        View second = row(history, R.id.recyclerView_ywn, 1);
        assertEquals("理财产品上新", text(second, R.id.txt_title));
        assertEquals("2024-02-01", text(second, R.id.txt_time));
        tap(second);
        WebActivity web = open(WebActivity.class);
        assertEquals(TestServer.get().baseUrl() + "units/v1/config?keys=page_plan&action=url",
                loadedUrl(web));
    }

    @Test
    public void addRemoveAndSearchCurrencies() {
        start(true);
        waitFor(() -> rows(main, R.id.recyclerView_home) == 3);
        tap(main, R.id.img_add_home);
        AddCurrencyActivity add = open(AddCurrencyActivity.class);
        waitFor(() -> rows(add, R.id.recyclerView_ac) == 5);

        // filter 已添加 seen first; then 未添加: EOS and BIZ; add EOS
        tap(add, R.id.txt_filter_ac);
        tap(add, R.id.txt_yun_added_ac);
        // 已添加 lists the three held currencies, and 未添加 lists the other two of the five.
        waitFor(() -> rows(add, R.id.recyclerView_ac) == 3);
        tap(add, R.id.txt_filter_ac);
        tap(add, R.id.txt_yun_no_add_ac);
        waitFor(() -> rows(add, R.id.recyclerView_ac) == 2);
        View eos = row(add, R.id.recyclerView_ac, 0);
        assertEquals("EOS", text(eos, R.id.txt_currency));
        assertEquals("添加", text(eos, R.id.txt_btn));
        tap(eos.findViewById(R.id.txt_btn));
        waitFor(() -> rows(add, R.id.recyclerView_ac) == 1);             // only BIZ is left to add
        tap(add, R.id.txt_filter_ac);
        tap(add, R.id.txt_yun_added_ac);
        // The three held before, plus EOS.
        waitFor(() -> rows(add, R.id.recyclerView_ac) == 4);
        add.finish();
        // Returning from the add screen makes the home tab reload, so EOS appears as the fourth
        // row.
        back(main, add);
        waitFor(() -> rows(main, R.id.recyclerView_home) == 4);
        assertEquals("EOS", text(row(main, R.id.recyclerView_home, 3), R.id.txt_currency_name));

        // search by name, remove ETH
        tap(main, R.id.img_add_home);
        AddCurrencyActivity add2 = open(AddCurrencyActivity.class);
        waitFor(() -> rows(add2, R.id.recyclerView_ac) == 5);
        tap(add2, R.id.layout_search_ac);
        SearchCurrencyActivity search = open(SearchCurrencyActivity.class);
        ((EditText) search.findViewById(R.id.edt_search_sc)).setText("ethereum");
        // The full name "ethereum" matches ETH alone. The count is read with no wait, right after
        // the text is set.
        assertEquals(1, rows(search, R.id.recyclerView_sc));
        View eth = row(search, R.id.recyclerView_sc, 0);
        assertEquals("ETH", text(eth, R.id.txt_currency));
        tap(eth.findViewById(R.id.txt_btn));
        // The button changes back to 添加 once the removal has gone through.
        waitFor(() -> text(row(search, R.id.recyclerView_sc, 0), R.id.txt_btn).equals("添加"));
        tap(search, R.id.txt_state_sc);
        back(add2, search);
        // After a change made from search, the add screen reports RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(add2).getResultCode());
        add2.finish();
        back(main, add2);
        waitFor(() -> rows(main, R.id.recyclerView_home) == 3);
        // With ETH gone, USDT moves up to the second row.
        assertEquals("USDT", text(row(main, R.id.recyclerView_home, 1), R.id.txt_currency_name));
    }

    @Test
    public void walletSettingsAndLogout() {
        firstUseDone();
        start(true);
        String token = token();
        tap(main, R.id.img_menu_home);
        tap(main, R.id.menu_yun_setting_home);
        YunWalletSetActivity set = open(YunWalletSetActivity.class);
        waitFor(() -> text(set, R.id.txt_state_yws).equals("已开启"));
        // The number is masked by BasicHelper.encryptTel and shown after the +86 prefix.
        assertEquals("+86 " + BasicHelper.encryptTel(tel), text(set, R.id.txt_tel_yws));
        // Only the format of the time is checked, since its value is not fixed.
        assertTrue(text(set, R.id.txt_time_yws).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        tap(set, R.id.btn_logout_yws);
        tap(dialog().findViewById(R.id.layout_confirm_dialog));
        waitFor(() -> set.isFinishing());
        // Logout finishes both the settings screen and main, and clears the stored token.
        assertTrue(main.isFinishing());
        assertEquals("", ConfigHelper.get("token", ""));
        try {
            // TestServer.post fails with an AssertionError carrying the server's reply. Code 4001
            // shows the server refuses the old token, not just that it was cleared locally.
            TestServer.post("api/v1/asset/assetList", token);
            throw new IllegalStateException("the old token still works");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage().contains("4001"));
        }

        // a fresh main screen, logged out: the cloud wallet's login and register buttons
        MainActivity fresh = open(MainActivity.class);
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.layout_no_login_home).getVisibility());
        tap(fresh, R.id.btn_login_import_home);
        open(LoginActivity.class);
        tap(fresh, R.id.btn_register_create_home);
        open(RegisterActivity.class);
    }

    @Test
    public void updateCheckComparesVersions() {
        try {
            // older than the app's 1.0.0 by its second number: no notice
            TestServer.get().setAppVersion("0.10.1");
            // Setting ifUpdate arms the check. The wait below ends when the app clears the flag
            // after the check has run.
            ConstantHelper.ifUpdate = true;
            screen(MainActivity.class, null);
            waitFor(() -> !ConstantHelper.ifUpdate);
            // Versions compare part by part as numbers, so 0.10.1 ranks below 1.0.0 and no update
            // dialog title appears.
            assertEquals(null, dialogText(R.id.txt_title_dialog));
            // newer, with a suffix: the notice
            TestServer.get().setAppVersion("1.1.0-rc1");
            ConstantHelper.ifUpdate = true;
            screen(MainActivity.class, null);
            waitFor(() -> !ConstantHelper.ifUpdate);
            // 1.1.0-rc1 ranks above 1.0.0 despite the suffix, so the update notice shows.
            assertEquals("更新提示", dialogText(R.id.txt_title_dialog));
        } finally {
            // Puts the server's version back, so other tests see no update notice.
            TestServer.get().setAppVersion("1.0.0");
        }
    }

    @Test
    public void webPageWalksBack() {
        String page = TestServer.get().baseUrl() + "units/v1/config?keys=page_help&action=url";
        // The url extra is the page the screen loads when it is created.
        WebActivity web = screen(WebActivity.class, bundle("url", page));
        WebView view = web.findViewById(R.id.webView);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        // the page, then a link on it followed: back returns to the page, then closes the screen
        shadowOf(view).pushEntryToHistory(page);
        shadowOf(view).pushEntryToHistory(TestServer.get().baseUrl() + "units/v1/config?keys=page_plan&action=url");
        // With an entry to go back to, the back key steps the WebView back instead of finishing
        // the screen.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // The title bar's left button finishes the screen.
        tap(web, R.id.img_left_bar);
        assertTrue(web.isFinishing());
    }
}
