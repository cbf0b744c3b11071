/*
 * Tests login, logout, the home screen and its role rules against the local merchant server. Login
 * goes through the login screen (fragment key 4); success is read back from BusManager's saved
 * LoginAm, failures from toasts and from the verification-code row. The home totals are checked
 * against sums computed from the server's own order list, so the expectations follow whatever
 * orders the data holds. Further tests cover logging out, two back presses closing the app, and
 * the cashier-desk entry being disabled for a cashier account.
 */
package com.norvalio.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalio.server.MerchantServer;
import com.norvalio.tool.core.BusManager;
import com.norvalio.tool.model.ActionModel;
import com.norvalio.tool.model.LoginAm;
import com.norvalio.tool.ui.activity.ContentActivity;
import com.norvalio.tool.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class LoginTest extends AppTest {

    private static final String OWNER = "norval01", CASHIER = "cashier01", PASSWORD = "abc12345";

    /** Today's successful orders of the given type: {total in cents, count} */
    private static long[] today(String merchantId, String orderType) {
        // BASIC_ISO_DATE formats today as eight digits (yyyyMMdd), matched as a prefix of each
        // order's orderDT; only orders whose orderSts is "1" are counted.
        String day = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        long[] sum = new long[2];
        for (MerchantServer.Order o : MerchantServer.orders(merchantId)) {
            if (o.orderDT.startsWith(day) && orderType.equals(o.orderType) && "1".equals(o.orderSts)) {
                sum[0] += o.orderAmt;
                sum[1]++;
            }
        }
        return sum;
    }

    private static String yuan(long cents) {
        // Splits cents into yuan and two-digit fen, e.g. 1234 gives "12.34" and 5 gives "0.05".
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    @Test
    public void goodLoginIsStoredAndHomeShowsTodaysTotals() throws Exception {
        // The exit_login extra makes the home screen start the login screen for a result straight
        // away.
        final MainActivity main = start(MainActivity.class, new Intent().putExtra("exit_login", true));
        Intent loginIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(4, loginIntent.getIntExtra("key_fragment", 0));
        ContentActivity login = screen(loginIntent);
        type(login, R.id.etUsername, OWNER);
        type(login, R.id.etPassword, PASSWORD);
        click(login, R.id.btnLogin);
        waitFor(login::isFinishing);

        LoginAm saved = BusManager.getSPLoginAmData();
        assertNotNull(saved);
        assertEquals("M001", saved.merchantId);
        assertEquals("2", saved.userType);

        // Delivering RESULT_OK back to the home screen is what makes it load the merchant's data
        // and today's totals.
        shadowOf(main).receiveResult(loginIntent, Activity.RESULT_OK, null);
        // Order type "1" is summed as income and "3" as refunds, matching the gathering and refund
        // rows on the home screen.
        long[] income = today("M001", "1"), refund = today("M001", "3");
        // The income text arriving is taken as the sign that the home data has loaded before the
        // other fields are read.
        waitFor(() -> text(main, R.id.tvGathering).equals("+" + yuan(income[0])));
        assertEquals("诺瓦咖啡馆", text(main, R.id.main_title));
        assertEquals("收款" + income[1] + "笔", text(main, R.id.tvGatheringCount));
        assertEquals("-" + yuan(refund[0]), text(main, R.id.tvRefund));
        assertEquals("退款" + refund[1] + "笔", text(main, R.id.tvRefundCount));
    }

    @Test
    public void wrongPasswordsThenSmsCodeIsNeeded() throws Exception {
        ContentActivity login = screen(4);
        View codeRow = login.findViewById(R.id.layout_code);
        type(login, R.id.etUsername, OWNER);
        type(login, R.id.etPassword, "wrong123");
        // Four wrong passwords in a row; before each click the code row must still be hidden.
        for (int i = 1; i <= 4; i++) {
            assertEquals(View.GONE, codeRow.getVisibility());
            // Clearing toasts first means waitForToast can only match the toast produced by this
            // click.
            ShadowToast.reset();
            click(login, R.id.btnLogin);
            waitForToast("密码错误");
        }
        // 第4次失败（超过3次）后出现验证码行，没有验证码不能登录
        assertEquals(View.VISIBLE, codeRow.getVisibility());
        type(login, R.id.etPassword, PASSWORD);
        click(login, R.id.btnLogin);
        // Checked without waiting: the missing-code refusal happens in the app before anything is
        // sent.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.etPhoneNo, "13800138000");
        click(login, R.id.cctvVfcode);
        waitFor(() -> MerchantServer.lastSmsCode("13800138000") != null);
        type(login, R.id.etVfcode, "12345");   // 验证码由服务器校验
        // Each attempt clears toasts so only this click's result is read; the loop ends at the
        // first click that passes the code check, which has then sent the login with the wrong
        // code.
        waitFor(() -> {   // 验证码的应答到了才发出登录
            ShadowToast.reset();
            click(login, R.id.btnLogin);
            return !"请先获取验证码".equals(ShadowToast.getTextOfLatestToast());
        });
        waitForToast("请输入正确的短信验证码");
        // The code the server recorded for that phone is correct, so this login succeeds.
        type(login, R.id.etVfcode, MerchantServer.lastSmsCode("13800138000"));
        click(login, R.id.btnLogin);
        waitFor(login::isFinishing);
        assertEquals(OWNER, BusManager.getSPLoginAmData().merAccNo);
    }

    @Test
    public void loginWithServerStoppedShowsErrorAndStaysOpen() throws Exception {
        String address = System.getProperty("norvalio.base_url");
        // closedAddress is a port with nothing listening; the finally block puts the real address
        // back so later tests still reach the server.
        System.setProperty("norvalio.base_url", closedAddress());
        try {
            ContentActivity login = screen(4);
            type(login, R.id.etUsername, OWNER);
            type(login, R.id.etPassword, PASSWORD);
            click(login, R.id.btnLogin);
            waitForToast("未知错误");
            assertFalse(login.isFinishing());
            assertEquals(View.GONE, login.findViewById(R.id.layout_code).getVisibility());
        } finally {
            System.setProperty("norvalio.base_url", address);
        }
    }

    @Test
    public void emptyUsernameShowsHintAndSendsNothing() throws Exception {
        ContentActivity login = screen(4);
        type(login, R.id.etPassword, PASSWORD);
        click(login, R.id.btnLogin);
        // A condition that is already true makes waitFor idle the looper for one 100 ms step and
        // return.
        waitFor(() -> true);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // Exactly one toast proves no request error followed the empty-account hint.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(login.isFinishing());
        assertNull(BusManager.getSPLoginAmData());
    }

    @Test
    public void logoutClearsLoginAndNextStartShowsLoginFlow() throws Exception {
        login(OWNER, PASSWORD);
        MainActivity main = start(MainActivity.class, new Intent());
        ContentActivity account = screen(9);
        ActionModel.MD5KEY = "SESSION_KEY";   // 会话中换过的 key，退出时应复原
        click(account, R.id.rlEixt);

        assertNull(BusManager.getSPLoginAmData());
        // Logging out puts the key back to the value resetStatics sets before each test.
        assertEquals("YOUR_MD5_KEY", ActionModel.MD5KEY);
        assertTrue(main.isFinishing());
        assertTrue(account.isFinishing());
        MainActivity again = start(MainActivity.class, new Intent());
        Intent next = shadowOf(again).getNextStartedActivity();
        // With no saved login, a new home screen starts the screen with key 1 instead of showing
        // data.
        assertEquals(1, next.getIntExtra("key_fragment", 0));
    }

    @Test
    public void backTwiceOnHomeClosesActivities() throws Exception {
        login(OWNER, PASSWORD);
        MainActivity main = start(MainActivity.class, new Intent());
        ContentActivity report = screen(3);
        // One back-key event is reused for both presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(main.isFinishing());
        // The report screen opened after the home screen is closed as well by the second press.
        assertTrue(report.isFinishing());
    }

    @Test
    public void cashierDeskIsGreyAndInertForCashier() throws Exception {
        login(CASHIER, PASSWORD);
        MainActivity main = start(MainActivity.class, new Intent());
        ImageView desk = main.findViewById(R.id.ivCashierDesk);
        assertEquals(R.drawable.icon_cashier_desk_gray, shadowOf(desk.getDrawable()).getCreatedFromResId());
        // 0xFF999999 is an opaque grey text color.
        assertEquals(0xFF999999, ((TextView) main.findViewById(R.id.tvCashier)).getCurrentTextColor());
        // performClick returns false when no click listener runs, so neither the entry row nor its
        // icon reacts.
        assertFalse(main.findViewById(R.id.ivCashierDesk_ly).performClick());
        assertFalse(desk.performClick());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
