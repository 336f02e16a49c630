package com.welderia.bizshop.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welderia.bizshop.R;
import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.activity.MainActivity;
import com.welderia.bizshop.activity.mine.SetPINActivity;
import com.welderia.bizshop.activity.yun.YunWalletSetActivity;
import com.welderia.bizshop.activity.yun.YunWalletSetPayPwdActivity;
import com.welderia.bizshop.entity.TelAreaEntity;
import com.welderia.bizshop.helper.AppManager;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs from the app's start, typed and tapped through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        TestServer.get();
        AppManager.getAppManager().finishAllActivity();
        ConstantHelper.ifUpdate = false;
        ConstantHelper.list_area = null;
        ConstantHelper.pay_pwd_state = 0;
    }

    @Test
    public void pickPhoneArea() {
        RegisterActivity register = open(home(), RegisterActivity.class, R.id.btn_register_create_home);
        assertEquals("+86", text(register, R.id.txt_area_num_register));
        tap(register, R.id.layout_area_num_register);
        TelAreaActivity areas = open(register, TelAreaActivity.class);
        RecyclerView list = areas.findViewById(R.id.recyclerView_tel_area);
        TestServer.waitFor(() -> list.getChildCount() == 4);
        assertEquals("日本", text(list.getChildAt(3), R.id.txt_country_ita));
        assertTrue(list.getChildAt(3).performClick());
        back(register, areas);
        assertEquals("+81", text(register, R.id.txt_area_num_register));
        assertEquals(101, ConfigHelper.getObject("default_tel_area", TelAreaEntity.class).getId());
        // 下次打开登录页时用已存的区号
        tap(register, R.id.txt_login_register);
        assertEquals("+81", text(open(register, LoginActivity.class), R.id.txt_area_num_login));
    }

    @Test
    public void registerFromHome() {
        MainActivity main = home();
        RegisterActivity register = open(main, RegisterActivity.class, R.id.btn_register_create_home);
        String tel = TestServer.newTel();
        type(register, R.id.edt_tel_register, tel);
        tap(register, R.id.btn_send_register);

        VerificationActivity verify = open(register, VerificationActivity.class);
        assertEquals("验证码已发送至  +86 " + tel.substring(0, 3) + "****" + tel.substring(7), text(verify, R.id.txt_msg_ver));
        keys(verify, R.id.edt_code_ver, TestServer.get().smsCode(tel, "register"));

        SetPwdActivity setPwd = open(verify, SetPwdActivity.class);
        type(setPwd, R.id.edt_pwd_sp, TestServer.PASSWORD);
        type(setPwd, R.id.edt_pwd_again_sp, TestServer.PASSWORD);
        tap(setPwd, R.id.btn_continue_sp);

        SetPayPwdActivity setPay = open(setPwd, SetPayPwdActivity.class);
        keys(setPay, R.id.edt_pwy_spp, TestServer.PAY_PASSWORD + TestServer.PAY_PASSWORD);
        back(setPwd, setPay);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        back(verify, setPwd);
        back(register, verify);
        back(main, register);
        logIn(open(main, LoginActivity.class), tel, TestServer.PASSWORD);
    }

    @Test
    public void logInFromHome() {
        String tel = TestServer.register();
        LoginActivity login = open(home(), LoginActivity.class, R.id.btn_login_import_home);
        type(login, R.id.edt_tel_login, tel);
        type(login, R.id.edt_pwd_login, "wrong-pass");
        tap(login, R.id.btn_login);
        toast("手机号或密码错误");
        assertEquals("", ConfigHelper.get("token", ""));

        logIn(login, tel, TestServer.PASSWORD);
        assertEquals("37", ConfigHelper.get("yun_area_id", ""));
        assertEquals("86", ConfigHelper.get("yun_area_code", ""));
        assertEquals(tel, ConfigHelper.get("yun_tel", ""));
        assertTrue(login.isFinishing());
        TestServer.post("api/v1/auth/me", (String) ConfigHelper.get("token", ""));
    }

    @Test
    public void resetLoginPassword() {
        String tel = TestServer.register();
        LoginActivity login = open(home(), LoginActivity.class, R.id.btn_login_import_home);
        tap(login, R.id.txt_forget_login);
        ForgetActivity forget = open(login, ForgetActivity.class);
        type(forget, R.id.edt_tel_forget, tel);
        tap(forget, R.id.btn_send_forget);

        VerificationActivity verify = open(forget, VerificationActivity.class);
        keys(verify, R.id.edt_code_ver, TestServer.get().smsCode(tel, "forget"));
        SetPwdActivity setPwd = open(verify, SetPwdActivity.class);
        assertEquals(View.GONE, setPwd.findViewById(R.id.layout_code_sp).getVisibility());
        type(setPwd, R.id.edt_pwd_sp, "newpass99");
        type(setPwd, R.id.edt_pwd_again_sp, "newpass99");
        tap(setPwd, R.id.btn_continue_sp);
        toast("修改密码成功，请重新登录");

        LoginActivity again = open(setPwd, LoginActivity.class);
        type(again, R.id.edt_tel_login, tel);
        type(again, R.id.edt_pwd_login, TestServer.PASSWORD);
        tap(again, R.id.btn_login);
        toast("手机号或密码错误");
        logIn(again, tel, "newpass99");
    }

    @Test
    public void changePayPassword() {
        String tel = TestServer.logIn();
        MainActivity main = home();
        tap(main, R.id.img_menu_home);
        YunWalletSetActivity settings = open(main, YunWalletSetActivity.class, R.id.menu_yun_setting_home);
        TestServer.waitFor(() -> "已开启".equals(text(settings, R.id.txt_state_yws)));
        YunWalletSetPayPwdActivity payPwd = open(settings, YunWalletSetPayPwdActivity.class, R.id.layout_pp_yws);
        assertEquals("修改支付密码", text(payPwd, R.id.txt_modify_yws));
        tap(payPwd, R.id.txt_modify_yws);

        VerificationActivity verify = open(payPwd, VerificationActivity.class);
        assertEquals("验证码已发送至  +86 " + tel.substring(0, 3) + "****" + tel.substring(7), text(verify, R.id.txt_msg_ver));
        keys(verify, R.id.edt_code_ver, TestServer.get().smsCode(tel, "payment_password"));
        ResetPayPwdActivity reset = open(verify, ResetPayPwdActivity.class);
        keys(reset, R.id.edt_input_rpp, "654321654321");
        back(verify, reset);
        assertEquals("支付密码更改成功", ShadowToast.getTextOfLatestToast());
        back(payPwd, verify);
        back(settings, payPwd);
        TestServer.waitFor(() -> "已开启".equals(text(settings, R.id.txt_state_yws)));

        // 转账用新的支付密码，旧的被拒
        String token = (String) ConfigHelper.get("token", "");
        TestServer.get().deposit(tel, "BTC", "1.5");
        try {
            send(token, TestServer.PAY_PASSWORD);
            fail();
        } catch (AssertionError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("支付密码错误"));
        }
        send(token, "654321");
    }

    @Test
    public void backUpWords() {
        MainActivity main = home();
        tap(main, R.id.txt_hd_home);
        tap(main, R.id.img_menu_home);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_hd_menu_home).getVisibility());
        BackupActivity backup = open(main, BackupActivity.class, R.id.menu_hd_bw_home);
        BackupWordsActivity words = open(backup, BackupWordsActivity.class, R.id.btn_backup_bh);
        Dialog eye = ShadowDialog.getLatestDialog();
        assertTrue(eye.isShowing());
        assertTrue(eye.findViewById(R.id.btn_ok_dialog).performClick());
        assertFalse(eye.isShowing());
        RecyclerView grid = words.findViewById(R.id.recyclerView_bw);
        TestServer.waitFor(() -> grid.getChildCount() == 12);
        assertEquals("gaak", text(grid.getChildAt(1), R.id.txt_word));
        open(words, ConfirmBackupWordsActivity.class, R.id.btn_next_bw);
    }

    @Test
    public void restoreFromWords() {
        MainActivity main = home();
        tap(main, R.id.txt_hd_home);
        tap(main, R.id.img_menu_home);
        RestoreBackupWordsActivity restore = open(main, RestoreBackupWordsActivity.class, R.id.menu_hd_import_home);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        tap(restore, R.id.btn_next_rbw);
        assertEquals("请先输入所有的助记词", ShadowToast.getTextOfLatestToast());
        assertTrue(hint.findViewById(R.id.layout_cancel_dialog).performClick());
        assertFalse(hint.isShowing());
        assertTrue(restore.isFinishing());
    }

    @Test
    public void acceptServiceTerms() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCreate", true);
        ServiceProtocolActivity terms = Robolectric.buildActivity(ServiceProtocolActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        tap(terms, R.id.btn_continue_sp);
        assertEquals("请先阅读服务条款", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(terms).getNextStartedActivity());
        tap(terms, R.id.layout_check_sp);
        open(terms, SetPINActivity.class, R.id.btn_continue_sp);
    }

    // ---------------------------------------------------------------- steps

    /** The app's main screen, on the home tab. */
    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Types the phone and password into Login and taps it: the token is stored and MainActivity opens. */
    static void logIn(LoginActivity login, String tel, String password) {
        type(login, R.id.edt_tel_login, tel);
        type(login, R.id.edt_pwd_login, password);
        tap(login, R.id.btn_login);
        open(login, MainActivity.class);
        assertEquals(password, ConfigHelper.get("yun_password", ""));
        assertFalse(((String) ConfigHelper.get("token", "")).isEmpty());
    }

    /** A transfer of 0.1 BTC to an outside address through the server's transact call. */
    static void send(String token, String payPassword) {
        TestServer.post("api/v1/asset/transact", token, "payment_password", payPassword, "currency_id", "1",
                "amount", "0.1", "address", "bc1qoutside", "fee", "0.0005");
    }

    /** Taps id on from and returns the screen it opens. */
    static <T extends Activity> T open(Activity from, Class<T> cls, int id) {
        tap(from, id);
        return open(from, cls);
    }

    /** The screen that from started, once it has started it (answers come back from the server). */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands the result of a closed screen back to the screen that started it. */
    static void back(Activity to, Activity from) {
        TestServer.waitFor(from::isFinishing);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        TestServer.waitFor(() -> true);
    }

    /** Waits for the toast, then clears the toasts shown. */
    static void toast(String expected) {
        TestServer.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    static void tap(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Keys digits one by one into a hidden six-digit input. */
    static void keys(Activity a, int id, String digits) {
        for (char c : digits.toCharArray()) type(a, id, String.valueOf(c));
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
