package com.norvalio.tool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.norvalio.server.ExchangeServer;
import com.norvalio.server.MerchantServer;
import com.norvalio.tool.model.ActionModel;
import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.ui.App;
import com.norvalio.tool.ui.activity.ContentActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric against the stand-in servers from stubs/server, started here on
 * 127.0.0.1 and reached through the address settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServers() throws Exception {
        System.setProperty("norvalio.base_url", "http://127.0.0.1:" + MerchantServer.start(0) + "/");
        System.setProperty("norvalio.exchange_url", "http://127.0.0.1:" + ExchangeServer.start(0) + "/");
    }

    @AfterClass
    public static void stopServers() {
        MerchantServer.stop();
        ExchangeServer.stop();
    }

    @Before
    public void resetStatics() throws Exception {
        // ButterKnife drops every click until its posted re-enable has run; a test that ended
        // before that would silence the next one's clicks.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        AppContext.loginAm = null;
        ActionModel.MD5KEY = "YOUR_MD5_KEY";
        App.activityList.clear();
    }

    /** Lets the main looper run (clock moving on) until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.call());
    }

    public static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** ContentActivity showing the screen with this key, as the app opens it. */
    public static ContentActivity screen(int key) {
        return screen(new Intent().putExtra("key_fragment", key));
    }

    public static ContentActivity screen(Intent intent) {
        intent.setClassName("com.norvalio.tool", ContentActivity.class.getName());
        ContentActivity activity = start(ContentActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next activity the given one started, started as Android would. */
    public static ContentActivity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return screen(intent);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in through the login screen and waits until it closes. */
    public static void login(String user, String password) throws Exception {
        final ContentActivity login = screen(4);
        type(login, R.id.etUsername, user);
        type(login, R.id.etPassword, password);
        click(login, R.id.btnLogin);
        waitFor(login::isFinishing);
    }
}
