/*
 * Tests the payment-code screens: the gathering screen (key 2) with its amount setting, the
 * collection-code screen (key 20) and saving codes to the picture gallery. Codes shown as bitmaps
 * are decoded with zxing so the tests check the text they carry. One test replaces RxJava's IO
 * scheduler with a queue the test runs by hand, to destroy the screen while the code image is
 * still downloading. Saving checks the storage permission request and counts files in the gallery
 * folder.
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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norvalio.tool.ui.activity.ContentActivity;
import com.norvalio.tool.ui.fragment.GatheringFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import rx.Scheduler;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;
import rx.schedulers.Schedulers;

public class QrcodeTest extends AppTest {

    /**
     * Suffix of the code shown when no amount is set.
     */
    static final String PLAIN = "swiftpay/payment.html?MERC_ID=M001";

    /** The text of the QR code in the bitmap, read with zxing core. */
    static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Pixels are copied into an ARGB array so zxing can binarize and read the QR code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))))
                .getText();
    }

    static String shownCode(ContentActivity activity) throws Exception {
        ImageView iv = (ImageView) activity.findViewById(R.id.ivQrcode);
        return decode(((BitmapDrawable) iv.getDrawable()).getBitmap());
    }

    /** Taps the number pad's keys (the KeyboardView's own listener) for each character. */
    static void pressKeys(ContentActivity activity, String keys) throws Exception {
        // The keyboard's action listener is fetched by reflection so keys can be sent the way the
        // number pad reports them.
        Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        m.setAccessible(true);
        KeyboardView.OnKeyboardActionListener l =
                (KeyboardView.OnKeyboardActionListener) m.invoke(activity.findViewById(R.id.keyboard_view));
        for (char c : keys.toCharArray()) {
            // Each character is passed as its own key code.
            l.onKey(c, new int[]{c});
        }
    }

    static File[] gallery() {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "norvalio").listFiles();
        // listFiles returns null when the folder does not exist yet, which counts as an empty
        // gallery.
        return files == null ? new File[0] : files;
    }

    @Test
    public void gatheringSetsAmountAndShowsPayCode() throws Exception {
        login("norval01", "abc12345");
        ContentActivity gathering = screen(2);
        assertTrue(shownCode(gathering).endsWith(PLAIN));

        click(gathering, R.id.tvSetAmount);
        ShadowActivity.IntentForResult request = shadowOf(gathering).getNextStartedActivityForResult();
        // Setting an amount starts the amount screen (key 24) for a result.
        assertEquals(24, request.intent.getIntExtra("key_fragment", 0));
        ContentActivity setting = screen(request.intent);
        // 未填金额：提示，不返回
        click(setting, R.id.okbutton);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());

        click(setting, R.id.pay_number);
        // The third decimal digit is refused, so "12.345" shows as "12.34".
        pressKeys(setting, "12.345");
        assertEquals("12.34", text(setting, R.id.pay_number));
        setting.findViewById(R.id.wxpay).performClick();
        click(setting, R.id.addDesc);
        type(setting, R.id.ed_goodsDesc, "拿铁");
        click(setting, R.id.okbutton);
        assertTrue(setting.isFinishing());
        // 10001 is the result code the amount screen finishes with on success; the test then hands
        // the result back to the gathering screen itself.
        assertEquals(10001, shadowOf(setting).getResultCode());
        shadowOf(gathering).receiveResult(request.intent, shadowOf(setting).getResultCode(),
                shadowOf(setting).getResultIntent());

        waitForToast("收款码已生成");
        assertEquals("¥12.34", text(gathering, R.id.tvAmount));
        assertEquals("拿铁", text(gathering, R.id.tvReason));
        assertEquals("清除金额", text(gathering, R.id.tvSetAmount));
        String code = shownCode(gathering);
        // The code now carries the amount in cents, 12.34 becoming amount=1234.
        assertTrue(code, code.matches("http://127\\.0\\.0\\.1:\\d+/pay/M001/Q\\d+\\?amount=1234"));

        // The same button now clears the amount and restores the plain code.
        click(gathering, R.id.tvSetAmount);
        assertTrue(shownCode(gathering).endsWith(PLAIN));
        assertEquals("设置金额", text(gathering, R.id.tvSetAmount));
        assertEquals("", text(gathering, R.id.tvAmount));

        click(gathering, R.id.titlebar_tv_right);
        Intent list = shadowOf(gathering).getNextStartedActivity();
        assertEquals(3, list.getIntExtra("key_fragment", 0));
        // The right title button opens the report list (key 3) marked as coming from gathering.
        assertTrue(list.getBooleanExtra("gathering", false));
    }

    @Test
    public void leavingBeforePayCodeImageArrivesDropsTheDownload() throws Exception {
        login("norval01", "abc12345");
        List<Runnable> io = new ArrayList<>();   // io 线程的任务先攒着，由测试来跑
        // RxJavaPlugins allows one schedulers hook per reset, and Schedulers.reset makes
        // Schedulers.io() pick up the new hook.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerSchedulersHook(new RxJavaSchedulersHook() {
            @Override
            public Scheduler getIOScheduler() {
                // Schedulers.from wraps an executor whose execute only adds the task to the list,
                // so nothing runs until the test does.
                return Schedulers.from(io::add);
            }
        });
        Schedulers.reset();
        try {
            ActivityController<ContentActivity> gathering = Robolectric.buildActivity(ContentActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 2)).setup();
            click(gathering.get(), R.id.tvSetAmount);
            Intent request = shadowOf(gathering.get()).getNextStartedActivityForResult().intent;
            shadowOf(gathering.get()).receiveResult(request, 10001, new Intent().putExtra(GatheringFragment.NUMBER_FLAG, "12.34")
                    .putExtra(GatheringFragment.BUSTYPE_FLAG, "SWXPAY").putExtra(GatheringFragment.GOODSDESC_FLAG, "拿铁"));
            // The first queued task is the pay-code request; running it lets the reply reach the
            // main looper.
            io.remove(0).run();   // 收款码请求
            waitFor(() -> !io.isEmpty());   // 收款码已到，图片下载排上了
            // The screen is destroyed while the image download is still queued.
            gathering.pause().stop().destroy();
            List<Throwable> crashes = new ArrayList<>();   // 主线程上没人接的异常会让应用崩溃
            // Exceptions thrown on this thread while the remaining tasks and the looper run are
            // collected here instead of failing the run.
            Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
            while (!io.isEmpty()) {
                io.remove(0).run();
            }
            shadowOf(Looper.getMainLooper()).idle();   // 下载结果不再回调已销毁的页面
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            // The finally block restores the thread's handler and RxJava's default schedulers so
            // later tests get normal scheduling.
            Thread.currentThread().setUncaughtExceptionHandler(null);
            RxJavaPlugins.getInstance().reset();
            Schedulers.reset();
        }
    }

    @Test
    public void collectionCodeShowsMerchantAndAgreement() throws Exception {
        login("norval01", "abc12345");
        ContentActivity code = screen(20);
        assertEquals("诺瓦咖啡馆", text(code, R.id.user_name));
        assertTrue(shownCode(code).endsWith(PLAIN));

        click(code, R.id.fuwu_xy);
        ContentActivity web = next(code);
        assertEquals("收款码使用说明", text(web, R.id.titlebar_tv_title));
    }

    @Test
    public void bothScreensSaveTheShownCode() throws Exception {
        login("norval01", "abc12345");
        ShadowToast.reset();
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // With the permission denied, saving only asks for it: no toast and no file yet.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(write);
        ContentActivity code = screen(20);
        click(code, R.id.btnSave);
        ShadowActivity.PermissionsRequest asked = shadowOf(code).getLastRequestedPermission();
        assertEquals(write, asked.requestedPermissions[0]);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, gallery().length);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(write);
        // Grants the permission and replays the permission result to the activity, which then
        // saves the code.
        code.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = gallery();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        ShadowToast.reset();
        ContentActivity gathering = screen(2);
        // The gathering screen saves its own code; with the permission already granted it writes
        // directly, giving a second file.
        click(gathering, R.id.tvSaveImg);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(2, gallery().length);
    }
}
