/*
 * Checks the "more" screen (key 25), its agreement links and the language setting. opensPage
 * clicks a link, starts the activity it asked for, and compares its content_type extra, title and
 * the asset page its WebView loaded. The language tests check that a saved "en" setting switches
 * the texts, either right away by restarting the home screen or when the application is created
 * again.
 */
package com.norvalio.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.norvalio.server.MerchantServer;
import com.norvalio.tool.model.utils.SPUtils;
import com.norvalio.tool.ui.activity.ContentActivity;
import com.norvalio.tool.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MoreTest extends AppTest {

    /** Opens the page the clicked link leads to and checks its title and asset page. */
    static void opensPage(ContentActivity from, int link, int type, String title, String page) {
        // A direct performClick is enough here; next() idles the main looper once it starts the
        // new screen.
        from.findViewById(link).performClick();
        ContentActivity web = next(from);
        assertEquals(type, web.getIntent().getIntExtra("content_type", -1));
        assertEquals(title, text(web, R.id.titlebar_tv_title));
        WebView webView = (WebView) web.findViewById(R.id.webView);
        // Pages are loaded from the app's assets folder, so the last URL is the file path under
        // android_asset.
        assertEquals("file:///android_asset/" + page, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void moreOpensAgreementPages() throws Exception {
        ContentActivity more = screen(25);
        assertEquals("更多", text(more, R.id.titlebar_tv_title));
        // Each link carries its own content_type: 4 service terms, 2 fingerprint payment, 3
        // collection-code notes.
        opensPage(more, R.id.rlTFT_fw, 4, "服务条款", "server.html");
        opensPage(more, R.id.rlTFT_zw, 2, "指纹支付协议", "finger.html");
        opensPage(more, R.id.rlTFT_skm, 3, "收款码使用说明", "receipt.html");
    }

    @Test
    public void passwordPopupProtocolOpensPaymentAgreement() throws Exception {
        login("norval01", "abc12345");
        // Key 17 opens the password change screen; password_type 0 selects the variant that ends
        // in the password popup.
        ContentActivity modify = screen(new Intent().putExtra("key_fragment", 17).putExtra("password_type", 0));
        type(modify, R.id.etOldPassword, "abc12345");
        click(modify, R.id.tvGetVfcode);
        // The code is sent without typing a phone here; the test waits for the server to record
        // one for the account's number.
        waitFor(() -> MerchantServer.lastSmsCode("13800138000") != null);
        type(modify, R.id.etVfcode, MerchantServer.lastSmsCode("13800138000"));
        waitFor(() -> {   // 验证码的应答到了才弹出密码框
            ShadowToast.reset();
            click(modify, R.id.btnNext);
            // The popup only appears once the code reply has been handled, so the click is
            // repeated until Robolectric records a popup window.
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.getContentView().findViewById(R.id.llProtocol).performClick());
        ContentActivity web = next(modify);
        // The payment agreement uses content_type 0 and loads protocol.html.
        assertEquals(0, web.getIntent().getIntExtra("content_type", -1));
        assertEquals("支付服务协议", text(web, R.id.titlebar_tv_title));
        assertEquals("file:///android_asset/protocol.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void savedLanguageRestartsHomeInEnglish() throws Exception {
        login("norval01", "abc12345");
        MainActivity main = start(MainActivity.class, new Intent());
        assertEquals("查看更多 >", text(main, R.id.ivCheckMore));
        click(main, R.id.ivMore);
        ContentActivity more = next(main);
        click(more, R.id.rlTFT_lanage);
        ContentActivity lanage = next(more);
        click(lanage, R.id.lanage_en);
        // Choosing English is only applied when the title bar's right button confirms it.
        click(lanage, R.id.titlebar_tv_right);

        assertEquals("en", SPUtils.getMessage(RuntimeEnvironment.getApplication()));
        // Applying the language closes all three open screens and starts a new home screen.
        assertTrue(main.isFinishing() && more.isFinishing() && lanage.isFinishing());
        Intent restart = shadowOf(lanage).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity again = start(MainActivity.class, restart);
        assertEquals("More >", text(again, R.id.ivCheckMore));
        // Other screens opened afterwards show English texts too.
        assertEquals("More", text(screen(25), R.id.titlebar_tv_title));
    }

    @Test
    public void storedLanguageIsAppliedAtStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("更多", text(screen(25), R.id.titlebar_tv_title));
        SPUtils.saveMessage(app, "en");
        // 下次启动：应用退出再建立时 App.onCreate 读出保存的语言
        app.onTerminate();
        // Calling onTerminate then onCreate lets the application read the saved language again, as
        // at a new start.
        app.onCreate();
        assertEquals("More", text(screen(25), R.id.titlebar_tv_title));
    }
}
