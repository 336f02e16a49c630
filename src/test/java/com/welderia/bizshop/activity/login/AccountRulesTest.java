/*
 * Checks the smaller rules the account screens keep, mostly one screen at a time: when buttons
 * enable, how the digit boxes fill and clear, which toasts wrong input gives, and how word grids
 * keep their entries. It also covers how the loading dialog and the request subscriber behave.
 * Most tests open a single activity directly with screen() and hand it the bundle Register would
 * pass, so no earlier screen is needed. A fresh number is drawn before every test, so no test sees
 * an account another test registered.
 */
package com.welderia.bizshop.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.Screens;
import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.adapter.login.RestoreBackupWordsAdapter;
import com.welderia.bizshop.entity.TelAreaEntity;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.bizshop.widget.dialog.LoadingDialog;

import java.net.SocketException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the account jobs rest on: when buttons enable, the six-digit inputs, the toasts on wrong input. */
public class AccountRulesTest extends Screens {

    @Before
    public void newTel() {
        // The forget check relies on this number being unregistered.
        tel = TestServer.newTel();
    }

    /** The bundle Register hands to Verification and SetPwd: tel, area +86, state 0. */
    private Bundle registering() {
        // Id 37 and code 86 are the values a +86 login stores as yun_area_id and yun_area_code.
        TelAreaEntity china = new TelAreaEntity();
        china.setId(37);
        china.setCode("86");
        return bundle("tel", tel, "entity", china, "state", 0);
    }

    private static boolean enabled(Activity a, int id) {
        return a.findViewById(id).isEnabled();
    }

    @Test
    public void buttonsEnableOnceTheFieldsAreLongEnough() {
        LoginActivity login = screen(LoginActivity.class, null);
        assertFalse(enabled(login, R.id.btn_login));
        type(login, R.id.edt_tel_login, tel);
        // Seven password characters keep Login disabled and eight enable it. Clearing the number
        // disables it again.
        type(login, R.id.edt_pwd_login, "abc1234");
        assertFalse(enabled(login, R.id.btn_login));
        type(login, R.id.edt_pwd_login, "abc12345");
        assertTrue(enabled(login, R.id.btn_login));
        type(login, R.id.edt_tel_login, "");
        assertFalse(enabled(login, R.id.btn_login));

        RegisterActivity register = screen(RegisterActivity.class, null);
        // Register's Send enables at nine digits, and eight keep it disabled.
        type(register, R.id.edt_tel_register, "13900000");
        assertFalse(enabled(register, R.id.btn_send_register));
        type(register, R.id.edt_tel_register, "139000000");
        assertTrue(enabled(register, R.id.btn_send_register));

        SetPwdActivity setPwd = screen(SetPwdActivity.class, registering());
        // Continue stays disabled while the second entry is seven characters or the first field is
        // empty.
        type(setPwd, R.id.edt_pwd_sp, "abc12345");
        type(setPwd, R.id.edt_pwd_again_sp, "abc1234");
        assertFalse(enabled(setPwd, R.id.btn_continue_sp));
        type(setPwd, R.id.edt_pwd_again_sp, "abc12345");
        assertTrue(enabled(setPwd, R.id.btn_continue_sp));
        type(setPwd, R.id.edt_pwd_sp, "");
        assertFalse(enabled(setPwd, R.id.btn_continue_sp));
    }

