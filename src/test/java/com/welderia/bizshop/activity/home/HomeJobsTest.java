package com.welderia.bizshop.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.welderia.bizshop.R;
import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.activity.MainActivity;
import com.welderia.bizshop.activity.WebActivity;
import com.welderia.bizshop.activity.login.LoginActivity;
import com.welderia.bizshop.activity.login.RegisterActivity;
import com.welderia.bizshop.activity.yun.YunWalletSetActivity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home tab's jobs from the app's start: assets, notices, currencies, wallet settings, web pages. */
public class HomeJobsTest extends WalletTest {

    @Test
    public void assetOverview() {
        start("1.5");
        // first use: four guide images, tapped through
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_lead_home).getVisibility());
        for (int id : new int[]{R.id.img_lead1_home, R.id.img_lead2_home, R.id.img_lead3_home, R.id.img_lead4_home}) {
            main.findViewById(id).performClick();
        }
        assertEquals(View.GONE, main.findViewById(R.id.layout_lead_home).getVisibility());
        assertEquals(1, ConfigHelper.get("is_first_use_yun_or_hd", 0));

        waitFor(() -> count(main, R.id.recyclerView_home) == 3);
        View btc = row(main, R.id.recyclerView_home, 0);
        assertEquals("BTC", text(btc, R.id.txt_currency_name));
        assertEquals("1.5000", text(btc, R.id.txt_currency));
        assertEquals("¥648000.00", text(btc, R.id.txt_cash));          // 1.5 × 60000 USD × 7.2
        assertEquals("年化收益12.00%", text(btc, R.id.txt_annual_rate));
        assertEquals("¥648000.00 CNY", text(main, R.id.txt_cash_home));
        assertEquals("●BTC 100%", text(main, R.id.txt_currency_allot_home));

        // pull to refresh after a deposit, priced in USD
        TestServer.get().deposit(tel, "ETH", "10");
        ConstantHelper.money_type = 1;
        home.onRefresh();
        waitFor(() -> text(main, R.id.txt_cash_home).equals("$120000.00 USD"));
        assertEquals("$30000.00", text(row(main, R.id.recyclerView_home, 1), R.id.txt_cash));
        assertEquals("●BTC 75%  ●ETH 25%", text(main, R.id.txt_currency_allot_home));

        // the HD wallet tab: not built yet
        main.findViewById(R.id.txt_hd_home).performClick();
        assertEquals("HD钱包", text(main, R.id.txt_wallet_home));
        main.findViewById(R.id.btn_register_create_home).performClick();
        assertEquals("该功能还在开发中，敬请期待！", dialogText(R.id.txt_content_dialog));
    }

    @Test
    public void noticePopupAndHistory() {
        ConfigHelper.set("is_first_use_yun_or_hd", 3);
        start(null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("IEO 抢购预告", dialogText(R.id.txt_title));
        assertEquals(3, ConfigHelper.get("home_notice_id", -1));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        // shown once: the next load of the home tab shows no popup
        home.refresh();
        assertStays(() -> ShadowDialog.getLatestDialog() == null);

        main.findViewById(R.id.img_menu_home).performClick();
        main.findViewById(R.id.menu_yun_history_home).performClick();
        HistoryNoticeActivity history = open(main, HistoryNoticeActivity.class);
        waitFor(() -> count(history, R.id.recyclerView_ywn) == 3);
        View second = row(history, R.id.recyclerView_ywn, 1);
        assertEquals("理财产品上新", text(second, R.id.txt_title));
        assertEquals("2024-02-01", text(second, R.id.txt_time));
        tapRow(second);
        WebActivity web = open(history, WebActivity.class);
        assertEquals(TestServer.get().baseUrl() + "units/v1/config?keys=page_plan&action=url",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void addRemoveAndSearchCurrencies() {
        start(null);
        waitFor(() -> count(main, R.id.recyclerView_home) == 3);
        main.findViewById(R.id.img_add_home).performClick();
        AddCurrencyActivity add = open(main, AddCurrencyActivity.class);
        waitFor(() -> count(add, R.id.recyclerView_ac) == 5);

        // filter 未添加: EOS and BIZ; add EOS
        add.findViewById(R.id.txt_filter_ac).performClick();
        add.findViewById(R.id.txt_yun_no_add_ac).performClick();
        waitFor(() -> count(add, R.id.recyclerView_ac) == 2);
        View eos = row(add, R.id.recyclerView_ac, 0);
        assertEquals("EOS", text(eos, R.id.txt_currency));
        assertEquals("添加", text(eos, R.id.txt_btn));
        eos.findViewById(R.id.txt_btn).performClick();
        waitFor(() -> count(add, R.id.recyclerView_ac) == 1);             // only BIZ is left to add
        add.findViewById(R.id.txt_filter_ac).performClick();
        add.findViewById(R.id.txt_yun_added_ac).performClick();
        waitFor(() -> count(add, R.id.recyclerView_ac) == 4);
        add.finish();
        back(main, add);
        waitFor(() -> count(main, R.id.recyclerView_home) == 4);
        assertEquals("EOS", text(row(main, R.id.recyclerView_home, 3), R.id.txt_currency_name));

        // search by name, remove ETH
        main.findViewById(R.id.img_add_home).performClick();
        AddCurrencyActivity add2 = open(main, AddCurrencyActivity.class);
        waitFor(() -> count(add2, R.id.recyclerView_ac) == 5);
        add2.findViewById(R.id.layout_search_ac).performClick();
        SearchCurrencyActivity search = open(add2, SearchCurrencyActivity.class);
        ((EditText) search.findViewById(R.id.edt_search_sc)).setText("ethereum");
        assertEquals(1, count(search, R.id.recyclerView_sc));
        View eth = row(search, R.id.recyclerView_sc, 0);
        assertEquals("ETH", text(eth, R.id.txt_currency));
        eth.findViewById(R.id.txt_btn).performClick();
        waitFor(() -> text(row(search, R.id.recyclerView_sc, 0), R.id.txt_btn).equals("添加"));
        search.findViewById(R.id.txt_state_sc).performClick();
        back(add2, search);
        assertEquals(Activity.RESULT_OK, shadowOf(add2).getResultCode());
        add2.finish();
        back(main, add2);
        waitFor(() -> count(main, R.id.recyclerView_home) == 3);
        assertEquals("USDT", text(row(main, R.id.recyclerView_home, 1), R.id.txt_currency_name));
    }

    @Test
    public void walletSettingsAndLogout() {
        firstUseDone();
        start(null);
        String token = (String) ConfigHelper.get("token", "");
        main.findViewById(R.id.img_menu_home).performClick();
        main.findViewById(R.id.menu_yun_setting_home).performClick();
        YunWalletSetActivity set = open(main, YunWalletSetActivity.class);
        waitFor(() -> text(set, R.id.txt_state_yws).equals("已开启"));
        assertEquals("+86 " + BasicHelper.encryptTel(tel), text(set, R.id.txt_tel_yws));
        assertTrue(text(set, R.id.txt_time_yws).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        set.findViewById(R.id.btn_logout_yws).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm_dialog).performClick();
        waitFor(() -> set.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals("", ConfigHelper.get("token", ""));
        try {
            TestServer.post("api/v1/asset/assetList", token);
            throw new IllegalStateException("the old token still works");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage().contains("4001"));
        }

        // a fresh main screen, logged out: the cloud wallet's login and register buttons
        MainActivity fresh = open(set, MainActivity.class);
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.layout_no_login_home).getVisibility());
        fresh.findViewById(R.id.btn_login_import_home).performClick();
        open(fresh, LoginActivity.class);
        fresh.findViewById(R.id.btn_register_create_home).performClick();
        open(fresh, RegisterActivity.class);
    }

    @Test
    public void webPageWalksBack() {
        String page = TestServer.get().baseUrl() + "units/v1/config?keys=page_help&action=url";
        Bundle bundle = new Bundle();
        bundle.putString("url", page);
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("bundle", bundle)).setup().get();
        WebView view = web.findViewById(R.id.webView);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        // the page, then a link on it followed: back returns to the page, then closes the screen
        shadowOf(view).pushEntryToHistory(page);
        shadowOf(view).pushEntryToHistory(TestServer.get().baseUrl() + "units/v1/config?keys=page_plan&action=url");
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.img_left_bar).performClick();
        assertTrue(web.isFinishing());
    }
}
