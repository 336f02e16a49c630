/*
 * Pins down the rules under the wallet screens by opening each screen straight from a server-made
 * entity, rather than walking there from the home list. The figures follow fixed prices: BTC at
 * 60000 USD, or 432000 CNY at the 7.2 rate, and 1 USD for the currency with id 3. ConstantHelper's
 * static rate_cny and money_type are what the screens convert with, so tests set them before
 * opening the screen or dialog that should use them. The scan test hands CaptureActivity results
 * to main and to the send screen. The paging test relies on the server returning 20 records to a
 * page.
 */
package com.welderia.bizshop.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.welderia.bizshop.R;
import com.welderia.bizshop.Screens;
import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.entity.CurrencyDetailEntity;
import com.welderia.bizshop.entity.ReceiveEntity;
import com.welderia.bizshop.helper.ConstantHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the wallet jobs rest on: fiat conversion both ways, the balance check before sending,
 * the branches of the scanned text, and where paging ends. A user with 1.5 BTC, logged in; the CNY
 * rate (7.2) as the home tab leaves it.
 */
public class WalletRulesTest extends Screens {

    private void logIn() {
        tel = TestServer.logIn();
        // The 1.5 BTC is the balance every test here sends from or pages through.
        TestServer.get().deposit(tel, "BTC", "1.5");
        ConstantHelper.rate_cny = 7.2;
    }

    /** The send screen of the currency with that protocol, its fee known. */
    private static SendMoneyActivity send(String protocol) {
        SendMoneyActivity send = screen(SendMoneyActivity.class, bundle("entity", server(CurrencyDetailEntity.class, "api/v1/asset/assetItem", "protocol", protocol)));
        // The fee field reads "0" until the fee call returns; waiting past it lets callers assert
        // the fee-dependent checks at once.
        waitFor(() -> !text(send, R.id.txt_fee_sm).equals("0"));
        return send;
    }

    /** The data of a call to the server for the logged-in user, parsed into cls. */
    private static <T> T server(Class<T> cls, String path, String... keyValues) {
        // fastjson parses the JSON text of the data node, the same way the tests build the entity
        // extras the screens take.
        return JSONObject.parseObject(TestServer.post(path, token(), keyValues).get("data").toString(), cls);
    }

    @Test
    public void fiatConversionBothWays() {
        logIn();
        // send, CNY: fiat to coin (8 decimals, trailing zeros dropped)
        SendMoneyActivity cny = send("bitcoin");
        assertEquals("CNY", text(cny, R.id.txt_money_type_sm));
        type(cny, R.id.edt_cash_sm, "7200");
        // 7200 / 432000 = 0.016666…, shown rounded to eight places.
        assertEquals("0.01666667", text(cny, R.id.edt_currency_sm));        // 7200 / (60000 × 7.2)
        // send, USD: both ways without the rate
        ConstantHelper.money_type = 1;
        SendMoneyActivity usd = send("bitcoin");
        assertEquals("USD", text(usd, R.id.txt_money_type_sm));
        type(usd, R.id.edt_currency_sm, "0.25");
        // 0.25 × 60000 = 15000.00 and 600 / 60000 = 0.01, straight from the USD price.
        assertEquals("15000.00", text(usd, R.id.edt_cash_sm));
        type(usd, R.id.edt_cash_sm, "600");
        assertEquals("0.01", text(usd, R.id.edt_currency_sm));
        assertEquals("BTC ≈ $30.00", text(usd, R.id.txt_fee_rate_sm));      // fee 0.0005 BTC

        // the receive amount dialog, both ways
        ReceiveMoneyAddrActivity receive = screen(ReceiveMoneyAddrActivity.class, bundle("entity", server(ReceiveEntity.class, "api/v1/asset/receive", "currency_id", "3")));
        tap(receive, R.id.txt_set_rma);
        EditText coin = dialog().findViewById(R.id.edt_currency_dialog);
        EditText cash = dialog().findViewById(R.id.edt_cash_dialog);
        // money_type is still 1, so the dialog labels the cash in USD; at 1 USD, 12.5 gives 12.50.
        assertEquals("USD", dialogText(R.id.txt_cash_dialog));
        coin.setText("12.5");
        assertEquals("12.50", cash.getText().toString());
        // Back to CNY and the dialog reopened; the fields are looked up again because a new dialog
        // is shown.
        ConstantHelper.money_type = 0;
        tap(receive, R.id.txt_set_rma);
        cash = dialog().findViewById(R.id.edt_cash_dialog);
        coin = dialog().findViewById(R.id.edt_currency_dialog);
        cash.setText("36");
        assertEquals("5", coin.getText().toString());                          // 36 / (1 USDT × 7.2)
        // no rate loaded: no amount follows from the cash
        ConstantHelper.rate_cny = 0;
        tap(receive, R.id.txt_set_rma);
        ((EditText) dialog().findViewById(R.id.edt_cash_dialog)).setText("36");
        assertEquals("", dialogText(R.id.edt_currency_dialog));
    }

