/*
 * Drives whole account flows through the app's activities under Robolectric, starting from the
 * main screen or a bare activity and checking views, toasts and stored config values after each
 * step. Each test chains screens with open, tap, type, keys and back from Screens, and returns
 * through the stack in the reverse order it entered it. Server-side state comes from TestServer:
 * fresh numbers, registered or logged-in accounts, SMS codes read back by number and purpose, and
 * direct posts that check what the app stored. The private logIn and send steps are shared by
 * several flows.
 */
package com.welderia.bizshop.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welderia.bizshop.R;
import com.welderia.bizshop.Screens;
import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.activity.MainActivity;
import com.welderia.bizshop.activity.mine.SetPINActivity;
import com.welderia.bizshop.activity.yun.YunWalletSetActivity;
import com.welderia.bizshop.activity.yun.YunWalletSetPayPwdActivity;
import com.welderia.bizshop.entity.TelAreaEntity;
import com.welderia.bizshop.helper.ConfigHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The account jobs from the app's start, typed and tapped through the screens against the stand-in server. */
public class AccountJobsTest extends Screens {

    @Test
    public void pickPhoneArea() {
        // Register starts on +86. Picking the fourth area row must switch it to +81 and store that
        // choice under default_tel_area with id 101.
        RegisterActivity register = open(mainScreen(), RegisterActivity.class, R.id.btn_register_create_home);
        assertEquals("+86", text(register, R.id.txt_area_num_register));
        tap(register, R.id.layout_area_num_register);
        TelAreaActivity areas = open(TelAreaActivity.class);
        RecyclerView list = areas.findViewById(R.id.recyclerView_tel_area);
        // The list is read only once four rows are bound, so getChildAt(3) exists.
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("日本", text(list.getChildAt(3), R.id.txt_country_ita));
        assertTrue(list.getChildAt(3).performClick());
        back(register, areas);
        assertEquals("+81", text(register, R.id.txt_area_num_register));
        // The pick is persisted as well as shown, and this is what lets the login screen below
        // start on +81.
        assertEquals(101, ConfigHelper.getObject("default_tel_area", TelAreaEntity.class).getId());
        // 下次打开登录页时用已存的区号
        tap(register, R.id.txt_login_register);
        assertEquals("+81", text(open(LoginActivity.class), R.id.txt_area_num_login));
    }

    @Test
    public void registerFromHome() {
        MainActivity main = mainScreen();
        RegisterActivity register = open(main, RegisterActivity.class, R.id.btn_register_create_home);
        String tel = TestServer.newTel();
        type(register, R.id.edt_tel_register, tel);
        tap(register, R.id.btn_send_register);

        VerificationActivity verify = open(VerificationActivity.class);
        // The number is masked to its first three and last four digits: 13912345678 shows as
        // 139****5678.
        assertEquals("验证码已发送至  +86 " + tel.substring(0, 3) + "****" + tel.substring(7), text(verify, R.id.txt_msg_ver));
        keys(verify, R.id.edt_code_ver, TestServer.get().smsCode(tel, "register"));

        SetPwdActivity setPwd = open(SetPwdActivity.class);
        type(setPwd, R.id.edt_pwd_sp, TestServer.PASSWORD);
        type(setPwd, R.id.edt_pwd_again_sp, TestServer.PASSWORD);
        tap(setPwd, R.id.btn_continue_sp);

        SetPayPwdActivity setPay = open(SetPayPwdActivity.class);
        // The six-digit pay password goes in twice as one key stream, first the entry and then the
        // confirmation.
        keys(setPay, R.id.edt_pwy_spp, TestServer.PAY_PASSWORD + TestServer.PAY_PASSWORD);
        // Each back names the screen being returned to and the one closing. The success toast is
        // checked once SetPayPwd has closed.
        back(setPwd, setPay);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        back(verify, setPwd);
        back(register, verify);
        back(main, register);
        // Logging in with the new number and password shows the account exists on the server.
        logIn(open(LoginActivity.class), tel, TestServer.PASSWORD);
    }

