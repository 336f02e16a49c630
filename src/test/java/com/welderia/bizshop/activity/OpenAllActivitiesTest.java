/*
 * Logs a user in, deposits USDT and fetches real entities through the app's own Retrofit
 * ApiService, so each Activity receives the same Parcelables its callers pass. A table maps every
 * Activity class to one or more extras variants. The table's class names are first compared with
 * the manifest's activities, so an Activity added without a row fails the test. Each variant is
 * then launched with Robolectric. Exceptions are collected rather than thrown, and all failures
 * are reported together with trimmed stack traces. The IO scheduler is swapped for trampoline
 * during the launches, and tearDown undoes that.
 */
package com.welderia.bizshop.activity;

import static com.welderia.bizshop.Screens.bundle;
import static com.welderia.bizshop.TestServer.map;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.activity.financing.BiPlanActivity;
import com.welderia.bizshop.activity.financing.BuyResultActivity;
import com.welderia.bizshop.activity.financing.FinancingDetailActivity;
import com.welderia.bizshop.activity.financing.InvestActivity;
import com.welderia.bizshop.activity.financing.MyFinancingActivity;
import com.welderia.bizshop.activity.financing.MyFinancingDetailActivity;
import com.welderia.bizshop.activity.financing.ProfitHistoryActivity;
import com.welderia.bizshop.activity.find.DAppWebActivity;
import com.welderia.bizshop.activity.find.FindListActivity;
import com.welderia.bizshop.activity.find.MyDAPPWalletActivity;
import com.welderia.bizshop.activity.home.AddCurrencyActivity;
import com.welderia.bizshop.activity.home.CaptureActivity;
import com.welderia.bizshop.activity.home.CurrencyDetailActivity;
import com.welderia.bizshop.activity.home.HistoryNoticeActivity;
import com.welderia.bizshop.activity.home.ReceiveMoneyAddrActivity;
import com.welderia.bizshop.activity.home.SearchCurrencyActivity;
import com.welderia.bizshop.activity.home.SendMoneyActivity;
import com.welderia.bizshop.activity.home.TradeDetailActivity;
import com.welderia.bizshop.activity.ieo.EntrustResultActivity;
import com.welderia.bizshop.activity.ieo.MyPurchaseActivity;
import com.welderia.bizshop.activity.ieo.PurchaseDetailActivity;
import com.welderia.bizshop.activity.ieo.PurchaseFailedResultActivity;
import com.welderia.bizshop.activity.ieo.PurchaseSucResultActivity;
import com.welderia.bizshop.activity.login.BackupActivity;
import com.welderia.bizshop.activity.login.BackupWordsActivity;
import com.welderia.bizshop.activity.login.ConfirmBackupWordsActivity;
import com.welderia.bizshop.activity.login.FirstIntroActivity;
import com.welderia.bizshop.activity.login.ForgetActivity;
import com.welderia.bizshop.activity.login.LoginActivity;
import com.welderia.bizshop.activity.login.RegisterActivity;
import com.welderia.bizshop.activity.login.ResetPayPwdActivity;
import com.welderia.bizshop.activity.login.RestoreBackupWordsActivity;
import com.welderia.bizshop.activity.login.ServiceProtocolActivity;
import com.welderia.bizshop.activity.login.SetPayPwdActivity;
import com.welderia.bizshop.activity.login.SetPwdActivity;
import com.welderia.bizshop.activity.login.SplashActivity;
import com.welderia.bizshop.activity.login.TelAreaActivity;
import com.welderia.bizshop.activity.login.VerificationActivity;
import com.welderia.bizshop.activity.mine.AboutUsActivity;
import com.welderia.bizshop.activity.mine.ApplyMemberDetailActivity;
import com.welderia.bizshop.activity.mine.ApplyResultActivity;
import com.welderia.bizshop.activity.mine.ConfirmPINActivity;
import com.welderia.bizshop.activity.mine.InvitationDetailActivity;
import com.welderia.bizshop.activity.mine.MissionActivity;
import com.welderia.bizshop.activity.mine.MyInvitationActivity;
import com.welderia.bizshop.activity.mine.OpenMemberActivity;
import com.welderia.bizshop.activity.mine.ResetPINMenuActivity;
import com.welderia.bizshop.activity.mine.ResetPayPwdResultActivity;
import com.welderia.bizshop.activity.mine.SetMoneyTypeActivity;
import com.welderia.bizshop.activity.mine.SetPINActivity;
import com.welderia.bizshop.activity.yun.YunWalletSetActivity;
import com.welderia.bizshop.activity.yun.YunWalletSetPayPwdActivity;
import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.BiPlanDetailEntity;
import com.welderia.bizshop.entity.CurrencyDetailEntity;
import com.welderia.bizshop.entity.HomeListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.IEOBuyDetailEntity;
import com.welderia.bizshop.entity.IEODetailEntity;
import com.welderia.bizshop.entity.PayWayEntity;
import com.welderia.bizshop.entity.ScanEntity;
import com.welderia.bizshop.entity.TelAreaEntity;
import com.welderia.bizshop.helper.ConstantHelper;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every Activity of the manifest opens from an Intent with the extras its callers give (the
 * entities as the stand-in server answers them, fetched through the app's own ApiService), without an
 * exception, its first requests answered.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAllActivitiesTest {

    /**
     * Marks a variant with no extras. It is compared by identity, so no real extra can be mistaken
     * for it.
     */
    private static final Object NONE = new Object();

    private static <T> T data(Observable<HttpResult<T>> call) {
        // blockingFirst() waits on the calling thread, so every setup fetch finishes before the
        // scheduler override is installed. An Observable that emits nothing would throw
        // NoSuchElementException here.
        HttpResult<T> result = call.blockingFirst();
        // The server's message is the assertion message, so a failure names its reason.
        assertEquals(result.getMsg(), 2000, result.getCode());
        return result.getData();
    }

    @After
    public void tearDown() {
        // Resets the scheduler hooks so later tests get normal background scheduling.
        RxJavaPlugins.reset();
    }

    @Test
    public void everyActivityOpensWithItsCallersExtras() throws Exception {
        TestServer.get();
        String tel = TestServer.logIn();
        TestServer.get().deposit(tel, "USDT", "1000");
        // Resets the static rate, so a value left by an earlier test in the same JVM does not
        // reach these screens.
        ConstantHelper.rate_cny = 0;
        ApiService api = MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class);
        String page = TestServer.get().baseUrl() + "units/v1/config?keys=page_help&action=url";
        String pay = TestServer.PAY_PASSWORD;

        HomeListEntity usdt = null;
        // The loop keeps the last USDT row. If there is none, usdt stays null and the next line
        // throws a NullPointerException.
        for (HomeListEntity h : data(api.homeList())) if ("USDT".equals(h.getCurrency().getCode())) usdt = h;
        CurrencyDetailEntity asset = data(api.currencyDetail(map("id", usdt.getId() + "")));
        String currencyId = asset.getCurrency_id() + "";
        // get(0) needs at least one record in this currency; an empty list throws
        // IndexOutOfBoundsException.
        int recordId = data(api.recordList(map("currency_id", currencyId, "page", "1", "take", "20"))).get(0).getId();
        TelAreaEntity area = data(api.areas()).get(0);
        BiPlanDetailEntity plan = data(api.planDetail(map("id", "1")));
        // Invests 10 in plan 1, so that myFinancing further down has an entry to hand to
        // MyFinancingDetailActivity.
        data(api.invest(map("amount", "10", "financingId", "1", "password", pay, "renew", "0")));
        IEODetailEntity ieo = data(api.IEODetail(map("id", "1")));
        // Buys into IEO 1 to get an order id. The order's detail feeds the three purchase result
        // screens.
        int order = data(api.IEOBuy(map("amount", "10", "ieos_id", "1", "currency", "USDT", "password", pay, "type", "1"))).getOrdersId();
        IEOBuyDetailEntity bought = data(api.IEOBuyDetail(map("orderId", order + "")));
        PayWayEntity payWay = data(api.PayWayList()).get(0);
        // This entity is built locally rather than fetched. SendMoneyActivity's scan variant and
        // the first pay-password variant reuse its address and amount.
        ScanEntity scan = new ScanEntity();
        scan.setAddress("0x52908400098527886E0F7030069857D2E4169EE7");
        scan.setAmount("1");

        // activity → the extras its callers start it with: NONE, a Bundle (under "bundle") or an entity (plain "entity")
        Map<Class<? extends Activity>, List<Object>> table = new LinkedHashMap<>();
        // These activities take no extras, so each is launched once with a bare Intent.
        for (Class<? extends Activity> c : List.of(SplashActivity.class, FirstIntroActivity.class, MainActivity.class,
                CheckPINActivity.class, CaptureActivity.class, BiPlanActivity.class, MyFinancingActivity.class,
                ProfitHistoryActivity.class, MyDAPPWalletActivity.class, MyPurchaseActivity.class, BackupActivity.class,
                BackupWordsActivity.class, ConfirmBackupWordsActivity.class, ForgetActivity.class, LoginActivity.class,
                RestoreBackupWordsActivity.class, ServiceProtocolActivity.class, TelAreaActivity.class, AboutUsActivity.class,
                ApplyMemberDetailActivity.class, ApplyResultActivity.class, ConfirmPINActivity.class,
                InvitationDetailActivity.class, MissionActivity.class, MyInvitationActivity.class, OpenMemberActivity.class,
                ResetPINMenuActivity.class, ResetPayPwdResultActivity.class, SetMoneyTypeActivity.class,
                YunWalletSetActivity.class, YunWalletSetPayPwdActivity.class)) {
            // LinkedHashMap keeps insertion order, so launches and the failure report follow the
            // order of this table.
            table.put(c, List.of(NONE));
        }
        table.put(WebActivity.class, List.of(bundle("url", page)));
        table.put(HistoryNoticeActivity.class, List.of(bundle()));
        // Each of these two is launched twice, without a bundle and with the flag set.
        table.put(SetPINActivity.class, List.of(NONE, bundle("isReset", true)));
        table.put(RegisterActivity.class, List.of(NONE, bundle("isLoginRegister", true)));
        // One variant per state value: 0 with a new number, 1 with the logged-in user's number,
        // and 2 with only the state.
        table.put(VerificationActivity.class, List.of(bundle("tel", TestServer.newTel(), "entity", area, "state", 0),
                bundle("tel", tel, "entity", area, "state", 1), bundle("state", 2)));
        table.put(SetPwdActivity.class, List.of(bundle("tel", TestServer.newTel(), "code", "123456", "entity", area),
                bundle("tel", tel, "code", "123456", "entity", area, "isForget", true)));
        table.put(SetPayPwdActivity.class, List.of(bundle("tel", TestServer.newTel(), "pwd", TestServer.PASSWORD,
                "code", "123456", "entity", area, "invite", "ABC123")));
        table.put(ResetPayPwdActivity.class, List.of(bundle("code", "123456")));
        table.put(AddCurrencyActivity.class, List.of(bundle("is_yun_wallet", true)));
        table.put(SearchCurrencyActivity.class, List.of(bundle("is_yun_wallet", true, "list", new ArrayList<>(data(api.currencyList())))));
        table.put(CurrencyDetailActivity.class, List.of(bundle("entity", asset, "is_yun_wallet", true)));
        table.put(SendMoneyActivity.class, List.of(bundle("entity", asset), bundle("state", 1, "entity", asset, "scanEntity", scan)));
        table.put(ReceiveMoneyAddrActivity.class, List.of(bundle("entity", data(api.receive(map("currency_id", currencyId))))));
        table.put(TradeDetailActivity.class, List.of(bundle("entity", data(api.tradeDetail(map("id", recordId + ""))))));
        // One variant per status from 1 to 4, each carrying the entity its caller passes: the
        // asset, a pay way, an IEO and a plan.
        table.put(InputPayPwdActivity.class, List.of(
                bundle("status", 1, "entity", asset, "address", scan.getAddress(), "amount", "1", "fee", "2"),
                bundle("status", 2, "entity", payWay, "open_type", "1"),
                bundle("status", 3, "entity", ieo, "amount", "10", "currency", "USDT", "type", "1"),
                bundle("status", 4, "entity", plan, "amount", "10", "renew", "0")));
        // These two receive the entity itself under the plain entity key, not inside a bundle.
        table.put(FinancingDetailActivity.class, List.of(plan));
        table.put(InvestActivity.class, List.of(bundle("entity", plan)));
        table.put(MyFinancingDetailActivity.class, List.of(bundle("entity",
                data(api.myFinancing(map("page", "1", "limit", "20"))).getData().get(0))));
        table.put(BuyResultActivity.class, List.of(bundle("amount", "10USDT")));
        table.put(PurchaseDetailActivity.class, List.of(ieo));
        table.put(PurchaseSucResultActivity.class, List.of(bundle("entity", bought)));
        table.put(PurchaseFailedResultActivity.class, List.of(bundle("entity", bought)));
        table.put(EntrustResultActivity.class, List.of(bundle("entity", bought)));
        table.put(FindListActivity.class, List.of(bundle("id", "1", "category", "游戏")));
        table.put(DAppWebActivity.class, List.of(bundle("url", page, "code", "EOS")));

        // the table covers the manifest
        TreeSet<String> declared = new TreeSet<>(), listed = new TreeSet<>();
        // GET_ACTIVITIES lists the manifest's activities. ActivityInfo.name is the fully qualified
        // class name, the same form as getName() below.
        for (ActivityInfo a : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            declared.add(a.name);
        }
        for (Class<? extends Activity> c : table.keySet()) listed.add(c.getName());
        // TreeSet equality ignores order, and the message prints both sorted sets, so a missing or
        // extra activity is easy to spot.
        assertEquals(declared, listed);

        // requests run at once; their answers come back on the main looper
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        List<String> failures = new ArrayList<>();
        for (Map.Entry<Class<? extends Activity>, List<Object>> e : table.entrySet()) {
            for (Object extra : e.getValue()) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), e.getKey());
                // A non-Parcelable value would throw ClassCastException on the cast below. That
                // cast is outside the try, so it stops the whole test instead of being collected.
                if (extra instanceof Bundle) intent.putExtra("bundle", (Bundle) extra);
                else if (extra != NONE) intent.putExtra("entity", (Parcelable) extra);
                try {
                    // setup() brings the activity up to the resumed state, and idle() then
                    // delivers its first answers.
                    Robolectric.buildActivity(e.getKey(), intent).setup();
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (RuntimeException | Error ex) {
                    StringWriter trace = new StringWriter();
                    ex.printStackTrace(new PrintWriter(trace));
                    // Each report starts with the activity name and its extras. The trace drops
                    // Robolectric and JDK frames and keeps 12 lines, so the app's own frames come
                    // first.
                    failures.add(e.getKey().getSimpleName() + " " + intent.getExtras() + "\n" + trace.toString().lines()
                            .filter(l -> !l.contains("at org.robolectric") && !l.contains("at java.") && !l.contains("at jdk."))
                            .limit(12).collect(Collectors.joining("\n")));
                }
            }
        }
        // Comparing the count with 0 reports every failing screen in one failure, with the joined
        // traces as the message.
        assertEquals(String.join("\n\n", failures), 0, failures.size());
    }
}
