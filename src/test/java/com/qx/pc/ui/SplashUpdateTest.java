/*
 * Covers the splash's update path. updateDialog sets the server's latest and minimum version
 * codes, launches the splash and waits until its AlertDialog has a message view. With the app at
 * versionCode 1, a minimum of 1 makes the update optional and a minimum of 2 forces it.
 * dialogRight acts as cancel and dialogLeft as download. ShadowAlertDialog is reset in setUp, so
 * getLatestAlertDialog cannot return a dialog from an earlier test.
 */
package com.qx.pc.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.widget.TextView;

import com.qx.pc.Host;
import com.qx.pc.R;
import com.qx.pc.util.CacheUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;

/** The splash offers a newer version (status 2 optional, 3 forced), downloads it and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SplashUpdateTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
        ShadowAlertDialog.reset();
    }

    /** The splash's update dialog once the version answer arrived (app versionCode 1). */
    static AlertDialog updateDialog(int latest, int min) throws Exception {
        Host.server.setVersions(latest, min);
        Host.launch(SplashActivity.class, new Intent());
        // The message view is awaited as well as the dialog, so the check runs only once the
        // dialog's content is in place, not merely when the dialog exists.
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.message) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The message must begin with the offered version; for latest 2 that is 版本更新 v2.
        assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().startsWith("版本更新 v" + latest));
        return dialog;
    }

    @Test
    public void optionalUpdateCancelGoesOnToLogin() throws Exception {
        AlertDialog dialog = updateDialog(2, 1);
        dialog.findViewById(R.id.dialogRight).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void forcedUpdateIgnoresCancelAndInstallsDownload() throws Exception {
        AlertDialog dialog = updateDialog(3, 2);
        dialog.findViewById(R.id.dialogRight).performClick();
        // With a forced update, cancel leaves the dialog showing and starts nothing.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialogLeft).performClick();
        assertFalse(dialog.isShowing());
        Intent install = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved under pocketRoot with the latest version code in its name, 3 here,
        // and must match the served file byte for byte.
        File apk = new File(CacheUtils.pocketRoot + "pocketcourseware3.apk");
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/app.apk").toPath()), Files.readAllBytes(apk.toPath()));
        // the installer gets the file through the app's FileProvider, allowed to read it
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the content URI shows the provider answers with the file's display name and its
        // full size.
        try (Cursor file = RuntimeEnvironment.getApplication().getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("pocketcourseware3.apk", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(new File("stubs/data/app.apk").length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertEquals("下载完成", Host.toast());
    }

    @Test
    public void failedDownloadToastsAndGoesOnToLogin() throws Exception {
        AlertDialog dialog = updateDialog(2, 1);
        // Going offline only after the dialog is shown makes the download fail while the version
        // check has already succeeded.
        Host.offline();
        dialog.findViewById(R.id.dialogLeft).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals("下载失败", Host.toast());
    }
}
