/*
 * Drives the web page screen end to end under Robolectric. It launches WebViewActivity with a
 * title and a URL, takes the JsBridge that the page's WebView registered under the name "android",
 * and calls scanQRCode on it as page script would. It then checks that a scanner was started for a
 * result, and answers that request through CaptureActivityTest.scan, which decodes a generated
 * frame. Last, it reads the javascript: URL the WebView loaded. Host.start runs before each test,
 * and Host.idle runs after each result, before the loaded URL is read.
 */
package com.qx.pc.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.qx.jssdk.bridge.JsBridge;
import com.qx.pc.Host;
import com.qx.pc.R;
import com.zxing.activity.CaptureActivity;
import com.zxing.activity.CaptureActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** A page's scanQRCode opens the scanner, and the text comes back through dealQRCode. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WebViewQrTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void pageCallbackGetsScannedText() throws Exception {
        WebViewActivity page = Host.launch(WebViewActivity.class,
                new Intent().putExtra("Title", "扫一扫").putExtra("Url", "http://api.host.example/files/page.html"));
        WebView webView = page.findViewById(R.id.webView);
        // Robolectric returns the object that was passed to addJavascriptInterface under
        // "android". If another type were registered there, the cast would fail the test.
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("android");
        // The first argument is the parameter JSON a page would pass. The second names the page
        // function that receives the answer.
        bridge.scanQRCode("{\"needResult\":\"1\",\"scanType\":\"qrCode\"}", "onScan");

        // Each call removes the oldest recorded start-for-result, so the call further down sees
        // only the second scan's request.
        IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(4, started.requestCode);
        // receiveResult finds the request code from the started intent. scan reuses that same
        // intent to launch the scanner, so any extras the app set reach it.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, CaptureActivityTest.scan(started.intent, "QX-EWM-0003"));
        Host.idle();
        assertEquals("javascript:onScan('{\"status\":\"success\",\"data\":\"QX-EWM-0003\"}')",
                shadowOf(webView).getLastLoadedUrl());
        // quotes and line breaks of the text stay inside the JSON string and the script literal
        bridge.scanQRCode("{\"needResult\":\"1\",\"scanType\":\"qrCode\"}", "onScan");
        started = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, CaptureActivityTest.scan(started.intent, "say \"hi\"\nbye"));
        Host.idle();
        // Trace for the text say "hi", a newline, bye: the JSON turns the quote into \" and the
        // newline into \n. The single-quoted script literal then doubles each backslash, giving
        // \\" and \\n in the URL, and Java source doubles them once more.
        assertEquals("javascript:onScan('{\"status\":\"success\",\"data\":\"say \\\\\"hi\\\\\"\\\\nbye\"}')",
                shadowOf(webView).getLastLoadedUrl());
    }
}
