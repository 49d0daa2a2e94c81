/*
 * Launches SplashActivity with Host online or offline and checks where it goes next. Online, the
 * version answer toasts that the app is current, and login opens only after at least two seconds
 * of wall-clock time. Offline, login must already have been started when launch returns.
 */
package com.qx.pc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qx.pc.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The splash asks for the version and goes on to login. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SplashActivityTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void latestVersionGoesToLoginAfterTwoSeconds() throws Exception {
        long start = System.currentTimeMillis();
        Host.launch(SplashActivity.class, new Intent());
        Intent next = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Measured with the system clock rather than the looper's, so the two-second delay is real
        // time spent inside nextStarted.
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertEquals("已经是最新版本", Host.toast());
    }

    @Test
    public void offlineToastsAndGoesToLoginAtOnce() throws Exception {
        Host.offline();
        SplashActivity splash = Host.launch(SplashActivity.class, new Intent());
        // Read straight from the shadow application with no waiting, which shows the start
        // happened during launch itself.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(splash.getString(com.qx.pc.R.string.no_network_Please_check_the_network_settings), Host.toast());
    }
}