    @Test
    public void typedBeforeTheRate() {
        logIn();
        // CNY, the rate not loaded yet: the fee and the typed amount both wait for it, and the typed field stays as typed
        ConstantHelper.rate_cny = 0;
        SendMoneyActivity coin = screen(SendMoneyActivity.class, bundle("entity", server(CurrencyDetailEntity.class, "api/v1/asset/assetItem", "protocol", "usdt")));
        type(coin, R.id.edt_currency_sm, "1.001");
        waitFor(() -> text(coin, R.id.txt_fee_rate_sm).equals("USDT ≈ ¥14.40"));
        assertEquals("7.21", text(coin, R.id.edt_cash_sm));
        assertEquals("1.001", text(coin, R.id.edt_currency_sm));
        // Loading the first screen set rate_cny, so it is zeroed again to start the BTC screen in
        // the same state.
        ConstantHelper.rate_cny = 0;
        SendMoneyActivity cash = screen(SendMoneyActivity.class, bundle("entity", server(CurrencyDetailEntity.class, "api/v1/asset/assetItem", "protocol", "bitcoin")));
        type(cash, R.id.edt_cash_sm, "100");
        waitFor(() -> text(cash, R.id.txt_fee_rate_sm).equals("BTC ≈ ¥216.00"));
        // 100 / 432000 = 0.000231481…, shown to eight places, while the cash field keeps the "100"
        // as typed.
        assertEquals("0.00023148", text(cash, R.id.edt_currency_sm));
        assertEquals("100", text(cash, R.id.edt_cash_sm));
    }