    @Test
    public void wrongInputGivesTheCodesToastsAndGoesNowhere() {
        RegisterActivity register = screen(RegisterActivity.class, null);
        // Nine digits enable Send but fail the number check on tap, so the toast shows and nothing
        // starts.
        type(register, R.id.edt_tel_register, "139000000");
        tap(register, R.id.btn_send_register);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        LoginActivity login = screen(LoginActivity.class, null);
        type(login, R.id.edt_tel_login, "139000000");
        type(login, R.id.edt_pwd_login, "abc12345");
        tap(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ForgetActivity forget = screen(ForgetActivity.class, null);
        // An empty number on Forget gets the same toast.
        tap(forget, R.id.btn_send_forget);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // 未注册的号码：服务器的提示
        type(forget, R.id.edt_tel_forget, tel);
        tap(forget, R.id.btn_send_forget);
        toast("该手机号未注册");

        SetPwdActivity setPwd = screen(SetPwdActivity.class, registering());
        type(setPwd, R.id.edt_pwd_sp, "abc12345");
        // Both entries are long enough here, so the mismatch is caught on tap with a toast rather
        // than by the button state.
        type(setPwd, R.id.edt_pwd_again_sp, "abc123456");
        tap(setPwd, R.id.btn_continue_sp);
        assertEquals("两次输入的密码不一致，请重新确认密码", ShadowToast.getTextOfLatestToast());
        // None of the four screens may have started another activity.
        for (Activity a : Arrays.asList(register, login, forget, setPwd)) assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void verificationBoxesTakeOneDigitAtATime() {
        // A register code is requested first so one exists on the server for tel.
        TestServer.post("api/v1/auth/sendsmscode", "", "area_id", "37", "tel", tel, "type", "register");
        VerificationActivity verify = screen(VerificationActivity.class, registering());
        assertEquals(verify.getString(R.string.send_code_success), ShadowToast.getTextOfLatestToast());
        EditText input = verify.findViewById(R.id.edt_code_ver);

        // 点格子：键盘给隐藏的输入框
        tap(verify, R.id.layout_input_ver);
        assertTrue(input.isFocused());
        InputMethodManager imm = (InputMethodManager) verify.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // The x is dropped, so "1x2" fills only the first two boxes.
        keys(verify, R.id.edt_code_ver, "1x2");
        assertEquals("1", text(verify, R.id.txt_code1_ver));
        assertEquals("2", text(verify, R.id.txt_code2_ver));
        assertEquals("", text(verify, R.id.txt_code3_ver));
        // Two deletes clear the two filled boxes from the end back to the first.
        for (int i = 0; i < 2; i++) verify.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("", text(verify, R.id.txt_code2_ver));
        assertEquals("", text(verify, R.id.txt_code1_ver));

        String code = TestServer.get().smsCode(tel, "register");
        // Changing only the first digit gives a wrong code of the right length: 123456 becomes
        // 923456, and 923456 becomes 023456.
        keys(verify, R.id.edt_code_ver, (code.startsWith("9") ? "0" : "9") + code.substring(1));
        toast("验证码错误");
        // A wrong code empties every box, first to sixth.
        assertEquals("", text(verify, R.id.txt_code1_ver));
        assertEquals("", text(verify, R.id.txt_code6_ver));

        // 倒计时结束后可重发，重发后重新计时
        assertFalse(enabled(verify, R.id.txt_send_again_ver));
        // Advancing the main looper by 61 seconds runs the countdown out, and the resend text
        // becomes 重新获取.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(verify, R.id.txt_send_again_ver));
        tap(verify, R.id.txt_send_again_ver);
        // Resending restarts the countdown, which disables the button again and shows text
        // starting 重新发送.
        waitFor(() -> !enabled(verify, R.id.txt_send_again_ver));
        assertTrue(text(verify, R.id.txt_send_again_ver).startsWith("重新发送 "));
        // The latest register code for tel must open SetPwd.
        keys(verify, R.id.edt_code_ver, TestServer.get().smsCode(tel, "register"));
        open(SetPwdActivity.class);
    }

    @Test
    public void payPasswordIsTypedTwiceAndMustMatch() {
        SetPayPwdActivity setPay = screen(SetPayPwdActivity.class, registering());
        // Three digits fill the first three dots and leave the fourth empty.
        keys(setPay, R.id.edt_pwy_spp, "123");
        assertEquals(R.mipmap.icon_password_selected, icon(setPay, R.id.img_code3_spp));
        assertEquals(R.mipmap.icon_password_unselected, icon(setPay, R.id.img_code4_spp));
        // The sixth digit completes the first entry. The confirm prompt appears and the dots reset
        // for the second entry.
        keys(setPay, R.id.edt_pwy_spp, "456");
        assertEquals(View.VISIBLE, setPay.findViewById(R.id.txt_confirm_spp).getVisibility());
        assertEquals(R.mipmap.icon_password_unselected, icon(setPay, R.id.img_code1_spp));
        // A differing confirmation, 123457 against 123456, gives the mismatch toast, hides the
        // prompt and keeps the screen open.
        keys(setPay, R.id.edt_pwy_spp, "123457");
        assertEquals("两次输入的支付密码不同，请重新输入支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, setPay.findViewById(R.id.txt_confirm_spp).getVisibility());
        assertFalse(setPay.isFinishing());

        // ResetPayPwd builds its masked line from the stored yun_area_code and yun_tel:
        // 13912345678 shows as 139****5678.
        ConfigHelper.set("yun_area_code", "86");
        ConfigHelper.set("yun_tel", "13912345678");
        ResetPayPwdActivity reset = screen(ResetPayPwdActivity.class, bundle("code", "123456"));
        assertEquals("设置支付密码", text(reset, R.id.txt_title_bar));
        assertEquals("为账户 +86 139****5678设置6位数字支付密码", text(reset, R.id.txt_second_rpp));
        // A full first entry swaps the second prompt for the third.
        keys(reset, R.id.edt_input_rpp, "654321");
        assertEquals(View.GONE, reset.findViewById(R.id.txt_second_rpp).getVisibility());
        assertEquals(View.VISIBLE, reset.findViewById(R.id.txt_third_rpp).getVisibility());
        // A mismatched repeat brings back the first prompt with all six dots cleared, and the
        // screen stays open.
        keys(reset, R.id.edt_input_rpp, "654320");
        assertEquals("两次输入的支付密码不同，请重新输入支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, reset.findViewById(R.id.txt_second_rpp).getVisibility());
        assertEquals(R.mipmap.icon_password_unselected, icon(reset, R.id.img_code6_rpp));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void aTappedBackupWordIsHighlighted() {
        ConfirmBackupWordsActivity confirm = screen(ConfirmBackupWordsActivity.class, null);
        RecyclerView grid = confirm.findViewById(R.id.recyclerView_cbw);
        // 此页本身没有数据（未完成）：只测点选
        ((BaseQuickAdapter) grid.getAdapter()).setNewData(Arrays.asList("a", "b", "c", "d", "e", "f"));
        waitFor(() -> grid.getChildCount() == 6);
        // A tapped word turns blue, tapping another moves the highlight, and tapping the
        // highlighted one again turns it back to white.
        int blue = confirm.getResources().getColor(R.color.color_3057E2);
        int white = confirm.getResources().getColor(R.color.white);
        TextView second = grid.getChildAt(1).findViewById(R.id.txt_word);
        TextView fifth = grid.getChildAt(4).findViewById(R.id.txt_word);
        assertTrue(grid.getChildAt(1).performClick());
        assertEquals(blue, second.getCurrentTextColor());
        assertTrue(grid.getChildAt(4).performClick());
        assertEquals(white, second.getCurrentTextColor());
        assertEquals(blue, fifth.getCurrentTextColor());
        assertTrue(grid.getChildAt(4).performClick());
        assertEquals(white, fifth.getCurrentTextColor());
    }

    @Test
    public void restoreNeedsAllTwelveWords() {
        RestoreBackupWordsActivity restore = screen(RestoreBackupWordsActivity.class, null);
        RecyclerView grid = restore.findViewById(R.id.recyclerView_rbw);
        waitFor(() -> grid.getChildCount() == 12);
        // With eleven of twelve filled, Next still gives the toast.
        for (int i = 0; i < 11; i++) ((EditText) grid.getChildAt(i).findViewById(R.id.edt_word)).setText("word" + i);
        tap(restore, R.id.btn_next_rbw);
        assertEquals("请先输入所有的助记词", ShadowToast.getTextOfLatestToast());
        // Resetting toasts here makes the null check after the twelfth word about that tap alone.
        ShadowToast.reset();
        ((EditText) grid.getChildAt(11).findViewById(R.id.edt_word)).setText("word11");
        tap(restore, R.id.btn_next_rbw);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoredWordsKeepTheirPlacesWhenRowsAreBoundAgain() {
        RestoreBackupWordsActivity restore = screen(RestoreBackupWordsActivity.class, null);
        RecyclerView grid = restore.findViewById(R.id.recyclerView_rbw);
        waitFor(() -> grid.getChildCount() == 12);
        for (int i = 0; i < 12; i++) ((EditText) row(grid, i).findViewById(R.id.edt_word)).setText("word" + i);
        // Rebinding every row must put each word back into its own box rather than a reused row's.
        grid.getAdapter().notifyDataSetChanged();
        for (int i = 0; i < 12; i++) assertEquals("word" + i, text(row(grid, i), R.id.edt_word));
        ((EditText) row(grid, 0).findViewById(R.id.edt_word)).setText("first");
        // The adapter's map is keyed by position as a string. Editing box 0 changes only key "0".
        Map<String, String> words = ((RestoreBackupWordsAdapter) grid.getAdapter()).getWords_map();
        for (int i = 1; i < 12; i++) assertEquals("word" + i, words.get(i + ""));
        assertEquals("first", words.get("0"));
    }

    @Test
    public void verificationOpenedWithoutItsBundleCloses() {
        // Without the tel, entity and state extras, the screen must get through setup and destroy
        // without throwing.
        Robolectric.buildActivity(VerificationActivity.class).setup().destroy();
    }

    @Test
    public void theLoadingDialogAskedForTwiceAtOnceShowsOnceAndAgainLater() {
        LoginActivity login = screen(LoginActivity.class, null);
        LoadingDialog loading = LoadingDialog.newInstance("", true);
        // Two showDialog calls before the looper runs must still give one showing dialog.
        loading.showDialog(login.getSupportFragmentManager());                    // 两个请求同时开始
        loading.showDialog(login.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.getDialog().isShowing());
        loading.dismissDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // After dismissDialog the fragment is removed, so the same instance can be shown again.
        assertFalse(loading.isAdded());
        loading.showDialog(login.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.getDialog().isShowing());
    }

    @Test
    public void aFailedRequestIsShownForASubscriberOnTheAppContext() {
        // A subscriber built on the application context rather than an activity must still turn a
        // SocketException into the socket_exception toast.
        new RxTSubscriber<Object>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(String msg, Object data) {
            }
        }.onError(new SocketException());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.socket_exception), ShadowToast.getTextOfLatestToast());
    }
}
