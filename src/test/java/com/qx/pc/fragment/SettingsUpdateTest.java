/*
 * Tests the settings tab's update row against versions set on Host.server. checkUpdate sets a
 * latest and a minimum version, taps the row and returns the update dialog once it shows; the
 * tests then press its cancel or confirm button. With latest 2 and minimum 1, cancel closes the
 * dialog; with latest 3 and minimum 2, it does not. A confirmed download ends in a failure toast
 * in both cases.
 */
package com.qx.pc.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.qx.pc.Host;
import com.qx.pc.R;
import com.qx.pc.ui.MainActivity;
import com.qx.pc.util.CacheUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The "me" tab's update row. A downloaded file reaches the installer only if it is a signed APK
 * of this app; the stand-in's app.apk is not, so it is deleted and "下载失败" shows.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SettingsUpdateTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // Clears dialogs left by earlier tests, so latestVersionToasts can assert that none
        // appeared.
        ShadowAlertDialog.reset();
        Host.login("teacher2", "abc123");
        main = Host.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.fragment_mine_linear_layout).performClick();
        Host.idle();
    }

    private AlertDialog checkUpdate(int latest, int min) throws Exception {
        Host.server.setVersions(latest, min);
        // Reset before tapping, so the previous dialog can't satisfy the wait below.
        ShadowAlertDialog.reset();
        main.findViewById(R.id.settings_check_update_layout).performClick();
        // Waits for a dialog that has the update layout's message view, so only the update dialog
        // satisfies the condition.
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.update_message_view) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.update), ((TextView) dialog.findViewById(R.id.update_title_view)).getText());
        // The message begins with the latest version, so checkUpdate(2, 1) expects v2 right after
        // the label.
        assertTrue(((TextView) dialog.findViewById(R.id.update_message_view)).getText().toString().startsWith("版本更新 v" + latest));
        return dialog;
    }

    @Test
    public void latestVersionToasts() throws Exception {
        // Uses the server's versions as set up, under which the check toasts and shows no dialog.
        main.findViewById(R.id.settings_check_update_layout).performClick();
        Host.waitFor(() -> "已经是最新版本".equals(Host.toast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void optionalUpdateCancelClosesAndFailedDownloadToasts() throws Exception {
        AlertDialog dialog = checkUpdate(2, 1);
        dialog.findViewById(R.id.update_cancel_btn).performClick();
        assertFalse(dialog.isShowing());

        dialog = checkUpdate(2, 1);
        // Going offline before confirming makes the download fail at once.
        Host.offline();
        ShadowToast.reset();
        dialog.findViewById(R.id.update_confirm_btn).performClick();
        Host.waitFor(() -> "下载失败".equals(Host.toast()));
        // Only one toast: with no connection, the failure is the only message shown.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void forcedUpdateIgnoresCancelAndRejectsApkOfOtherSignature() throws Exception {
        AlertDialog dialog = checkUpdate(3, 2);
        dialog.findViewById(R.id.update_cancel_btn).performClick();
        // Cancel leaves the forced dialog showing; only confirm closes it.
        assertTrue(dialog.isShowing());
        ShadowToast.reset();
        dialog.findViewById(R.id.update_confirm_btn).performClick();
        assertFalse(dialog.isShowing());
        Host.waitFor(() -> "下载失败".equals(Host.toast()));
        // progress toasts came first: the file was downloaded, then refused by the signature check
        assertTrue(ShadowToast.shownToastCount() > 1);
        // The refused download, whose name carries latest version 3, must be deleted, and no
        // installer activity may be started.
        assertFalse(new File(CacheUtils.pocketRoot + "pocketcourseware3.apk").exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
