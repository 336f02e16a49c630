/*
 * Exercises the financing screens end to end against the shared StubServer, with a fresh logged-in
 * user before each test. plan() and buy() go to the server directly, to read a plan's state and to
 * set up holdings, while the screens are driven through helpers inherited from Screens. Two tests
 * point bizshop.server elsewhere: one at ExtraRowsServer and one at a MockWebServer. Both restore
 * the property in finally, so later tests reach the shared server again.
 */
package com.welderia.bizshop.activity.financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welderia.bizshop.R;
import com.welderia.bizshop.Screens;
import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.activity.InputPayPwdActivity;
import com.welderia.bizshop.activity.MainActivity;
import com.welderia.bizshop.activity.WebActivity;
import com.welderia.bizshop.activity.mine.ApplyMemberDetailActivity;
import com.welderia.bizshop.adapter.pager.ViewPagerAdapter;
import com.welderia.bizshop.entity.BiPlanDetailEntity;
import com.welderia.bizshop.fragment.home.FinancingFragment;
import com.welderia.bizshop.helper.ConstantHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The financing jobs, logged in, against the stand-in server: the tab, coin plans, plan detail, invest, my financing, profits. */
public class FinancingJobsTest extends Screens {

    /**
     * The server serves this path as the plan page, and the assertions join it to the base URL.
     */
    private static final String PLAN_PAGE = "units/v1/config?keys=page_plan&action=url";

    @Before
    public void logIn() {
        // Runs before every test, so deposits, purchases and backdating target a user with no
        // history.
        tel = TestServer.logIn();
    }

    private static JsonObject plan(int id) {
        // Reads the plan's current state from the server with the stored token, independently of
        // what any screen shows.
        return TestServer.post("api/v1/financing/currencyplan/show", token(), "id", "" + id).getAsJsonObject("data");
    }

    private static void buy(String amount) {
        // Always buys into plan 1 with renew 0. TestServer.post() fails the test unless the server
        // answers 2000, for example on a short balance.
        TestServer.post("api/v1/financing/currencyplan/buy", token(), "amount", amount, "financingId", "1",
                "password", TestServer.PAY_PASSWORD, "renew", "0");
    }

    /** The app after the splash, on the financing tab, its plans loaded. */
    private static MainActivity financingTab() {
        return mainScreen(R.id.navigation_financing, R.id.recyclerView_financing);
    }

    /** Taps plan row position on the tab: its detail opens. */
    private static FinancingDetailActivity planDetail(MainActivity main, int position) {
        tap(row(main.findViewById(R.id.recyclerView_financing), position));
        return open(FinancingDetailActivity.class);
    }

