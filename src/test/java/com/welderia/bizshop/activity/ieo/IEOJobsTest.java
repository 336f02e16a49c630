/*
 * Walks the IEO screens against TestServer, whose three IEOs are timed from its clock, and moves
 * the app's clock with ShadowSystemClock to cross starts and window ends. A purchase runs from the
 * detail screen through the amount dialog and InputPayPwdActivity to a result screen. That screen
 * opens only after the window closes, which is why waitForNextScreen keeps moving the clock until
 * a started activity appears. Consent to the terms is kept in ConfigHelper under
 * "ieo_purchase_protocol", and tests that skip the terms dialog set it to 1 first. Membership
 * lifts the cap on a purchase and enables entrusting before the start. The last test swaps in
 * ExtraRowsServer for longer lists and restores the default afterwards.
 */
package com.welderia.bizshop.activity.ieo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welderia.bizshop.R;
import com.welderia.bizshop.Screens;
import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.activity.InputPayPwdActivity;
import com.welderia.bizshop.activity.financing.ExtraRowsServer;
import com.welderia.bizshop.activity.find.DAppWebActivity;
import com.welderia.bizshop.activity.mine.ApplyMemberDetailActivity;
import com.welderia.bizshop.adapter.ieo.PayWayAdapter;
import com.welderia.bizshop.adapter.pager.ViewPagerAdapter;
import com.welderia.bizshop.entity.IEOBuyDetailEntity;
import com.welderia.bizshop.entity.IEODetailEntity;
import com.welderia.bizshop.helper.ConfigHelper;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * The IEO jobs, logged in, against the stand-in server, whose IEOs start relative to its clock:
 * id 2 starts in a day (one hour window), id 1 is open for a day, id 3 has ended. The app's clock
 * is moved on to pass a start or a window's end.
 */
public class IEOJobsTest extends Screens {

    /**
     * Matches a countdown of zero days with two-digit hours, minutes and seconds, as IEO 2 shows
     * while it is still less than a day off.
     */
    private static final String COUNTDOWN = "0天\\d\\d小时\\d\\d分\\d\\d秒";

    @Before
    public void logIn() {
        // Each test logs in a fresh user; tel is the Screens field that the deposits go to.
        tel = TestServer.logIn();
    }

    private void becomeMember() {
        // The 30 USDT is for the membership call, which pays with the pay password; tests that
        // need more USDT deposit it on top.
        TestServer.get().deposit(tel, "USDT", "30");
        TestServer.post("api/v1/vip/recharge", token(), "id", "1", "type", "1", "password", TestServer.PAY_PASSWORD);
    }

    private static void order(String ieo, String amount, String type) {
        // Places an order straight on the server; the tests use type "1" with the open IEO 1 and
        // "2" with IEO 2 before its start.
        TestServer.post("api/v1/ieos/orders/store", token(), "ieos_id", ieo, "amount", amount, "currency", "USDT",
                "password", TestServer.PAY_PASSWORD, "type", type);
    }

    /** The app after the splash, on the IEO tab, its list loaded. */
    private static RecyclerView ieoTab() {
        return mainScreen(R.id.navigation_ieo, R.id.recyclerView_ieo).findViewById(R.id.recyclerView_ieo);
    }

