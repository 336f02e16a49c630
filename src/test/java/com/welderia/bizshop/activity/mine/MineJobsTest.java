/*
 * Drives the mine tab and the screens reached from it under Robolectric against TestServer,
 * checking the texts, toasts, icons and started screens that each tap produces, and reading server
 * state back through me(). Most tests first call mineTab, which sets the shared page field that
 * mineText and the taps read. Others open a screen directly with screen, without the tab. Some
 * tests first create server-side state, such as registered friends or deposits, and then poll with
 * waitFor until the replies have filled the screen.
 */
package com.welderia.bizshop.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welderia.bizshop.R;
import com.welderia.bizshop.Screens;
import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.activity.CheckPINActivity;
import com.welderia.bizshop.activity.InputPayPwdActivity;
import com.welderia.bizshop.activity.WebActivity;
import com.welderia.bizshop.activity.find.MyDAPPWalletActivity;
import com.welderia.bizshop.activity.login.LoginActivity;
import com.welderia.bizshop.activity.login.ServiceProtocolActivity;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Mine tab: info pages, about us, invitation, member, money type, PIN, and the screens nothing opens. */
public class MineJobsTest extends Screens {

    /**
     * The root view of the mine tab from the latest mineTab call. It is null until mineTab runs,
     * and a later start leaves it pointing at the old tab until mineTab runs again.
     */
    private View page;

    /**
     * Starts the app logged in or out, then selects the navigation_mine tab on main and keeps that
     * tab's view in page.
     */
    private void mineTab(boolean logIn) {
        start(logIn);
        page = tab(main, R.id.navigation_mine).getView();
    }

    private String mineText(int id) {
        return text(page, id);
    }

    /**
     * The current user as the server sees it: the data object of the auth/me reply for token(). It
     * lets a test check server state as well as the UI.
     */
    private static JsonObject me() {
        return TestServer.post("api/v1/auth/me", token()).getAsJsonObject("data");
    }

    /**
     * Logged out, the tab shows placeholder member, currency and version texts. Tapping invite
     * only raises the login toast and opens LoginActivity.
     */
    @Test
    public void mineTabLoggedOutAndInfoPages() {
        mineTab(false);
        assertEquals("未登录", mineText(R.id.txt_member_mine));
        assertEquals("CNY", mineText(R.id.txt_currency_mine));
        assertEquals("版本1.0.0", mineText(R.id.txt_version_mine));
        tap(page.findViewById(R.id.layout_invite_mine));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        open(LoginActivity.class);

        // rows and keys are parallel arrays: tapping rows[i] must load the config URL for keys[i],
        // so txt_private_mine expects page_privacy_clause.
        int[] rows = {R.id.txt_protocol_mine, R.id.txt_private_mine, R.id.txt_helper_mine};
        String[] keys = {"page_service_agreement", "page_privacy_clause", "page_help"};
        for (int i = 0; i < rows.length; i++) {
            tap(page.findViewById(rows[i]));
            WebActivity web = open(WebActivity.class);
            assertEquals(TestServer.get().baseUrl() + "units/v1/config?keys=" + keys[i] + "&action=url",
                    loadedUrl(web));
        }
    }

    @Test
    public void aboutUsCopiesContactsAndOpensChannel() {
        mineTab(false);
        tap(page.findViewById(R.id.txt_group_mine));
        AboutUsActivity about = open(AboutUsActivity.class);
        // Each pair is the copy icon to tap and the text view whose content must then be on the
        // clipboard.
        int[][] rows = {{R.id.img_wx_as, R.id.txt_wx_as}, {R.id.img_group_as, R.id.txt_group_as}, {R.id.img_telegraph_as, R.id.txt_telegraph_as}};
        for (int[] row : rows) {
            tap(about.findViewById(row[0]));
            assertEquals(text(about, row[1]), clipboard());
            assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        }
        tap(about.findViewById(R.id.img_web_as));
        // The web icon starts an external ACTION_VIEW intent, not a screen of the app, so the test
        // reads the intent rather than calling open.
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://t.me/example_channel", browser.getDataString());
    }

