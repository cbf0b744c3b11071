/*
 * Robolectric tests of taking money by scanning a payer's QR code. The path runs from MainActivity
 * through CaptureActivity to the collection screen (key_fragment 33 with scan_code), then through
 * amount entry, currency choice and the server's reply. Each test starts MerchantServer on the
 * port of the norvalio.base_url property and logs in. Results are checked on screen (scan_lay2 on
 * success, scan_lay3 on failure) and in the server's orders, balances and payer notices, all in
 * cents. Tests that change the locale, the exchange_url property or the exchange server restore
 * them in finally blocks.
 */
package com.norvalio.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norvalio.server.ExchangeServer;
import com.norvalio.server.MerchantServer;
import com.norvalio.tool.ui.activity.ContentActivity;
import com.norvalio.tool.ui.activity.MainActivity;
import com.norvalio.tool.ui.zxing.ui.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ScanPayTest extends AppTest {

    /**
     * Payer codes from the seed data. P1 starts with 2000000 cents and P2 with 30000, as the
     * balance checks below show.
     */
    static final String P1 = "TFTQRCODE-P0001";   // AcPay
    static final String P2 = "TFTQRCODE-P0002";   // Payment

    /** 收款会改动余额：每个测试从数据文件重新开始 */
    @Before
    public void freshServer() throws Exception {
        MerchantServer.start(URI.create(System.getProperty("norvalio.base_url")).getPort());
    }

    /** A 640x480 NV21 camera frame showing the QR code of text. */
    static byte[] frame(String text) throws Exception {
        // NV21 holds a w*h luma plane followed by w*h/2 bytes of interleaved chroma, so 640x480
        // needs 460800 bytes.
        int w = 640, h = 480;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is neutral chroma. Only luma is written below, so the frame is grey levels only.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The 300x300 code is centred, starting at x=170 and y=90; pixels outside it are
                // written white.
                int qx = x - (w - 300) / 2, qy = y - (h - 300) / 2;
                boolean dark = qx >= 0 && qx < 300 && qy >= 0 && qy < 300 && qr.get(qx, qy);
                nv21[y * w + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }

    static ContentActivity scanSetting(String code) {
        return screen(new Intent().putExtra("key_fragment", 33).putExtra("scan_code", code));
    }

    static boolean shown(ContentActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static MerchantServer.Order lastOrder() {
        List<MerchantServer.Order> orders = MerchantServer.orders("M001");
        // The newest order of M001; fails with IndexOutOfBoundsException when there are none.
        return orders.get(orders.size() - 1);
    }

    @Test
    public void scannedCodeIsCollectedInUsd() throws Exception {
        login("norval01", "abc12345");
        MainActivity main = start(MainActivity.class, new Intent());
        // Camera permission is granted before the tap, so the click starts CaptureActivity instead
        // of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.zxing);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The camera sits in a private field. Reflection reaches it so Robolectric's camera shadow
        // can push one frame through the preview callback.
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        shadowOf((Camera) field.get(capture)).invokePreviewCallback(frame(P1));
        // Decoding P1 finishes the capture screen and starts the collection screen with the code.
        assertTrue(capture.isFinishing());
        Intent intent = shadowOf(capture).getNextStartedActivity();
        assertEquals(33, intent.getIntExtra("key_fragment", 0));
        assertEquals(P1, intent.getStringExtra("scan_code"));

        ContentActivity pay = screen(intent);
        waitFor(() -> shown(pay, R.id.usd));
        click(pay, R.id.usd);
        waitFor(() -> str(R.string.scansetting_amount_usd).equals(text(pay, R.id.number_tv)));
        type(pay, R.id.pay_number, "10");
        click(pay, R.id.okbutton);
        waitFor(() -> shown(pay, R.id.scan_lay2));
        assertEquals(str(R.string.scansetting_celloct_success) + ":收款成功", text(pay, R.id.scan_lay2_tv));
        // 10 美元按 7.1 折合 71.00 元
        assertEquals(7100, lastOrder().orderAmt);
        // Payer and merchant balances move by the same 7100 cents.
        assertEquals(2000000 - 7100, MerchantServer.payerBalance(P1));
        assertEquals(1000000 + 7100, MerchantServer.balance("M001"));
        // The payer notice arrives later than the screen result, hence the wait.
        waitFor(() -> "收款成功".equals(MerchantServer.payerNotice(P1)));
    }

    @Test
    public void largeAmountWaitsForPayerPassword() throws Exception {
        login("norval01", "abc12345");
        ContentActivity pay = scanSetting(P1);
        // 5000 yuan is 500000 cents.
        type(pay, R.id.pay_number, "5000");
        click(pay, R.id.okbutton);
        // Five seconds of main-looper time pass with no success and no debit, so the collection is
        // still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(shown(pay, R.id.scan_lay2));
        assertEquals(2000000, MerchantServer.payerBalance(P1));

        // Once the payer's password flag is set, the pending collection completes and 500000 cents
        // are debited.
        MerchantServer.setPayerPwdFlag(P1, true);
        waitFor(() -> shown(pay, R.id.scan_lay2));
        assertEquals(2000000 - 500000, MerchantServer.payerBalance(P1));
    }

    @Test
    public void paymentSendsWholeCentsAndShowsServerRefusal() throws Exception {
        login("norval01", "abc12345");
        ContentActivity pay = scanSetting(P2);
        type(pay, R.id.pay_number, "0.29");
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);   // 设备的数字格式用逗号作小数点
        try {
            // As a double, 0.29 * 100 is 28.999999999999996, so truncating would give 28; the
            // assertion below pins exactly 29 cents under a comma-decimal locale.
            click(pay, R.id.okbutton);
        } finally {
            // Restored even when the tap throws, so later tests run with the original locale.
            Locale.setDefault(locale);
        }
        waitFor(() -> shown(pay, R.id.scan_lay2));
        assertEquals(29, lastOrder().orderAmt);
        assertEquals(30000 - 29, MerchantServer.payerBalance(P2));

        ContentActivity refused = scanSetting(P2);
        // 400 yuan is 40000 cents, more than P2's remaining 29971. The refusal text is shown in
        // scan_lay3 and sent to the payer.
        type(refused, R.id.pay_number, "400");
        click(refused, R.id.okbutton);
        waitFor(() -> shown(refused, R.id.scan_lay3));
        assertEquals(str(R.string.scansetting_celloct_error) + ":付款人余额不足", text(refused, R.id.scan_lay3_tv));
        waitFor(() -> "付款人余额不足".equals(MerchantServer.payerNotice(P2)));
    }

    @Test
    public void remarkWithPercentSignIsCollected() throws Exception {
        login("norval01", "abc12345");
        ContentActivity pay = scanSetting(P1);
        type(pay, R.id.pay_number, "10");
        type(pay, R.id.ed_goodsDesc, "Table 5 // 10% tip");
        click(pay, R.id.okbutton);
        waitFor(() -> shown(pay, R.id.scan_lay2));
        // A remark containing // and % must reach the order's attach field unchanged.
        assertEquals("Table 5 // 10% tip", lastOrder().attach);
    }

    @Test
    public void usdWithNoRateReplyStaysOnCny() throws Exception {
        login("norval01", "abc12345");
        String address = System.getProperty("norvalio.exchange_url");
        // closedAddress() supplies an exchange address to which the app's rate request does not
        // get a reply.
        System.setProperty("norvalio.exchange_url", closedAddress());
        try {
            ContentActivity pay = scanSetting(P1);
            waitFor(() -> shown(pay, R.id.usd));
            ShadowToast.reset();
            click(pay, R.id.usd);
            // With no rate, the screen shows 未知错误 and keeps the CNY label, so 10 is then charged
            // as 1000 cents.
            waitForToast("未知错误");
            assertEquals(str(R.string.scansetting_amount), text(pay, R.id.number_tv));
            type(pay, R.id.pay_number, "10");
            click(pay, R.id.okbutton);
            waitFor(() -> shown(pay, R.id.scan_lay2));
            assertEquals(1000, lastOrder().orderAmt);
        } finally {
            // address keeps the original exchange URL; its port is used again below.
            System.setProperty("norvalio.exchange_url", address);
        }

        // 汇率服务应答了错误码：同样回到人民币
        ExchangeServer.dropRate("USD");
        try {
            ContentActivity pay = scanSetting(P1);
            // The error toast appears as the screen opens, before USD is tapped, and again on the
            // tap.
            waitForToast("不支持的货币:USD");
            waitFor(() -> shown(pay, R.id.usd));
            ShadowToast.reset();
            click(pay, R.id.usd);
            waitForToast("不支持的货币:USD");
            assertEquals(str(R.string.scansetting_amount), text(pay, R.id.number_tv));
            type(pay, R.id.pay_number, "10");
            click(pay, R.id.okbutton);
            waitFor(() -> shown(pay, R.id.scan_lay2));
            assertEquals(1000, lastOrder().orderAmt);
        } finally {
            // Starts the exchange server again on the original port after dropRate.
            ExchangeServer.start(URI.create(address).getPort());
        }
    }

    @Test
    public void badCodeEmptyAmountAndDeniedCamera() throws Exception {
        login("norval01", "abc12345");
        ContentActivity bad = scanSetting("https://example.com/x");
        // A code that is not a payer code gets an error toast, and the screen finishes at once.
        assertEquals(str(R.string.scansetting_qrcode_error), ShadowToast.getTextOfLatestToast());
        assertTrue(bad.isFinishing());

        ContentActivity pay = scanSetting(P1);
        click(pay, R.id.okbutton);
        // Sure with no amount entered only shows the amount hint.
        assertEquals(str(R.string.qd_fw_amount_hint), ShadowToast.getTextOfLatestToast());

        MainActivity main = start(MainActivity.class, new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(main, R.id.zxing);
        // With the camera denied, the tap asks for permission with request code 1 instead of
        // starting the scanner.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        // The result is delivered by hand, since Robolectric does not answer permission requests.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(str(R.string.main_fragment_open_camera), ShadowToast.getTextOfLatestToast());
        // A denial only shows a toast; the home screen stays open.
        assertFalse(main.isFinishing());
        ShadowToast.reset();
        main.onRequestPermissionsResult(1, new String[0], new int[0]);   // 权限对话框被打断，结果为空
        assertEquals(str(R.string.main_fragment_open_camera), ShadowToast.getTextOfLatestToast());
        // The first started intent is the system's permission request. Nothing follows it, so the
        // scanner never opened.
        shadowOf(main).getNextStartedActivity();   // 系统的权限请求
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
