/*
 * Drives the account screens through Robolectric against a local MerchantServer, checking both
 * what the screens show and the state the server keeps. It covers the balance and bank card,
 * withdrawal by pay password or by fingerprint, turning fingerprint payment on and off, and
 * changing or resetting the login password with SMS codes. The static helpers at the end open the
 * withdraw screen, fake an enrolled fingerprint, type on the in-app number pad and fill in the
 * password popup. pad and confirm drain the main looper where ButterKnife debouncing or popup
 * attachment require it.
 */
package com.norvalio.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvalio.server.MerchantServer;
import com.norvalio.tool.model.utils.CryptUtilImpl;
import com.norvalio.tool.model.utils.SPUtils;
import com.norvalio.tool.ui.activity.ContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URI;

public class AccountTest extends AppTest {

    /**
     * Phone number used to read back the SMS code the server issued.
     */
    static final String PHONE = "13800138000";

    /** 提现、改密码会改动后台状态：每个测试从数据文件重新开始 */
    @Before
    public void freshServer() throws Exception {
        // The port comes from the norvalio.base_url system property, so that property must be set.
        MerchantServer.start(URI.create(System.getProperty("norvalio.base_url")).getPort());
    }

    @Test
    public void accountShowsBalanceAndCard() throws Exception {
        login("norval01", "abc12345");
        ContentActivity account = screen(9);
        // Waits until the balance is filled in before reading the other fields.
        waitFor(() -> !text(account, R.id.tvAccountBalance).isEmpty());
        assertEquals("¥10000.00", text(account, R.id.tvAccountBalance));
        assertEquals("中国工商银行", text(account, R.id.tvBankName));
        assertEquals("6789", text(account, R.id.tvBankEndNo));
        ImageView logo = account.findViewById(R.id.ivBankLogo);
        // Checks which drawable resource the logo was created from.
        assertEquals(R.drawable.icon_bank_icbc, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shopWithoutWithdrawalsCannotWithdraw() throws Exception {
        login("shop02", "abc12345");
        ContentActivity account = screen(9);
        waitFor(() -> !text(account, R.id.tvAccountBalance).isEmpty());
        assertEquals("暂不可提现", text(account, R.id.btnWithdraw));
        // performClick returns false when no click listener is set, so the button was left without
        // one.
        assertFalse(account.findViewById(R.id.btnWithdraw).performClick());
        // No screen was started either.
        assertNull(shadowOf(account).getNextStartedActivity());
    }

    @Test
    public void withdrawWithPayPassword() throws Exception {
        ContentActivity withdraw = openWithdraw();
        assertEquals("10000.00", text(withdraw, R.id.tvCanWithdrawAmount));
        click(withdraw, R.id.btnWithdraw);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(latestPopup());

        pad(withdraw, "20000");   // 超过可提现金额的一位被挡下
        // Four digits remain: 2000 is within the 10000.00 limit, while 20000 is not.
        assertEquals("2000", text(withdraw, R.id.tvWithdrawText_number));
        click(withdraw, R.id.btnWithdraw);
        confirm("pay12345");
        waitFor(() -> latestPopup().getContentView().findViewById(R.id.tvRecord) != null);
        // The balance is kept in cents: 1000000 − 200000 = 800000, that is, 10000.00 − 2000.00.
        assertEquals(800000, MerchantServer.balance("M001"));

        assertTrue(latestPopup().getContentView().findViewById(R.id.tvRecord).performClick());
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife 的点击去抖要等主线程放开
        Intent records = shadowOf(withdraw).getNextStartedActivity();
        // The record link opens ContentActivity with key_fragment 3 and the Withdraw flag set.
        assertEquals(3, records.getIntExtra("key_fragment", 0));
        assertTrue(records.getBooleanExtra("Withdraw", false));
    }

    @Test
    public void withdrawWithFingerprintSendsWholeCents() throws Exception {
        ShadowFingerprintManager fingerprint = fingerprint();
        ContentActivity withdraw = openWithdraw();
        // The flag is set after the screen opens but before withdraw is clicked, so the
        // fingerprint path is taken.
        SPUtils.setBoolean(withdraw, "fingerprint_flag", true);
        pad(withdraw, "0.29");
        click(withdraw, R.id.btnWithdraw);
        // With the flag on, no password popup appears, and the withdrawal waits for the
        // fingerprint.
        assertNull(latestPopup());
        fingerprint.authenticationSucceeds();
        waitFor(() -> latestPopup() != null);
        // 0.29 is taken off as exactly 29 cents.
        assertEquals(1000000 - 29, MerchantServer.balance("M001"));
    }

    @Test
    public void fingerprintPaymentTurnsOnWithRightPayPassword() throws Exception {
        ShadowFingerprintManager fingerprint = fingerprint();
        login("norval01", "abc12345");
        ContentActivity account = screen(9);
        click(account, R.id.rlPassword);
        ContentActivity manage = next(account);

        click(manage, R.id.ivToggle);
        assertNull(latestPopup());   // 先验指纹，再输支付密码
        fingerprint.authenticationSucceeds();
        confirm("pay00000");
        waitForToast("支付密码校验失败：支付密码错误");
        // A rejected pay password leaves the flag off even after a successful fingerprint.
        assertFalse(SPUtils.getBoolean(manage, "fingerprint_flag", false));

        click(manage, R.id.ivToggle);
        fingerprint.authenticationSucceeds();
        confirm("pay12345");
        waitForToast("指纹支付已开启");
        assertTrue(SPUtils.getBoolean(manage, "fingerprint_flag", false));
        // Reopening the management screen shows the open toggle icon.
        ImageView toggle = screen(16).findViewById(R.id.ivToggle);
        assertEquals(R.drawable.icon_toggle_open, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // Turning the feature off needs neither a fingerprint nor a password; the toast is checked
        // right after the click.
        click(manage, R.id.ivToggle);
        assertEquals("指纹支付已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.getBoolean(manage, "fingerprint_flag", false));
    }

    @Test
    public void changeLoginPasswordWithSmsCode() throws Exception {
        login("norval01", "abc12345");
        ContentActivity manage = screen(16);
        click(manage, R.id.rlLoginPassword);
        ContentActivity modify = next(manage);
        type(modify, R.id.etOldPassword, "abc12345");
        click(modify, R.id.tvGetVfcode);
        waitForToast("验证码已发送");

        // 验证码由服务器校验：错的验证码改不了密码
        type(modify, R.id.etVfcode, "12345");
        // The wrong code is caught only at confirm, by the server, after the new password has been
        // entered.
        click(modify, R.id.btnNext);
        confirm("new12345");
        waitForToast("短信验证码错误");
        // Stored passwords are MD5 digests, and the old one is still in place.
        assertEquals(CryptUtilImpl.toMD5("abc12345"), MerchantServer.user("norval01").password);

        type(modify, R.id.etVfcode, MerchantServer.lastSmsCode(PHONE));
        click(modify, R.id.btnNext);
        confirm("new12345");
        waitForToast("登录密码修改成功");
        // A successful change closes the screen.
        assertTrue(modify.isFinishing());
        assertEquals(CryptUtilImpl.toMD5("new12345"), MerchantServer.user("norval01").password);
    }

    @Test
    public void resetForgottenLoginPassword() throws Exception {
        ContentActivity login = screen(4);
        click(login, R.id.tvForget);
        ContentActivity back = next(login);
        type(back, R.id.etuseid, "norval01");
        type(back, R.id.etPhoneNo1, PHONE);
        click(back, R.id.tvGetVfcode);
        waitForToast("验证码已发送");
        type(back, R.id.etVfcode, MerchantServer.lastSmsCode(PHONE));

        // 17 digits are refused on the device, before any popup appears.
        type(back, R.id.etIdCardNo, "11010119900307451");
        click(back, R.id.btnNext);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertNull(latestPopup());

        type(back, R.id.etIdCardNo, "310104198511223020");   // 别人的身份证号
        click(back, R.id.btnNext);
        confirm("new12345");
        // The SMS code is correct here, so only the server's ID check fails.
        waitForToast("身份证号码错误");

        type(back, R.id.etIdCardNo, "110101199003074514");
        type(back, R.id.etVfcode, "12345");   // 验证码由服务器校验
        click(back, R.id.btnNext);
        confirm("new12345");
        // Now the ID is right and only the code is wrong.
        waitForToast("短信验证码错误");

        type(back, R.id.etVfcode, MerchantServer.lastSmsCode(PHONE));
        click(back, R.id.btnNext);
        confirm("new12345");
        waitForToast("密码已重置");
        assertEquals(CryptUtilImpl.toMD5("new12345"), MerchantServer.user("norval01").password);
        // Logging in with the new password shows that the reset took effect.
        login("norval01", "new12345");
    }

    /** 登录 norval01，从账户页的提现按钮进入提现页 */
    static ContentActivity openWithdraw() throws Exception {
        login("norval01", "abc12345");
        ContentActivity account = screen(9);
        // Waits for the balance so that the withdraw button is clicked after the account has
        // loaded.
        waitFor(() -> !text(account, R.id.tvAccountBalance).isEmpty());
        click(account, R.id.btnWithdraw);
        return next(account);
    }

    /**
     * Reports fingerprint hardware and one enrolled fingerprint; the returned shadow lets a test
     * trigger authenticationSucceeds.
     */
    static ShadowFingerprintManager fingerprint() {
        ShadowFingerprintManager fingerprint = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        return fingerprint;
    }

    /** 点开金额框，经数字键盘自己的按键处理逐个输入 */
    static void pad(Activity activity, String keys) throws Exception {
        click(activity, R.id.tvWithdrawText_number);
        // getOnKeyboardActionListener is protected in KeyboardView, so it is reached through
        // reflection.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keyboard =
                (KeyboardView.OnKeyboardActionListener) listener.invoke(activity.findViewById(R.id.keyboard_view));
        for (char c : keys.toCharArray()) {
            // Each char is passed as its code, and KeyboardUtil casts it back; '2' is 50 and
            // inserts "2".
            keyboard.onKey(c, new int[]{c});
        }
    }

    static PopupWindow latestPopup() {
        // Null when no popup has been shown yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** 在弹出的密码框里输入密码并点右上角的确定 */
    static void confirm(String password) {
        shadowOf(Looper.getMainLooper()).idle();   // 弹框先挂上窗口，ButterKnife 点击去抖才会放开
        View popup = latestPopup().getContentView();
        ((TextView) popup.findViewById(R.id.etPassword)).setText(password);
        // True only if tvSure has a click listener; the second idle then runs any work the click
        // posted.
        assertTrue(popup.findViewById(R.id.tvSure).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