    @Test
    public void invitationShowsCodeRewardAndInvitees() {
        mineTab(true);
        String code = me().getAsJsonObject("code").get("code").getAsString();
        // Eleven friends is one more than a page of ten, so the invitee list needs exactly one
        // load-more to show the last friend.
        for (int i = 0; i < 11; i++) {                                    // friends register with the code
            String friend = TestServer.newTel();
            // Register needs an SMS code, so each friend first asks for one, and smsCode then
            // reads back what the server issued for that number.
            TestServer.post("api/v1/auth/sendsmscode", "", "area_id", "37", "tel", friend, "type", "register");
            TestServer.post("api/v1/auth/register", "", "area_id", "37", "tel", friend, "password", TestServer.PASSWORD,
                    "payment_password", TestServer.PAY_PASSWORD, "sms_code", TestServer.get().smsCode(friend, "register"), "invite_code", code);
        }

        tap(page.findViewById(R.id.layout_invite_mine));
        InvitationDetailActivity detail = open(InvitationDetailActivity.class);
        // Both texts come from a server reply, so the test waits for them instead of asserting at
        // once.
        waitFor(() -> text(detail, R.id.txt_invitation_id).equals("我的邀请码: " + code) && text(detail, R.id.txt_profit_id).equals("10USDT"));
        assertEquals(code, text(detail, R.id.txt_share_code_id));

        // the rules page
        tap(detail.findViewById(R.id.txt_right_bar));
        WebActivity rules = open(WebActivity.class);
        assertEquals(TestServer.get().baseUrl() + "units/v1/config?keys=page_reward_rules&action=url",
                loadedUrl(rules));

        // the share sheet hands the card to WeChat, which this device does not have
        tap(detail.findViewById(R.id.btn_invitation_id));
        // dialog() is the share sheet that btn_invitation_id opened; its WeChat icon only toasts
        // because the app is not installed.
        tap(dialog().findViewById(R.id.img_wx_dialog));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // the invitees: a page of ten, then the eleventh loaded at the end of the list
        tap(detail.findViewById(R.id.layout_my_invitation_id));
        MyInvitationActivity list = open(MyInvitationActivity.class);
        // The first request returns a page of ten, one fewer than the eleven invitees.
        waitFor(() -> rows(list, R.id.recyclerView_mi) == 10);
        View first = row(list, R.id.recyclerView_mi, 0);
        // The phone number is masked: 139, four stars, then the last four digits.
        assertTrue(text(first, R.id.txt_tel).matches("139\\*{4}\\d{4}"));
        assertEquals("+10USDT", text(first, R.id.txt_profit));
        assertEquals("领取剩余时间：", text(first, R.id.txt_duration_str));
        assertEquals("29天", text(first, R.id.txt_duration));
        // Row 9 is the last row of the first page; reaching it is what makes the list ask for the
        // next page, which holds the eleventh invitee.
        row(list, R.id.recyclerView_mi, 9);
        waitFor(() -> rows(list, R.id.recyclerView_mi) == 11);
        assertEquals(View.GONE, list.findViewById(R.id.layout_no_data_mi).getVisibility());
    }

