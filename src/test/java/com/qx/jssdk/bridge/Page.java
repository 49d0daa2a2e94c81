/*
 * Launches WebViewActivity with a Title and the page URL as extras and reaches its WebView through
 * the Robolectric shadow: bridge() fetches the object registered as "android", and answer() idles
 * the main looper before reading the last loaded URL. js and q build the expected answers for
 * comparison.
 */
package com.qx.jssdk.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.qx.pc.Host;
import com.qx.pc.R;
import com.qx.pc.ui.WebViewActivity;

/**
 * A hybrid page as the app opens it. The WebView runs no pages here: a page's call is a call of
 * the bridge it was given as window.android, and its answer is the URL the WebView last loaded.
 */
public final class Page {
    public static final String URL = "http://h5.example/list.html";
    public final WebViewActivity activity;
    public final WebView web;

    public Page() {
        activity = Host.launch(WebViewActivity.class, new Intent().putExtra("Title", "资源").putExtra("Url", URL));
        web = activity.findViewById(R.id.webView);
    }

    public JsBridge bridge() {
        return (JsBridge) shadowOf(web).getJavascriptInterface("android");
    }

    /** The page's latest answer, once the posted answers have run. */
    public String answer() {
        Host.idle();
        return shadowOf(web).getLastLoadedUrl();
    }

    public static String js(String callback, boolean success, String data) {
        // Example: js("net", true, q("1")) gives
        // javascript:net('{"status":"success","data":"1"}').
        return "javascript:" + callback + "('{\"status\":\"" + (success ? "success" : "fail") + "\",\"data\":" + data + "}')";
    }

    /** A text as the answers quote it. */
    public static String q(String text) {
        return "\"" + text + "\"";
    }
}
