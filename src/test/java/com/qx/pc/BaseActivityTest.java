/*
 * Launches AboutActivity and sends it connectivity broadcasts after replacing the active network
 * through the shadow ConnectivityManager, checking the toast count after each broadcast.
 */
package com.qx.pc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qx.pc.ui.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** A screen toasts once per disconnect (NetBroadcastReceiver). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BaseActivityTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void disconnectToastsOnceUntilReconnected() {
        BaseActivity.toastFlag = true;
        AboutActivity screen = Host.launch(AboutActivity.class, new Intent());
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        // Reset after launch, so toasts from startup don't count.
        ShadowToast.reset();
        // Running totals: the first null toasts (1), a second null doesn't (1), reconnecting to
        // Wi-Fi shows none (1), and the next null toasts again (2).
        int[] toasts = {1, 1, 1, 2};
        NetworkInfo[] states = {null, null, wifi, null};
        for (int i = 0; i < states.length; i++) {
            shadowOf(cm).setActiveNetworkInfo(states[i]);
            screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Host.idle();
            assertEquals("change " + i, toasts[i], ShadowToast.shownToastCount());
        }
        // The latest toast's text must be the no_net string.
        assertEquals(screen.getString(R.string.no_net), Host.toast());
    }
}