    @Test
    public void logInFromHome() {
        String tel = TestServer.register();
        LoginActivity login = open(mainScreen(), LoginActivity.class, R.id.btn_login_import_home);
        type(login, R.id.edt_tel_login, tel);
        type(login, R.id.edt_pwd_login, "wrong-pass");
        tap(login, R.id.btn_login);
        toast("手机号或密码错误");
        // A refused login must leave no token stored.
        assertEquals("", ConfigHelper.get("token", ""));

        logIn(login, tel, TestServer.PASSWORD);
        // A good login keeps the area id, area code and number locally: 37 and 86 for +86.
        assertEquals("37", ConfigHelper.get("yun_area_id", ""));
        assertEquals("86", ConfigHelper.get("yun_area_code", ""));
        assertEquals(tel, ConfigHelper.get("yun_tel", ""));
        assertTrue(login.isFinishing());
        // TestServer.post raises an AssertionError when the server refuses a call, so this line
        // checks the stored token is accepted by auth/me.
        TestServer.post("api/v1/auth/me", token());
    }

    @Test
    public void resetLoginPassword() {
        String tel = TestServer.register();
        LoginActivity login = open(mainScreen(), LoginActivity.class, R.id.btn_login_import_home);
        tap(login, R.id.txt_forget_login);
        ForgetActivity forget = open(ForgetActivity.class);
        type(forget, R.id.edt_tel_forget, tel);
        tap(forget, R.id.btn_send_forget);

        VerificationActivity verify = open(VerificationActivity.class);
        keys(verify, R.id.edt_code_ver, TestServer.get().smsCode(tel, "forget"));
        SetPwdActivity setPwd = open(SetPwdActivity.class);
        // On the forget path SetPwd shows no code layout.
        assertEquals(View.GONE, setPwd.findViewById(R.id.layout_code_sp).getVisibility());
        type(setPwd, R.id.edt_pwd_sp, "newpass99");
        type(setPwd, R.id.edt_pwd_again_sp, "newpass99");
        tap(setPwd, R.id.btn_continue_sp);
        toast("修改密码成功，请重新登录");

        LoginActivity again = open(LoginActivity.class);
        type(again, R.id.edt_tel_login, tel);
        type(again, R.id.edt_pwd_login, TestServer.PASSWORD);
        // The old password must now be refused before the new one is accepted.
        tap(again, R.id.btn_login);
        toast("手机号或密码错误");
        logIn(again, tel, "newpass99");
    }

