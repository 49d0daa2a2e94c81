/*
 * Tests the scanner activity by giving its camera's preview callback generated frames instead of
 * real camera images. frame builds an NV21 buffer and draws a ZXing-encoded QR code into it. scan
 * launches CaptureActivity, reads its private "camera" field by reflection, delivers one frame,
 * and asserts that the activity finished with RESULT_OK. scan is public and static so that
 * WebViewQrTest can answer a request the app started. Renaming the activity's camera field breaks
 * both tests here.
 */
package com.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qx.pc.Host;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.util.ReflectionHelpers;

/** The scanner decodes the camera's preview frames. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CaptureActivityTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /** A 640x480 NV21 preview frame (the camera's default size): white, a QR code of text in the centre, if any. */
    public static byte[] frame(String text) throws Exception {
        // A 300-pixel code fits inside both sides of the frame, so the offsets are positive:
        // (640-300)/2 = 170 across and (480-300)/2 = 90 down.
        int w = 640, h = 480, side = 300;
        // NV21 holds w*h luma bytes, followed by w*h/2 interleaved chroma bytes: 307200 + 153600 =
        // 460800 bytes.
        byte[] f = new byte[w * h * 3 / 2];
        Arrays.fill(f, (byte) 255);
        // Setting the chroma plane to 128 gives neutral chroma, so the frame is a grey image whose
        // only content is in the luma.
        Arrays.fill(f, w * h, f.length, (byte) 128);
        if (text != null) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    // Each dark module becomes luma 0 and each light one 255. For example, matrix
                    // cell (0,0) lands at byte 90*640 + 170 = 57770.
                    f[(y + (h - side) / 2) * w + x + (w - side) / 2] = m.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        return f;
    }

    /** Runs the scanner the app started, shows it one frame, and returns its result. */
    public static Intent scan(Intent started, String text) throws Exception {
        // The intent the app started is passed on unchanged, so the scanner runs as the app asked.
        CaptureActivity capture = Host.launch(CaptureActivity.class, started);
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        // Calls the preview callback the activity registered on the camera, with the generated
        // bytes.
        shadowOf(camera).invokePreviewCallback(frame(text));
        // These assertions follow the callback with no idling, so they need decoding, setting the
        // result and finishing to have happened inside that call.
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        return shadowOf(capture).getResultIntent();
    }

    @Test
    public void frameWithCodeReturnsItsText() throws Exception {
        // A plain Intent is enough here, and the decoded text comes back under the extra "result".
        assertEquals("QX-EWM-0003", scan(new Intent(), "QX-EWM-0003").getStringExtra("result"));
    }

    @Test
    public void frameWithoutCodeKeepsScanningUntilPaused() throws Exception {
        // The controller is kept so the test can pause the activity itself later.
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity capture = controller.get();
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        shadowOf(camera).invokePreviewCallback(frame(null));
        // A frame with no code leaves the activity open, with the preview still running, so it can
        // wait for a later frame.
        assertFalse(capture.isFinishing());
        assertTrue(shadowOf(camera).isPreviewing());
        controller.pause();
        // Pausing must release the camera.
        assertTrue(shadowOf(camera).isReleased());
    }
}