    /** The detail screen of IEO id as the list opens it (Gson fills the entity as Retrofit does). */
    private static PurchaseDetailActivity detail(int id) {
        // Gson fills the entity from the server's show data, which then travels as the "entity"
        // extra.
        JsonObject ieo = TestServer.post("api/v1/ieos/show", token(), "id", "" + id).getAsJsonObject("data");
        return open(PurchaseDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), PurchaseDetailActivity.class)
                .putExtra("entity", new Gson().fromJson(ieo, IEODetailEntity.class)));
    }

    /** Moves the app's clock on by a day at a time until the app opens the next screen (a 抢购 result comes after its window). */
    private static void waitForNextScreen() {
        waitFor(() -> {
            // 25 hours per poll passes a one-day window in a single step; peek leaves the started
            // intent in place for open to take.
            ShadowSystemClock.advanceBy(Duration.ofHours(25));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
    }

    private static RecyclerView purchases(MyPurchaseActivity mine, int tab) {
        ((TabLayout) mine.findViewById(R.id.tablayout_mp)).getTabAt(tab).select();
        ViewPagerAdapter pages = (ViewPagerAdapter) ((ViewPager) mine.findViewById(R.id.viewPager_mp)).getAdapter();
        RecyclerView list = pages.getItem(tab).getView().findViewById(R.id.recyclerView_mp);
        waitFor(() -> rows(list) > 0);
        return list;
    }

    @Test
    public void ieoTabShowsEachStateAndAsksConsentOnce() {
        RecyclerView list = ieoTab();
        // In order: IEO 2 counts down to its start, IEO 1 is open and IEO 3 has ended.
        assertEquals(3, rows(list));
        assertTrue(text(row(list, 0), R.id.txt_state).matches(COUNTDOWN));
        assertEquals("正在抢购中", text(row(list, 1), R.id.txt_state));
        assertEquals("已结束", text(row(list, 2), R.id.txt_state));

        tap(row(list, 1));
        // With no consent stored, the first tap shows the terms dialog with its box already
        // ticked, hence the untick.
        View terms = dialog(R.id.layout_check_dialog);
        tap(terms.findViewById(R.id.layout_check_dialog)); // untick
        tap(terms.findViewById(R.id.layout_confirm_dialog));
        assertEquals("请先阅读服务条款", ShadowToast.getTextOfLatestToast());
        // Confirming while unticked shows a toast and stores nothing; once ticked, it stores 1 and
        // opens the detail.
        assertEquals(0, (int) ConfigHelper.get("ieo_purchase_protocol", 0));
        tap(terms.findViewById(R.id.layout_check_dialog));
        tap(terms.findViewById(R.id.layout_confirm_dialog));
        assertEquals(1, (int) ConfigHelper.get("ieo_purchase_protocol", 0));
        PurchaseDetailActivity detail = open(PurchaseDetailActivity.class);
        assertEquals("BIZ 通证首发", text(detail, R.id.txt_title_pd));
        assertFalse(terms.isShown());

        tap(row(list, 2)); // consent given: straight to the detail
        assertEquals("OLD 通证首发", text(open(PurchaseDetailActivity.class), R.id.txt_title_pd));
    }

    @Test
    public void buyDuringTheWindow() {
        TestServer.get().deposit(tel, "USDT", "1000");
        // Consent is preset so the tap opens the detail without the terms dialog.
        ConfigHelper.set("ieo_purchase_protocol", 1);
        tap(row(ieoTab(), 1));
        PurchaseDetailActivity detail = open(PurchaseDetailActivity.class);
        assertEquals("进行中", text(detail, R.id.txt_time_pd));
        // While the window is open, entrusting is disabled.
        assertFalse(detail.findViewById(R.id.txt_entrust_pd).isEnabled());
        tap(detail, R.id.txt_buy_pd);
        View buy = dialog(R.id.edt_amount_dialog);
        assertEquals("抢购", text(buy, R.id.txt_title_dialog));
        assertEquals(2, rows(buy.findViewById(R.id.recyclerView_dialog))); // USDT, ETH
        ((EditText) buy.findViewById(R.id.edt_amount_dialog)).setText("100");
        // 100 USDT ≈ 1000 BIZ, a price of 0.1 USDT per BIZ.
        assertEquals("≈1000BIZ", text(buy, R.id.txt_rate_currency_dialog));
        tap(buy.findViewById(R.id.btn_pay_dialog));
        Intent toPay = started(InputPayPwdActivity.class);
        InputPayPwdActivity pay = open(InputPayPwdActivity.class, toPay);
        typePayPassword(pay, TestServer.PAY_PASSWORD);

        // The result is looked up only after the window, so the clock is moved on until the
        // success screen starts.
        waitForNextScreen();
        PurchaseSucResultActivity result = open(PurchaseSucResultActivity.class);
        assertEquals("恭喜你！成功抢购1000BIZ", text(result, R.id.txt_result));
        // The pay screen's result is handed to the detail screen, which then finishes.
        shadowOf(detail).receiveResult(toPay, shadowOf(pay).getResultCode(), null);
        assertTrue(detail.isFinishing());

        tap(result.findViewById(R.id.myToolBar).findViewById(R.id.img_right_bar));
        tap(dialog(R.id.img_wx_dialog).findViewById(R.id.img_wx_dialog)); // the image goes to WeChat, which this device lacks
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // The check button leads to the user's purchase list.
        tap(result, R.id.btn_check);
        started(MyPurchaseActivity.class);
    }

    @Test
    public void leavingThePayScreenWhileTheResultIsAwaited() {
        TestServer.get().deposit(tel, "USDT", "100");
        tap(detail(1), R.id.txt_buy_pd);
        View buy = dialog(R.id.edt_amount_dialog);
        ((EditText) buy.findViewById(R.id.edt_amount_dialog)).setText("100");
        tap(buy.findViewById(R.id.btn_pay_dialog));
        // The pay screen is built through a controller so it can be taken through pause, stop and
        // destroy while the result is still awaited.
        ActivityController<InputPayPwdActivity> pay = Robolectric.buildActivity(InputPayPwdActivity.class, started(InputPayPwdActivity.class)).setup();
        typePayPassword(pay.get(), TestServer.PAY_PASSWORD);
        settleRequests(); // bought; the result is looked up after the window
        // With the pay screen destroyed before the window ends, neither 25 hours nor an idle main
        // looper may start a result screen.
        pay.pause().stop().destroy();
        ShadowSystemClock.advanceBy(Duration.ofHours(25));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void entrustBeforeTheStartNeedsMembership() {
        ConfigHelper.set("ieo_purchase_protocol", 1);
        tap(row(ieoTab(), 0));
        PurchaseDetailActivity detail = open(PurchaseDetailActivity.class);
        // Before the start only entrusting is offered, and for a non-member it leads to the
        // membership notice.
        assertFalse(detail.findViewById(R.id.txt_buy_pd).isEnabled());
        tap(detail, R.id.txt_entrust_pd);
        View notice = dialog(R.id.txt_content_dialog);
        assertEquals("您还不是VIP，点击前往申请VIP", text(notice, R.id.txt_content_dialog));
        tap(notice.findViewById(R.id.layout_confirm_dialog));
        started(ApplyMemberDetailActivity.class);

        becomeMember();
        // 50 USDT on top of the membership funds the entrust, and a member sees no membership row
        // in the dialog.
        TestServer.get().deposit(tel, "USDT", "50");
        tap(detail, R.id.txt_entrust_pd);
        View entrust = dialog(R.id.edt_amount_dialog);
        assertEquals("托管", text(entrust, R.id.txt_title_dialog));
        assertEquals(View.INVISIBLE, entrust.findViewById(R.id.layout_member_dialog).getVisibility());
        ((EditText) entrust.findViewById(R.id.edt_amount_dialog)).setText("50");
        tap(entrust.findViewById(R.id.btn_pay_dialog));
        typePayPassword(open(InputPayPwdActivity.class), TestServer.PAY_PASSWORD);
        EntrustResultActivity result = open(EntrustResultActivity.class);
        assertEquals("您已成功托管50USDT", text(result, R.id.txt_result));
        tap(result, R.id.btn_check);
        started(MyPurchaseActivity.class);
    }

    @Test
    public void myPurchasesListBothKinds() {
        // 150 USDT covers both orders: 50 entrusted on IEO 2 and 100 bought on IEO 1.
        TestServer.get().deposit(tel, "USDT", "150");
        becomeMember();
        order("2", "50", "2");
        order("1", "100", "1");
        // The right text in the IEO tab's toolbar opens MyPurchaseActivity.
        tap(ieoTab().getRootView().findViewById(R.id.myToolBar_ieo).findViewById(R.id.txt_right_bar));
        MyPurchaseActivity mine = open(MyPurchaseActivity.class);
        View entrusted = row(purchases(mine, 0), 0);
        // 50 USDT ≈ 1000 GEM, a price of 0.05 USDT per GEM; the entrusted row still counts down
        // because IEO 2 has not started.
        assertEquals("托管金额：50USDT    ≈1000GEM", text(entrusted, R.id.txt_entrust_ipl));
        assertTrue(text(entrusted, R.id.txt_state_ipl).matches(COUNTDOWN));
        View bought = row(purchases(mine, 1), 0);
        assertEquals("抢购金额：100USDT    ≈1000BIZ", text(bought, R.id.txt_entrust_ipl));
        // The order on the open IEO is shown as a success with its full 1000 BIZ.
        assertEquals("成功", text(bought, R.id.txt_state_ipl));
        assertEquals("实际抢购：1000BIZ", text(bought, R.id.txt_purchase_ipl));
    }

    @Test
    public void stateFollowsTheClock() {
        // IEO 3 shows as ended at once, with no clock move.
        assertEquals("已结束", text(detail(3), R.id.txt_time_pd));
        PurchaseDetailActivity detail = detail(2);
        View entrust = detail.findViewById(R.id.txt_entrust_pd), buy = detail.findViewById(R.id.txt_buy_pd);
        waitFor(() -> text(detail, R.id.txt_time_pd).matches(COUNTDOWN));
        assertTrue(entrust.isEnabled());
        assertFalse(buy.isEnabled());

        IEODetailEntity ieo = detail.getIntent().getParcelableExtra("entity");
        // start_time is in seconds, so the current millis are divided by 1000 and 10 seconds are
        // added. For example, a start 86400 s ahead gives an advance of 86410 s.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(ieo.getStart_time() - System.currentTimeMillis() / 1000 + 10));
        waitFor(() -> "进行中".equals(text(detail, R.id.txt_time_pd)));
        assertFalse(entrust.isEnabled());
        assertTrue(buy.isEnabled());

        // Another delayed seconds lands 10 seconds past the window's end, so both buttons are
        // disabled.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(ieo.getDelayed()));
        waitFor(() -> "已结束".equals(text(detail, R.id.txt_time_pd)));
        assertFalse(entrust.isEnabled());
        assertFalse(buy.isEnabled());
    }

    @Test
    public void purchaseCapForNonMembers() {
        PurchaseDetailActivity detail = detail(1);
        tap(detail, R.id.txt_buy_pd);
        View buy = dialog(R.id.edt_amount_dialog);
        EditText amount = buy.findViewById(R.id.edt_amount_dialog);
        // A non-member's hint shows the 500 USDT cap.
        assertEquals("普通用户最多只能购买500USDT", amount.getHint().toString());
        amount.setText("100");
        tap(buy.findViewById(R.id.txt_member_dialog)); // to the member screen and back: the dialog comes again as left
        Intent toMember = started(ApplyMemberDetailActivity.class);
        shadowOf(detail).receiveResult(toMember, Activity.RESULT_CANCELED, null);
        // The reopened dialog is a new view, so its fields are looked up again; the typed 100 and
        // the USDT choice are kept.
        buy = dialog(R.id.edt_amount_dialog);
        amount = buy.findViewById(R.id.edt_amount_dialog);
        assertEquals("100", amount.getText().toString());
        assertEquals("USDT", text(buy, R.id.txt_currency_dialog));

        amount.setText("600"); // 600 USD, over the cap: wiped, and paying does nothing
        assertEquals("", amount.getText().toString());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.txt_hint_dialog).getVisibility());
        tap(buy.findViewById(R.id.btn_pay_dialog));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        tap(row(buy.findViewById(R.id.recyclerView_dialog), 1)); // ETH at 3000 USD
        // 500 / 3000 = 0.1666…, shown to eight places.
        assertEquals("普通用户最多只能购买0.16666667ETH", amount.getHint().toString());
        amount.setText("0.1");
        // 0.1 ETH is 300 USD, under the cap: the hint hides, paying goes on, and the bundle
        // carries the currency and the amount as strings.
        assertEquals(View.GONE, buy.findViewById(R.id.txt_hint_dialog).getVisibility());
        tap(buy.findViewById(R.id.btn_pay_dialog));
        Intent toPay = started(InputPayPwdActivity.class);
        assertEquals("ETH", toPay.getBundleExtra("bundle").getString("currency"));
        assertEquals("0.1", toPay.getBundleExtra("bundle").getString("amount"));

        becomeMember(); // members have no cap
        tap(detail, R.id.txt_buy_pd);
        amount = dialog(R.id.edt_amount_dialog).findViewById(R.id.edt_amount_dialog);
        amount.setText("600");
        // For a member, 600 is kept as typed.
        assertEquals("600", amount.getText().toString());

        RecyclerView ways = amount.getRootView().findViewById(R.id.recyclerView_dialog); // rebound with ETH chosen: one row highlighted
        PayWayAdapter adapter = (PayWayAdapter) ways.getAdapter();
        // Row 1 becomes the chosen way and the list is rebound; only the chosen row's currency
        // text turns white.
        adapter.setPayWayEntity(adapter.getData().get(1));
        adapter.notifyDataSetChanged();
        int white = RuntimeEnvironment.getApplication().getResources().getColor(R.color.white);
        assertEquals(white, ((TextView) row(ways, 1).findViewById(R.id.txt_currency)).getCurrentTextColor());
        assertFalse(white == ((TextView) row(ways, 0).findViewById(R.id.txt_currency)).getCurrentTextColor());
    }

    @Test
    public void myPurchasesLoadFurtherPages() {
        TestServer.get().deposit(tel, "USDT", "120");
        // 12 orders of 10 USDT spend the 120 deposited; the first page holds 10, so scrollToEnd
        // must load the rest to reach 12.
        for (int i = 0; i < 12; i++) order("1", "10", "1");
        MyPurchaseActivity mine = screen(MyPurchaseActivity.class, null);
        RecyclerView bought = purchases(mine, 1);
        waitFor(() -> rows(bought) == 10);
        scrollToEnd(bought, 12);
    }

    @Test
    public void ieoListLoadsFurtherPagesAndAFailedPurchaseOffersTheDuobao() throws IOException {
        // ExtraRowsServer replaces TestServer for this test, and the finally block restores it
        // even when an assertion fails.
        ExtraRowsServer.use();
        try {
            // This local tel is the ExtraRowsServer user and shadows the field set in the @Before
            // method.
            String tel = ExtraRowsServer.logIn();
            ExtraRowsServer.get().deposit(tel, "USDT", "100");
            ConfigHelper.set("ieo_purchase_protocol", 1);
            RecyclerView list = ieoTab();
            assertEquals(10, rows(list));
            // The first page shows 10 rows, and scrolling to the end brings all 13.
            scrollToEnd(list, 13);

            tap(row(list, 1)); // open, but nothing left to sell
            PurchaseDetailActivity detail = open(PurchaseDetailActivity.class);
            assertEquals("已售罄", text(detail, R.id.txt_title_pd));
            tap(detail, R.id.txt_buy_pd);
            View buy = dialog(R.id.edt_amount_dialog);
            ((EditText) buy.findViewById(R.id.edt_amount_dialog)).setText("100");
            tap(buy.findViewById(R.id.btn_pay_dialog));
            typePayPassword(open(InputPayPwdActivity.class), TestServer.PAY_PASSWORD);
            // The failed result comes only after the window, just as a success would.
            waitForNextScreen();
            PurchaseFailedResultActivity failed = open(PurchaseFailedResultActivity.class);
            tap(failed, R.id.img_ad_pf);
            View warn = dialog(R.id.txt_app_name_dialog);
            assertEquals("一元夺宝", text(warn, R.id.txt_app_name_dialog));
            tap(warn.findViewById(R.id.layout_confirm_dialog));
            DAppWebActivity duobao = open(DAppWebActivity.class);
            // For a duobao on the server's own base URL, the token is appended url-encoded after
            // "Bearer ".
            assertEquals(ExtraRowsServer.get().baseUrl() + "dapp/duobao?a=Bearer%20" + token(),
                    loadedUrl(duobao));

            // a duobao on another site opens without the session token
            IEOBuyDetailEntity order = failed.getIntent().getBundleExtra("bundle").getParcelable("entity");
            order.getDuobao().setUrl("https://duobao.example/dapp/duobao");
            failed = screen(PurchaseFailedResultActivity.class, bundle("entity", order));
            tap(failed, R.id.img_ad_pf);
            tap(dialog(R.id.txt_app_name_dialog).findViewById(R.id.layout_confirm_dialog));
            assertEquals("https://duobao.example/dapp/duobao", loadedUrl(open(DAppWebActivity.class)));
        } finally {
            ExtraRowsServer.restore();
        }
    }
}
