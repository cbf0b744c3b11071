package com.norvalio.tool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.norvalio.server.ExchangeServer;
import com.norvalio.server.MerchantServer;
import com.norvalio.tool.model.ActionModel;
import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.ui.App;
import com.norvalio.tool.ui.activity.ContentActivity;
import com.weigan.loopview.LoopView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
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

    /** An address on 127.0.0.1 where nothing listens, for a server that does not reply. */
    public static String closedAddress() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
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

    /** Swipes the list's row at position to the left, as a finger does, then taps the menu button with this title. */
    public static void swipeAndTap(ListView list, int position, String button) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        drag(list, list.getWidth() * 0.9f, y, list.getWidth() * 0.1f, y);
        View menuButton = withText(row, button);
        int[] at = new int[2], origin = new int[2];
        menuButton.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + menuButton.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, down, MotionEvent.ACTION_DOWN, x, y);
        touch(list, down, down + 50, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Turns the wheel by this many rows (positive: later items) with a finger drag; it shows five rows. */
    public static void turn(LoopView wheel, int rows) {
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        drag(wheel, x, y, x, y - rows * wheel.getHeight() / 5f);
    }

    /** A finger put down, moved and held still before it lifts, so that nothing flings. */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        touch(view, down, down, MotionEvent.ACTION_DOWN, x1, y1);
        touch(view, down, down + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2f, (y1 + y2) / 2f);
        touch(view, down, down + 100, MotionEvent.ACTION_MOVE, x2, y2);
        touch(view, down, down + 1000, MotionEvent.ACTION_MOVE, x2, y2);
        touch(view, down, down + 1000, MotionEvent.ACTION_UP, x2, y2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void touch(View view, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
