/*
 * Robolectric tests of start-up. Without a saved login, MainActivity leads through the splash
 * screen (ContentActivity with key_fragment 1) to the login form. After login() it starts nothing
 * and shows the merchant's name.
 */
package com.norvalio.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvalio.tool.ui.activity.ContentActivity;
import com.norvalio.tool.ui.activity.MainActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void newUserIsLedFromSplashToLogin() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        Intent splashIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), splashIntent.getComponent().getClassName());
        assertEquals(1, splashIntent.getIntExtra("key_fragment", 0));

        ContentActivity splash = screen(splashIntent);
        // The splash finishes by itself; next() then gives the login screen it started.
        waitFor(splash::isFinishing);
        ContentActivity login = next(splash);
        assertNotNull(login.findViewById(R.id.etUsername));
        assertNotNull(login.findViewById(R.id.etPassword));
    }

    @Test
    public void savedLoginStaysOnHome() throws Exception {
        login("norval01", "abc12345");
        MainActivity main = start(MainActivity.class, new Intent());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("诺瓦咖啡馆", text(main, R.id.main_title));
    }
}