    @Test
    public void balanceCheck() {
        logIn();
        // An address of another user on this server, kept for the no-fee branch below.
        String inServer = TestServer.post("api/v1/asset/receive", otherUser(), "currency_id", "1")
                .getAsJsonObject("data").get("address").getAsString();
        SendMoneyActivity send = send("bitcoin");
        assertEquals("0.0005", text(send, R.id.txt_fee_sm));
        // no address yet: never enabled
        type(send, R.id.edt_currency_sm, "1");
        assertFalse(send.findViewById(R.id.btn_send_sm).isEnabled());
        // a chain address: the fee, in the same coin, counts against the balance
        type(send, R.id.edt_addr_sm, "bc1qsomewhereelse");
        assertTrue(send.findViewById(R.id.btn_send_sm).isEnabled());
        // 1.5 plus the 0.0005 fee is more than the balance, while 1.4995 + 0.0005 = 1.5 is
        // allowed: the amount plus the fee may not exceed the balance.
        type(send, R.id.edt_currency_sm, "1.5");
        assertFalse(send.findViewById(R.id.btn_send_sm).isEnabled());
        type(send, R.id.edt_currency_sm, "1.4995");
        assertTrue(send.findViewById(R.id.btn_send_sm).isEnabled());
        // 700000 / 432000 = 1.6204…, over the balance.
        type(send, R.id.edt_cash_sm, "700000");                               // 1.62 BTC
        assertFalse(send.findViewById(R.id.btn_send_sm).isEnabled());
        // Send-all fills the balance minus the chain fee, 1.5 − 0.0005.
        tap(send, R.id.txt_send_all_sm);
        assertEquals("1.4995", text(send, R.id.edt_currency_sm));
        assertTrue(send.findViewById(R.id.btn_send_sm).isEnabled());
        // an address of this server: no fee, the whole balance
        EditText addr = send.findViewById(R.id.edt_addr_sm);
        addr.setText(inServer);
        // As on the transfer screens, the address is checked on focus loss, so the listener is
        // called by hand.
        addr.getOnFocusChangeListener().onFocusChange(addr, false);
        waitFor(() -> text(send, R.id.txt_fee_sm).equals("站内秒到账，无手续费"));
        tap(send, R.id.txt_send_all_sm);
        // With no fee, send-all fills the whole 1.5, and 0.00000001 more is refused.
        assertEquals("1.5", text(send, R.id.edt_currency_sm));
        assertTrue(send.findViewById(R.id.btn_send_sm).isEnabled());
        type(send, R.id.edt_currency_sm, "1.50000001");
        assertFalse(send.findViewById(R.id.btn_send_sm).isEnabled());

        // nothing to send
        SendMoneyActivity empty = send("ethereum");
        type(empty, R.id.edt_addr_sm, "0xsomewhere");
        type(empty, R.id.edt_currency_sm, "0.1");
        assertFalse(empty.findViewById(R.id.btn_send_sm).isEnabled());
        tap(empty, R.id.txt_send_all_sm);
        assertEquals("余额不足，不能发送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanFormats() {
        firstUseDone();
        // With the camera granted up front, the scan menu goes straight to CaptureActivity with no
        // permission round trip.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        start(true, "BTC", "1.5");

        scanned("bitcoin");                                       // no ':' : ignored
        // Null proves nothing was shown, since scanned clears the toasts before each scan.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // An empty scheme before the ':' gives the mismatch toast.
        scanned(":bc1qabc");
        assertEquals("二维码信息不匹配", ShadowToast.getTextOfLatestToast());
        // An empty address after the scheme gives the missing-address toast.
        scanned("bitcoin:?amount=1");
        assertEquals("二维码地址信息缺失", ShadowToast.getTextOfLatestToast());
        scanned("bitcoin:bc1qabc?amount=1,5");                   // an amount that is no number is left out
        assertEquals("", text(open(SendMoneyActivity.class), R.id.edt_currency_sm));

        // A bare address leaves the amount and the note empty.
        scanned("bitcoin:bc1qabc");
        SendMoneyActivity plain = open(SendMoneyActivity.class);
        assertEquals("bc1qabc", text(plain, R.id.edt_addr_sm));
        assertEquals("", text(plain, R.id.edt_currency_sm));
        assertEquals("", text(plain, R.id.edt_note_sm));
        // The eos scheme picks EOS, the trailing zeros of the amount are dropped, and
        // destinationTag fills the note.
        scanned("eos:bizshopdepot?destinationTag=77&amount=1.50000000");
        SendMoneyActivity tagged = open(SendMoneyActivity.class);
        assertEquals("发送 EOS", text(tagged, R.id.txt_title_bar));
        assertEquals("1.5", text(tagged, R.id.edt_currency_sm));
        assertEquals("77", text(tagged, R.id.edt_note_sm));

        // the send screen's own scan button reads the same format
        tap(tagged, R.id.img_scan_sm);
        Intent capture = started(CaptureActivity.class);
        // memo fills the note just as destinationTag does, and the address and amount are
        // replaced.
        shadowOf(tagged).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("codedContent", "eos:otherdepot?memo=9&amount=0.3"));
        assertEquals("otherdepot", text(tagged, R.id.edt_addr_sm));
        assertEquals("0.3", text(tagged, R.id.edt_currency_sm));
        assertEquals("9", text(tagged, R.id.edt_note_sm));
        // A malformed amount leaves the previous 0.3 in place while the address still updates.
        shadowOf(tagged).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("codedContent", "eos:thirddepot?amount=1,5"));
        assertEquals("thirddepot", text(tagged, R.id.edt_addr_sm));
        assertEquals("0.3", text(tagged, R.id.edt_currency_sm));
    }

    /** The home tab's scan menu, the camera having read code. */
    private void scanned(String code) {
        // Clears the toast history so each check sees only this scan's toast.
        ShadowToast.reset();
        tap(main, R.id.menu_yun_scan_home);
        Intent capture = started(CaptureActivity.class);
        // The scanned text arrives in the "codedContent" extra of the result handed to main.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
    }

    @Test
    public void pagingEnds() {
        logIn();
        // With the 1.5 deposit from logIn there are 21 records, and the first page holds the 20
        // newest.
        for (int i = 0; i < 20; i++) TestServer.get().deposit(tel, "BTC", "0.01");
        CurrencyDetailActivity detail = screen(CurrencyDetailActivity.class,
                bundle("entity", server(CurrencyDetailEntity.class, "api/v1/asset/assetItem", "protocol", "bitcoin")));
        waitFor(() -> rows(detail, R.id.recyclerView_cd) == 20);
        // Showing row 19 asks for page 2, which holds the one remaining record, the oldest, the
        // 1.5 deposit.
        row(detail, R.id.recyclerView_cd, 19);                      // the last row shows: page 2, appended
        waitFor(() -> rows(detail, R.id.recyclerView_cd) == 21);
        assertEquals("+1.5BTC", text(row(detail, R.id.recyclerView_cd, 20), R.id.txt_currency));
        // page 2 was short: no page 3, even with 20 records more on the server (41: page 3 would hold one)
        for (int i = 0; i < 19; i++) TestServer.get().deposit(tel, "BTC", "0.01");
        TestServer.get().deposit(tel, "BTC", "0.05");
        row(detail, R.id.recyclerView_cd, 20);
        assertStays(() -> rows(detail, R.id.recyclerView_cd) == 21);
        // pull to refresh: page 1 again, in place of the rows
        detail.onRefresh();
        waitFor(() -> rows(detail, R.id.recyclerView_cd) == 20);
        assertEquals("+0.05BTC", text(row(detail, R.id.recyclerView_cd, 0), R.id.txt_currency));
    }
}