    @Test
    public void changePayPassword() {
        String tel = TestServer.logIn();
        MainActivity main = mainScreen();
        tap(main, R.id.img_menu_home);
        YunWalletSetActivity settings = open(main, YunWalletSetActivity.class, R.id.menu_yun_setting_home);
        // Waits until the state text reads 已开启 before opening the pay password screen.
        waitFor(() -> "已开启".equals(text(settings, R.id.txt_state_yws)));
        YunWalletSetPayPwdActivity payPwd = open(settings, YunWalletSetPayPwdActivity.class, R.id.layout_pp_yws);
        assertEquals("修改支付密码", text(payPwd, R.id.txt_modify_yws));
        tap(payPwd, R.id.txt_modify_yws);

        VerificationActivity verify = open(VerificationActivity.class);
        assertEquals("验证码已发送至  +86 " + tel.substring(0, 3) + "****" + tel.substring(7), text(verify, R.id.txt_msg_ver));
        keys(verify, R.id.edt_code_ver, TestServer.get().smsCode(tel, "payment_password"));
        ResetPayPwdActivity reset = open(ResetPayPwdActivity.class);
        // Twelve digits are the new six-digit password typed twice, 654321 and 654321.
        keys(reset, R.id.edt_input_rpp, "654321654321");
        back(verify, reset);
        assertEquals("支付密码更改成功", ShadowToast.getTextOfLatestToast());
        back(payPwd, verify);
        back(settings, payPwd);
        // The state must still read 已开启 after returning from the change.
        waitFor(() -> "已开启".equals(text(settings, R.id.txt_state_yws)));

        // 转账用新的支付密码，旧的被拒
        String token = token();
        // A deposit of 1.5 BTC covers the 0.1 transfer plus the 0.0005 fee, so any refusal here
        // comes from the pay password alone.
        TestServer.get().deposit(tel, "BTC", "1.5");
        // The old pay password must be refused with 支付密码错误. post reports that refusal as an
        // AssertionError, which is caught and checked.
        try {
            send(token, TestServer.PAY_PASSWORD);
            fail();
        } catch (AssertionError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("支付密码错误"));
        }
        // The new password must let the same transfer through.
        send(token, "654321");
    }

    @Test
    public void backUpWords() {
        MainActivity main = mainScreen();
        // Choosing the HD tab first is what makes the menu show the HD items checked below.
        tap(main, R.id.txt_hd_home);
        tap(main, R.id.img_menu_home);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_hd_menu_home).getVisibility());
        BackupActivity backup = open(main, BackupActivity.class, R.id.menu_hd_bw_home);
        BackupWordsActivity words = open(backup, BackupWordsActivity.class, R.id.btn_backup_bh);
        // A dialog is already up when the words screen opens, and it is closed with OK before the
        // grid is read.
        Dialog eye = dialog();
        assertTrue(eye.isShowing());
        assertTrue(eye.findViewById(R.id.btn_ok_dialog).performClick());
        assertFalse(eye.isShowing());
        RecyclerView grid = words.findViewById(R.id.recyclerView_bw);
        // The grid is read only after all twelve word rows are bound.
        waitFor(() -> grid.getChildCount() == 12);
        assertEquals("gaak", text(grid.getChildAt(1), R.id.txt_word));
        // Next must lead on to the confirm screen.
        open(words, ConfirmBackupWordsActivity.class, R.id.btn_next_bw);
    }

    @Test
    public void restoreFromWords() {
        MainActivity main = mainScreen();
        tap(main, R.id.txt_hd_home);
        tap(main, R.id.img_menu_home);
        RestoreBackupWordsActivity restore = open(main, RestoreBackupWordsActivity.class, R.id.menu_hd_import_home);
        Dialog hint = dialog();
        assertTrue(hint.isShowing());
        View confirm = hint.findViewById(R.id.layout_confirm_dialog);
        assertFalse(confirm.isEnabled());                                         // 确定 waits for 我已知晓
        // Ticking the check row enables the confirm layout.
        tap(hint.findViewById(R.id.layout_check_dialog));
        assertTrue(confirm.isEnabled());
        // With the hint still open, Next on an empty form gives the all-words toast.
        tap(restore, R.id.btn_next_rbw);
        assertEquals("请先输入所有的助记词", ShadowToast.getTextOfLatestToast());
        // Cancel closes the hint and finishes the restore screen too.
        assertTrue(hint.findViewById(R.id.layout_cancel_dialog).performClick());
        assertFalse(hint.isShowing());
        assertTrue(restore.isFinishing());
    }

    @Test
    public void acceptServiceTerms() {
        // Opened directly with isCreate true, as in the wallet creation path.
        ServiceProtocolActivity terms = screen(ServiceProtocolActivity.class, bundle("isCreate", true));
        tap(terms, R.id.btn_continue_sp);
        assertEquals("请先阅读服务条款", ShadowToast.getTextOfLatestToast());
        // Continue before the terms are ticked must start nothing.
        assertNull(shadowOf(terms).getNextStartedActivity());
        tap(terms, R.id.layout_check_sp);
        open(terms, SetPINActivity.class, R.id.btn_continue_sp);
    }

    // ---------------------------------------------------------------- steps

    /** Types the phone and password into Login and taps it: the token is stored and MainActivity opens. */
    private static void logIn(LoginActivity login, String tel, String password) {
        type(login, R.id.edt_tel_login, tel);
        type(login, R.id.edt_pwd_login, password);
        tap(login, R.id.btn_login);
        // MainActivity must be the next screen started after a good login.
        open(MainActivity.class);
        assertEquals("", ConfigHelper.get("yun_password", ""));              // 密码不存在本地
        assertFalse(((String) ConfigHelper.get("token", "")).isEmpty());
    }

    /** A transfer of 0.1 BTC to an outside address through the server's transact call. */
    private static void send(String token, String payPassword) {
        // Sends 0.1 plus a 0.0005 fee under the given token. The outcome depends only on
        // payPassword once the account holds enough.
        TestServer.post("api/v1/asset/transact", token, "payment_password", payPassword, "currency_id", "1",
                "amount", "0.1", "address", "bc1qoutside", "fee", "0.0005");
    }
}