    /** Swipes the carousel (two banners) to banner index and returns its image. */
    private static View banner(ViewPager pager, int index) {
        // Rounds the current item down to an even index and adds index, so with two banners, 0 is
        // always the first and 1 the second. For example, from item 7, index 1 gives 6 + 1 = 7,
        // and index 0 gives 6. Passing false skips the animation.
        pager.setCurrentItem(pager.getCurrentItem() / 2 * 2 + index, false);
        // The condition is true at once, so this is one looper idle that completes the layout
        // after the jump.
        waitFor(() -> true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll position.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i).findViewById(R.id.img_ad);
        }
        throw new AssertionError("no banner shown");
    }

    private static RecyclerView planList(BiPlanActivity biPlan, int tab) {
        ViewPagerAdapter pages = (ViewPagerAdapter) ((ViewPager) biPlan.findViewById(R.id.viewPager_bp)).getAdapter();
        // getView() needs the tab's fragment view to exist already; otherwise it is null and this
        // line throws.
        return pages.getItem(tab).getView().findViewById(R.id.recyclerView_bp);
    }

    @Test
    public void financingTabShowsBannersAndPlans() {
        MainActivity main = financingTab();
        RecyclerView plans = main.findViewById(R.id.recyclerView_financing);
        // The seed gives three plans, and row 2 carries the VIP badge, as the VIP test relies on.
        assertEquals(3, rows(plans));
        assertEquals("USDT活期宝", text(row(plans, 0), R.id.txt_title));
        assertEquals("5.00%", text(row(plans, 0), R.id.txt_annual_rate));
        assertEquals(View.VISIBLE, row(plans, 2).findViewById(R.id.img_state).getVisibility()); // VIP badge

        ViewPager banners = main.findViewById(R.id.viewPager_financing);
        waitFor(() -> banners.getAdapter() != null && banners.getChildCount() > 0);
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.layout_dot_financing)).getChildCount()); // a dot a banner
        tap(banner(banners, 0)); // type 1: its page in the app's web screen
        assertEquals(TestServer.get().baseUrl() + PLAN_PAGE, loadedUrl(open(WebActivity.class)));
        tap(banner(banners, 1)); // type 2: its plan
        FinancingDetailActivity detail = open(FinancingDetailActivity.class);
        assertEquals("30天", text(detail, R.id.txt_time_fd));

        tap(main.findViewById(R.id.myToolBar_financing).findViewById(R.id.txt_right_bar));
        started(MyFinancingActivity.class);
    }

    @Test
    public void bannerCarouselEndsWithTheMainScreen() {
        // Threads seen before the screen exists are subtracted, so only the one the carousel
        // starts is counted.
        Set<Thread> before = threadsIn(FinancingFragment.class);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        settleRequests();
        tab(screen.get(), R.id.navigation_financing);
        Set<Thread> carousel = new HashSet<>();
        waitFor(() -> {
            carousel.addAll(threadsIn(FinancingFragment.class));
            carousel.removeAll(before);
            return carousel.size() == 1;
        });
        screen.pause().stop().destroy();
        // After destroy, the carousel's thread must end; waitFor fails after 15 s if it keeps
        // running.
        waitFor(() -> !carousel.iterator().next().isAlive());
    }

    @Test
    public void coinPlansListBothTabs() {
        tap(financingTab(), R.id.layout_plan_financing);
        BiPlanActivity biPlan = open(BiPlanActivity.class);
        TabLayout tabs = biPlan.findViewById(R.id.tablayout_bp);
        assertEquals("币计划活期", tabs.getTabAt(0).getText());
        assertEquals("币计划定期", tabs.getTabAt(1).getText());
        RecyclerView current = planList(biPlan, 0);
        // The shared seed holds one current plan and two fixed ones.
        waitFor(() -> rows(current) == 1);
        assertEquals("USDT活期宝", text(row(current, 0), R.id.txt_title));

        tabs.getTabAt(1).select();
        RecyclerView fixed = planList(biPlan, 1);
        waitFor(() -> rows(fixed) == 2);
        tap(row(fixed, 0));
        assertEquals("30天", text(open(FinancingDetailActivity.class), R.id.txt_time_fd));
    }

    @Test
    public void planDetailShowsThePlanAndItsRules() {
        FinancingDetailActivity detail = planDetail(financingTab(), 0);
        assertEquals("5.00%", text(detail, R.id.txt_annual_rate_fd));
        assertEquals("低风险", text(detail, R.id.txt_risk_fd));
        assertEquals("1天", text(detail, R.id.txt_time_fd));
        assertEquals("10USDT起投", text(detail, R.id.txt_bid_fd));
        assertEquals(plan(1).get("surplus_amount").getAsString() + " USDT", text(detail, R.id.txt_limit_fd));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.layout_rules_fd)).getChildCount());
        assertEquals("立即购买", text(detail, R.id.btn_invest_fd));

        tap(detail, R.id.layout_rule_fd);
        assertEquals(TestServer.get().baseUrl() + PLAN_PAGE, loadedUrl(open(WebActivity.class)));
    }

    @Test
    public void investWithThePayPassword() {
        TestServer.get().deposit(tel, "USDT", "100");
        // The surplus is read before buying, so the drop can be checked afterwards.
        double before = Double.parseDouble(plan(1).get("surplus_amount").getAsString());
        FinancingDetailActivity detail = planDetail(financingTab(), 0);
        tap(detail, R.id.btn_invest_fd);
        Intent toInvest = started(InvestActivity.class);
        InvestActivity invest = open(InvestActivity.class, toInvest);
        assertEquals("10USDT起投，100USDT可用", ((EditText) invest.findViewById(R.id.edt_invest)).getHint().toString());
        tap(invest, R.id.layout_invest_way_invest);
        // Choosing the renew option in the dialog is what makes the stored order carry renew 1.
        tap(dialog(R.id.layout_renew_dialog).findViewById(R.id.layout_renew_dialog));
        assertEquals("自动续费", text(invest, R.id.txt_invest_way_invest));
        ((EditText) invest.findViewById(R.id.edt_invest)).setText("20");
        tap(invest, R.id.btn_invest);
        Intent toPay = started(InputPayPwdActivity.class);
        InputPayPwdActivity pay = open(InputPayPwdActivity.class, toPay);
        typePayPassword(pay, TestServer.PAY_PASSWORD);

        BuyResultActivity result = open(BuyResultActivity.class);
        assertEquals("20USDT（+0）", text(result, R.id.txt_currency_br));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Robolectric does not pass results between activities by itself. The test hands RESULT_OK
        // to InvestActivity and then to the detail screen, and each one finishes on it.
        shadowOf(invest).receiveResult(toPay, Activity.RESULT_OK, null);
        assertTrue(invest.isFinishing());
        shadowOf(detail).receiveResult(toInvest, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());

        JsonObject plan = plan(1);
        // The balance is 100 - 20 = 80, and the plan's surplus falls by the same 20.
        assertEquals("80", plan.getAsJsonObject("currency_amount").get("amount").getAsString());
        assertEquals(before - 20, Double.parseDouble(plan.get("surplus_amount").getAsString()), 1e-9);
        JsonObject order = TestServer.post("api/v1/financing/currencyplan/orders", token()).getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("20", order.get("amount").getAsString());
        assertEquals("1", order.get("renew").getAsString());

        tap(result, R.id.layout_detail_br);
        started(MyFinancingActivity.class);
    }

    @Test
    public void myFinancingShowsHeldPlansAndTheirTransfers() {
        TestServer.get().deposit(tel, "USDT", "100");
        buy("20");
        tap(financingTab().findViewById(R.id.myToolBar_financing).findViewById(R.id.txt_right_bar));
        MyFinancingActivity mine = open(MyFinancingActivity.class);
        RecyclerView held = mine.findViewById(R.id.recyclerView_bi_plan_mf);
        // Waits for the held row and for the cash total to be filled in.
        waitFor(() -> rows(held) == 1 && !text(mine, R.id.txt_cash_mf).isEmpty()); // CNY once a rate has come
        assertEquals("0.00033333 BTC", text(mine, R.id.txt_currency_mf)); // 20 USDT at 60000 USD a BTC
        assertEquals("144.00", text(mine, R.id.txt_cash_mf)); // 20 USD at 7.2 CNY
        assertEquals("USDT活期宝", text(row(held, 0), R.id.txt_title));

        tap(row(held, 0));
        MyFinancingDetailActivity detail = open(MyFinancingDetailActivity.class);
        RecyclerView transfers = detail.findViewById(R.id.recyclerView_mfd);
        waitFor(() -> rows(transfers) == 1);
        assertEquals("+20USDT", text(row(transfers, 0), R.id.txt_amount));
        assertEquals("20 USDT", text(detail, R.id.txt_currency_mfd)); // held, in the plan's currency
        assertEquals("累计收益 +0 USDT", text(detail, R.id.txt_total_financing_mfd));
    }

    @Test
    public void profitHistoryFiltersByMonth() {
        TestServer.get().deposit(tel, "USDT", "100");
        buy("100");
        TestServer.get().backdate(tel, 35 * 86400L - 43200); // 34 whole days of interest, 30 of them in the last month
        MyFinancingActivity mine = screen(MyFinancingActivity.class, null);
        waitFor(() -> ConstantHelper.rate_cny > 0);
        tap(mine, R.id.layout_total_financing_mf);
        ProfitHistoryActivity history = open(ProfitHistoryActivity.class);
        RecyclerView profits = history.findViewById(R.id.recyclerView_ph);
        waitFor(() -> rows(profits) == 10);
        assertEquals("+0.01369863USDT", text(row(profits, 0), R.id.txt_amount)); // 100 × 5% / 365 a day
        waitFor(() -> !text(history, R.id.txt_currency_ph).isEmpty()); // the totals come from another call
        assertEquals("0.00000776", text(history, R.id.txt_currency_ph)); // 34 days, in BTC
        // One row per day of interest, 34 in all, reached by scrolling past the first page of 10.
        scrollToEnd(profits, 34);

        tap(history.findViewById(R.id.myToolBar_ph).findViewById(R.id.txt_right_bar));
        // The month filter is a PopupWindow, found as the application's latest one.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView months = filter.findViewById(R.id.recyclerView_time);
        assertEquals("一个月", text(row(months, 1), R.id.txt_filter));
        tap(row(months, 1));
        tap(filter.findViewById(R.id.btn_confirm));
        waitFor(() -> rows(profits) == 10);
        // With the one-month filter, only the 30 rows inside the month remain.
        scrollToEnd(profits, 30);
    }

    @Test
    public void profitHistoryAsksAgainForAPageItCouldNotRead() throws IOException {
        // One profit row in the server's JSON shape; each page is built from copies of it.
        String row = "{\"type\":1,\"profit\":\"0.01\",\"currency\":\"usdt\",\"created_at\":\"2026-01-01 00:00:00\"}";
        // An array, so the dispatcher can count page-2 requests and the test can read the count.
        int[] pageTwo = {0};
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path other than records gets code 2000 with null data.
                if (!request.getPath().endsWith("records")) return new MockResponse().setBody("{\"code\":2000,\"message\":\"成功\",\"data\":null}");
                // page 1: 10 rows; page 2: first a gateway's page, then 3 rows
                int rows = !request.getBody().readUtf8().contains("page=2") ? 10 : pageTwo[0]++ == 0 ? -1 : 3;
                // A page-2 request with no requests before it gets -1 rows, which sends the
                // non-JSON body; any later request gets 3 rows. The whole list is therefore 10 + 3
                // = 13 rows.
                return new MockResponse().setBody(rows < 0 ? "502 Bad Gateway"
                        : "{\"code\":2000,\"message\":\"成功\",\"data\":{\"data\":[" + String.join(",", Collections.nCopies(rows, row)) + "]}}");
            }
        });
        String saved = System.getProperty("bizshop.server");
        // url("/") gives the base URL with a trailing slash, to which the app's paths are
        // appended.
        System.setProperty("bizshop.server", server.url("/").toString());
        try {
            ProfitHistoryActivity history = screen(ProfitHistoryActivity.class, null);
            RecyclerView profits = history.findViewById(R.id.recyclerView_ph);
            waitFor(() -> rows(profits) == 10);
            row(profits, 9); // asks for page 2: its answer cannot be read
            waitFor(() -> pageTwo[0] == 1);
            // Lets the failed request finish before scrolling.
            settleRequests();
            profits.scrollBy(0, -100000); // up to the top and down again: page 2 is asked for again
            scrollToEnd(profits, 13);
            // Exactly two page-2 requests: the unreadable one and a single retry.
            assertEquals(2, pageTwo[0]);
        } finally {
            // Settled again in finally, so no request is still running when the property is
            // restored and the server is shut down.
            settleRequests();
            if (saved == null) System.clearProperty("bizshop.server");
            else System.setProperty("bizshop.server", saved);
            server.shutdown();
        }
    }

    @Test
    public void investAmountChecks() {
        TestServer.get().deposit(tel, "USDT", "100");
        // The plan is read from the server and converted with Gson into the entity InvestActivity
        // takes.
        InvestActivity invest = screen(InvestActivity.class, bundle("entity", new Gson().fromJson(plan(1), BiPlanDetailEntity.class)));
        EditText amount = invest.findViewById(R.id.edt_invest);
        tap(invest, R.id.btn_invest);
        assertEquals("请输入划入金额", ShadowToast.getTextOfLatestToast());
        amount.setText("100.5");
        // The balance check runs as the text changes, with no tap, and disables the button.
        assertEquals("当前可用余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(invest.findViewById(R.id.btn_invest).isEnabled());
        amount.setText("0");
        tap(invest, R.id.btn_invest);
        assertEquals("划入金额必须大于0", ShadowToast.getTextOfLatestToast());
        amount.setText("5");
        tap(invest, R.id.btn_invest);
        // 5 is below the plan's minimum of 10.
        assertEquals("10USDT起投", ShadowToast.getTextOfLatestToast());
        tap(invest, R.id.txt_all_invest);
        // The all button fills in the whole balance of 100.
        assertEquals("100", amount.getText().toString());

        tap(invest, R.id.btn_invest);
        InputPayPwdActivity pay = open(InputPayPwdActivity.class);
        // A wrong pay password leaves the screen open, and the balance stays at 100.
        typePayPassword(pay, "111111");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals("100", plan(1).getAsJsonObject("currency_amount").get("amount").getAsString());
    }

    @Test
    public void vipOnlyPlanSendsNonMembersToApply() {
        FinancingDetailActivity detail = planDetail(financingTab(), 2);
        assertEquals("VIP专享", text(detail, R.id.btn_invest_fd));
        tap(detail, R.id.btn_invest_fd);
        View notice = dialog(R.id.txt_content_dialog);
        assertEquals("您还不是VIP，点击前往申请VIP", text(notice, R.id.txt_content_dialog));
        tap(notice.findViewById(R.id.layout_confirm_dialog));
        started(ApplyMemberDetailActivity.class);

        TestServer.get().deposit(tel, "USDT", "30");
        // Recharging VIP through the API uses the 30 USDT just deposited. The next tap must then
        // open InvestActivity and set the static is_vip flag.
        TestServer.post("api/v1/vip/recharge", token(), "id", "1", "type", "1", "password", TestServer.PAY_PASSWORD);
        tap(detail, R.id.btn_invest_fd);
        started(InvestActivity.class);
        assertTrue(ConstantHelper.is_vip);
    }

    @Test
    public void plansLoadFurtherPagesAndShowSoldOut() throws IOException {
        // use() runs before the login and before the first screen, so every request goes to
        // ExtraRowsServer.
        ExtraRowsServer.use();
        try {
            ExtraRowsServer.logIn();
            MainActivity main = financingTab();
            ViewPager banners = main.findViewById(R.id.viewPager_financing);
            // With no banners, the pager shows one placeholder child.
            waitFor(() -> banners.getAdapter() != null && banners.getChildCount() == 1);
            tap(banners.getChildAt(0).findViewById(R.id.img_ad)); // no banners: the placeholder opens nothing
            tap(main, R.id.layout_plan_financing);
            RecyclerView current = planList(open(BiPlanActivity.class), 0);
            // The first page has 10 rows, and scrolling loads 13: the seed's one current plan plus
            // the 12 added.
            waitFor(() -> rows(current) == 10);
            scrollToEnd(current, 13);
            for (int i = 12; i >= 0; i--) { // rows scrolled back show the labels of their own plan
                View plan = row(current, i);
                int shown = 0;
                for (int id : new int[]{R.id.txt_attr1, R.id.txt_attr2, R.id.txt_attr3}) {
                    if (plan.findViewById(id).getVisibility() == View.VISIBLE) shown++;
                }
                // Row 0 is the seed plan, with two labels. Row i is plan 100 + i, with one label
                // when i is even and three when it is odd; for example, row 3 shows three and row
                // 12 one.
                assertEquals(i == 0 ? 2 : i % 2 == 0 ? 1 : 3, shown);
            }
            // Row 12 is the plan with a surplus of 0.
            View soldOut = row(current, 12);
            assertEquals("活期 12", text(soldOut, R.id.txt_title));
            assertEquals(View.VISIBLE, soldOut.findViewById(R.id.img_state).getVisibility());
            tap(soldOut);
            FinancingDetailActivity detail = open(FinancingDetailActivity.class);
            assertEquals("售完", text(detail, R.id.btn_invest_fd));
            assertFalse(detail.findViewById(R.id.btn_invest_fd).isEnabled());
        } finally {
            ExtraRowsServer.restore();
        }
    }

    @Test
    public void myFinancingLoadsFurtherPages() {
        TestServer.get().deposit(tel, "USDT", "210");
        // 21 purchases of 10 use up the 210 deposited. The first page shows 20 rows, and the 21st
        // loads on scrolling.
        for (int i = 0; i < 21; i++) buy("10");
        MyFinancingActivity mine = screen(MyFinancingActivity.class, null);
        RecyclerView held = mine.findViewById(R.id.recyclerView_bi_plan_mf);
        waitFor(() -> rows(held) == 20);
        scrollToEnd(held, 21);
    }
}