    @Test
    public void becomeMemberPayingYearly() {
        mineTab(true);
        // 300 USDT covers the yearly price of 240 USDT, which is 300 minus the 60 discount checked
        // in the next test.
        TestServer.get().deposit(tel, "USDT", "300");
        // Logged in without membership, the label reads non-member in grey, before any purchase.
        waitFor(() -> mineText(R.id.txt_member_mine).equals("非会员"));
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.color_C0C5CF),
                ((TextView) page.findViewById(R.id.txt_member_mine)).getCurrentTextColor());

        tap(page.findViewById(R.id.layout_member_mine));
        ApplyMemberDetailActivity detail = open(ApplyMemberDetailActivity.class);
        assertEquals("开通VIP会员，可参与IEO托管和VIP专属理财", text(detail, R.id.txt_state_amd));
        assertEquals("立即申请", text(detail, R.id.btn_apply_amd));
        tap(detail.findViewById(R.id.btn_apply_amd));
        OpenMemberActivity open = open(OpenMemberActivity.class);
        waitFor(() -> rows(open, R.id.recyclerView_om) == 2);
        assertEquals("USDT", text(row(open, R.id.recyclerView_om, 0), R.id.txt_currency));
        // Choosing the year swaps the radio icons, and the year plan is the one paid below.
        tap(open.findViewById(R.id.layout_year_om));
        assertEquals(R.mipmap.icon_choosepayment_pre, icon(open, R.id.img_year_om));
        assertEquals(R.mipmap.icon_choosepayment, icon(open, R.id.img_month_om));

        tap(open.findViewById(R.id.btn_pay_om));
        InputPayPwdActivity pay = open(InputPayPwdActivity.class);
        typePayPassword(pay, TestServer.PAY_PASSWORD);
        // The pay screen finishes only after the server accepts the password and the payment.
        waitFor(pay::isFinishing);
        ApplyResultActivity result = open(ApplyResultActivity.class);
        tap(result.findViewById(R.id.txt_right_bar));
        assertTrue(result.isFinishing());
        // RESULT_OK back through the screens to the mine tab
        back(open, pay);
        assertTrue(open.isFinishing());
        back(detail, open);
        assertTrue(detail.isFinishing());
        back(main, detail);
        assertEquals("VIP会员", mineText(R.id.txt_member_mine));
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.color_FEDE91),
                ((TextView) page.findViewById(R.id.txt_member_mine)).getCurrentTextColor());
        // The server must agree with the UI, so membership is checked through auth/me too.
        assertTrue(me().get("is_vip").getAsBoolean());
        assertTrue(me().get("vip_msg").getAsString().startsWith("VIP会员，有效期至"));

        // the member row now offers renewal; the PIN row is not built yet
        tap(page.findViewById(R.id.layout_member_mine));
        assertEquals("会员续费", text(open(ApplyMemberDetailActivity.class), R.id.btn_apply_amd));
        // With a PIN row that is not built, a dialog is all the tap shows.
        tap(page.findViewById(R.id.layout_pin_mine));
        assertEquals("该功能还在开发中，敬请期待！", dialogText(R.id.txt_content_dialog));
    }

    @Test
    public void memberPricesTrimZerosAndPaymentErrorsLetUserRetry() {
        TestServer.logIn();
        // Opens the pay-plan screen directly; TestServer.logIn supplies the session that the price
        // request needs.
        OpenMemberActivity open = screen(OpenMemberActivity.class, null);
        waitFor(() -> rows(open, R.id.recyclerView_om) == 2);
        // USDT: month 30 (discount "0" = none), year 300 - 60
        assertEquals("30USDT/月", text(open, R.id.txt_currency_month_om));
        // The year price is 300 minus a 60 discount, giving 240, shown without decimals. A month
        // discount of "0" leaves 30 unchanged.
        assertEquals("240USDT/年", text(open, R.id.txt_currency_year_om));
        // ETH: month 0.01 (no discount), year 0.1 - 0.02
        tap(row(open, R.id.recyclerView_om, 1));
        assertEquals("0.01ETH/月", text(open, R.id.txt_currency_month_om));
        // The ETH year price is 0.1 minus 0.02, giving 0.08; trailing zeros are trimmed, so 0.01
        // shows as is.
        assertEquals("0.08ETH/年", text(open, R.id.txt_currency_year_om));

        tap(open.findViewById(R.id.btn_pay_om));
        InputPayPwdActivity pay = open(InputPayPwdActivity.class);
        typePayPassword(pay, "111111");
        // A wrong password only toasts and clears the entry, which is why the first digit icon is
        // back to unselected.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_password_unselected, icon(pay, R.id.img_code1_ipp));
        // The right password still fails because no ETH was deposited. The pay screen stays open
        // for a retry and the user stays a non-member on the server.
        typePayPassword(pay, TestServer.PAY_PASSWORD);                              // no ETH yet
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertFalse(me().get("is_vip").getAsBoolean());
    }

    @Test
    public void moneyTypeSwitchedAndKeptForNextStart() {
        mineTab(false);
        tap(page.findViewById(R.id.layout_currency_mine));
        SetMoneyTypeActivity types = open(SetMoneyTypeActivity.class);
        View cny = row(types, R.id.recyclerView_smt, 0), usd = row(types, R.id.recyclerView_smt, 1);
        assertEquals("USD", text(usd, R.id.txt_type));
        assertEquals(View.VISIBLE, cny.findViewById(R.id.img_check).getVisibility());
        assertEquals(View.INVISIBLE, usd.findViewById(R.id.img_check).getVisibility());
        tap(usd);
        assertEquals(View.INVISIBLE, cny.findViewById(R.id.img_check).getVisibility());
        assertEquals(View.VISIBLE, usd.findViewById(R.id.img_check).getVisibility());
        // Picking a row sets RESULT_OK and stores the row index in ConstantHelper.money_type, so
        // USD is 1.
        assertEquals(Activity.RESULT_OK, shadowOf(types).getResultCode());
        assertEquals(1, ConstantHelper.money_type);
        types.finish();
        back(main, types);
        assertEquals("USD", mineText(R.id.txt_currency_mine));

        // the next start reads the stored choice
        ConstantHelper.money_type = 0;
        mineTab(false);
        assertEquals(1, ConstantHelper.money_type);
        assertEquals("USD", mineText(R.id.txt_currency_mine));
    }

    @Test
    public void setPinThenResetItAndTheLockTakesIt() {
        // With isCreate the terms screen leads to SetPINActivity, but only after the checkbox is
        // ticked.
        ServiceProtocolActivity terms = screen(ServiceProtocolActivity.class, bundle("isCreate", true));
        tap(terms.findViewById(R.id.layout_check_sp));
        tap(terms.findViewById(R.id.btn_continue_sp));
        SetPINActivity set = open(SetPINActivity.class);
        // The first six digits switch the screen to its confirm step, where the same PIN must be
        // typed again.
        press(set, "123456");
        assertEquals(View.VISIBLE, set.findViewById(R.id.txt_confirm_spin).getVisibility());
        press(set, "123456");
        // A matching second entry stores the PIN under "pin" and closes the screen.
        assertEquals("123456", ConfigHelper.get("pin", ""));
        assertTrue(set.isFinishing());

        ResetPINMenuActivity menu = screen(ResetPINMenuActivity.class, null);
        // Changing the PIN asks for the current one first; only a correct entry opens
        // SetPINActivity in reset mode.
        tap(menu.findViewById(R.id.txt_modify_rpm));
        ConfirmPINActivity confirm = open(ConfirmPINActivity.class);
        press(confirm, "123456");
        assertFalse(ShadowToast.showedToast("123456"));                      // the PIN is not shown
        assertTrue(confirm.isFinishing());
        SetPINActivity reset = open(SetPINActivity.class);
        assertEquals("重置PIN码", text(reset, R.id.txt_title_bar));
        // Twelve digits are the new PIN and its confirmation in one press.
        press(reset, "654321654321");
        assertEquals("654321", ConfigHelper.get("pin", ""));
        assertTrue(reset.isFinishing());

        CheckPINActivity lock = screen(CheckPINActivity.class, null);
        // A full back press, down then up, is sent, so the check covers the whole key event and
        // not only the down.
        lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(lock.isFinishing());                                    // back does not lift the lock
        press(lock, "654321");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void pinMismatchStartsOver() {
        SetPINActivity set = screen(SetPINActivity.class, null);
        // 123456 then 123457 differ, so nothing is stored and the screen returns to the first step
        // with empty icons.
        press(set, "123456123457");
        assertEquals("两次输入的PIN码不同，请重新输入PIN码", ShadowToast.getTextOfLatestToast());
        assertEquals("", ConfigHelper.get("pin", ""));
        assertFalse(set.isFinishing());
        assertEquals(View.GONE, set.findViewById(R.id.txt_confirm_spin).getVisibility());
        assertEquals(R.mipmap.icon_password_unselected, icon(set, R.id.img_code1_spin));

        // The PIN is stored directly, so ConfirmPINActivity has one to compare with.
        ConfigHelper.set("pin", "123456");
        ConfirmPINActivity confirm = screen(ConfirmPINActivity.class, null);
        // A wrong PIN shows the hint and starts nothing.
        press(confirm, "000000");
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.txt_hint_cp).getVisibility());
        assertFalse(confirm.isFinishing());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // The first digit of a new attempt hides the hint again; the five that follow complete
        // 123456, which opens SetPINActivity.
        press(confirm, "1");
        assertEquals(View.INVISIBLE, confirm.findViewById(R.id.txt_hint_cp).getVisibility());
        press(confirm, "23456");
        open(SetPINActivity.class);
    }

    @Test
    public void screensNothingOpensShowTheirContent() {
        MissionActivity mission = screen(MissionActivity.class, null);
        assertEquals(3, rows(mission, R.id.recyclerView_daily_mission));
        assertEquals(0, rows(mission, R.id.recyclerView_reward_mission));
        assertEquals(0, rows(mission, R.id.recyclerView_hot_mission));

        MyDAPPWalletActivity wallet = screen(MyDAPPWalletActivity.class, null);
        assertEquals(0, rows(wallet, R.id.recyclerView_mdw));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.layout_add_currency_mdw).getVisibility());

        // Each of these screens has a non-empty title, and its left bar image closes it.
        Activity[] screens = {mission, wallet, screen(ResetPayPwdResultActivity.class, null), screen(ResetPINMenuActivity.class, null)};
        for (Activity a : screens) {
            assertTrue(text(a, R.id.txt_title_bar).length() > 0);
            tap(a.findViewById(R.id.img_left_bar));
            assertTrue(a.isFinishing());
        }
    }
}
