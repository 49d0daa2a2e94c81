/*
 * Tests WebViewActivity through Page, whose activity, web and bridge give the screen, its WebView
 * and the JsBridge. page.answer is compared with the URL that was loaded, or with callback scripts
 * built by js, where q quotes the value. Tests call the WebView shadow's clients directly to
 * simulate loads, titles, links and downloads. They call the bridge to act as the page, and read
 * results from views, started intents and the logs.
 */
package com.qx.pc.ui;

import static com.qx.jssdk.bridge.Page.URL;
import static com.qx.jssdk.bridge.Page.js;
import static com.qx.jssdk.bridge.Page.q;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.qx.jssdk.bridge.Page;
import com.qx.pc.BaseApplication;
import com.qx.pc.Host;
import com.qx.pc.api.ResultCallback;
import com.qx.pc.model.LoginInfo;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The hybrid page, and the bridge calls this screen answers itself (getValue, menus). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WebViewActivityTest {
    /**
     * A page expected to load inside the WebView, unlike the other.example link below.
     */
    static final String URL2 = "http://h5.example/detail.html";

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /**
     * Keeps the last successful result and ignores failures, so waiting on value only ends on
     * success.
     */
    static class Got<T> implements ResultCallback<T> {
        T value;
        public void onResult(T result) { value = result; }
        public void onFailure(String code, String message) { }
    }

    @Test
    public void loadsUrlTitleProgressAndHandsDownloadsOn() throws Exception {
        Page page = new Page();
        WebView web = page.web;
        // Launching the screen must first load URL and show 资源 in the header.
        assertEquals(URL, page.answer());
        assertEquals("资源", page.activity.subtitleText.getText().toString());
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, URL2);
        Host.idle();
        // Following URL2 inside the WebView records it in savedUrl.
        assertEquals(URL2, page.activity.savedUrl);
        // a link to another site opens in the browser, away from the bridge
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/x.html"));
        assertEquals(URL2, shadowOf(web).getLastLoadedUrl());
        assertEquals("http://other.example/x.html", Host.nextStarted().getDataString());
        // The progress bar is hidden once the load callbacks have run.
        assertEquals(View.GONE, page.activity.progressBar.getVisibility());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "儿歌");
        assertEquals("儿歌", page.activity.subtitleText.getText().toString());
        // A download is handed to a VIEW intent for the file's URL rather than fetched by the
        // screen.
        shadowOf(web).getDownloadListener().onDownloadStart("http://h5.example/a.pdf", "", "", "application/pdf", 1);
        Intent view = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://h5.example/a.pdf", view.getDataString());
    }

    @Test
    public void offlineShowsErrorAndATapRetries() throws Exception {
        // Offline at launch, the error layout replaces the WebView and a toast reports the
        // failure.
        Host.offline();
        Page page = new Page();
        assertEquals(View.VISIBLE, page.activity.errorLayout.getVisibility());
        assertEquals(View.GONE, page.web.getVisibility());
        assertEquals("加载失败", Host.toast());
        ConnectivityManager cm = (ConnectivityManager) page.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks wifi as connected, so the tap on the error layout finds a network and reloads URL.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        page.activity.errorLayout.performClick();
        assertEquals(URL, page.answer());
        assertEquals(View.GONE, page.activity.errorLayout.getVisibility());
        // the bridge the retried page gets still reaches this screen
        page.bridge().createMenu("{'menus':[{'title':'收藏','method':'onFav'}]}", "made");
        assertEquals(js("made", true, q("create success")), page.answer());
    }

    @Test
    public void backStepsThroughHistoryThenNeedsTwoPresses() throws Exception {
        Page page = new Page();
        WebViewActivity screen = page.activity;
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Four history entries, URL, URL2, URL, URL2, allow three steps back before nothing is
        // left.
        for (String url : new String[] {URL, URL2, URL, URL2}) {
            shadowOf(page.web).pushEntryToHistory(url); // pages the user went through
        }
        // The header's back with no menus steps from the last URL2 to URL.
        screen.headerLayout.performClick();
        assertEquals(URL, page.web.getUrl());
        page.bridge().createMenu("{'menus':[{'title':'收藏','method':'onFav'},{'title':'分享','method':'onShare'}]}", "made");
        screen.headerLayout.performClick(); // the header's back with two menus
        assertEquals(URL2, page.web.getUrl());
        // true means onKeyDown consumed Back by going back in the page history, here to the first
        // entry.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(URL, page.web.getUrl());
        // At the first entry there is no history left, so one press only toasts and a second press
        // right after finishes the screen.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", Host.toast());
        assertFalse(screen.isFinishing());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sourceListThenSourcePlayPlaysAndRecords() throws Exception {
        BaseApplication.localCourseWares = new ArrayList<>(); // as the recent tab leaves it
        Page page = new Page();
        // sourcePlay sent before any sourceList has nothing to find, so no activity starts.
        page.bridge().getValue("{'data':{'funcType':'sourcePlay','data':{'courseware_id':'c2'}}}", "early");
        Host.idle(); // no list yet: nothing to play
        assertNull(shadowOf(page.activity).getNextStartedActivity());
        Got<LoginInfo> user = new Got<>();
        // Logs in through the screen's manager, so loginInfo carries a login code for recording
        // the track.
        page.activity.manager.login("teacher1", "123456", "", user);
        Host.waitFor(() -> user.value != null);
        String ware = "{'courseware_id':'%s','courseware_name':'%s','courseware_type':'0',"
                + "'source_path':'http://api.host.example/files/%1$s.wav','song_path':'http://api.host.example/files/%1$s.lrc'}";
        page.bridge().getValue("{'data':{'funcType':'sourceList','data':{'coursewareArr':["
                + String.format(ware, "c1", "小星星") + "," + String.format(ware, "c2", "两只老虎") + "]}}}", "listed");
        assertEquals(js("listed", true, q("")), page.answer());
        page.bridge().getValue("{'data':{'funcType':'sourcePlay','data':{'courseware_id':'c2'}}}", "played");
        Intent play = Host.nextStarted();
        assertEquals(SingMainActivity1.class.getName(), play.getComponent().getClassName());
        // position is c2's index in the page's list, 1, and source_path is its wav URL.
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals("http://api.host.example/files/c2.wav", play.getStringExtra("source_path"));
        // This log line marks that the song resource request succeeded. It is matched exactly,
        // leading space included.
        Host.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals(" getSongtResource onSuccess")));
        Got<String> recent = new Got<>();
        // Asks the server for the recent list; once it answers, c2 must head
        // BaseApplication.courseWares, showing the play was recorded.
        page.activity.manager.getLookSource(BaseApplication.loginInfo.getLoginCode(), recent);
        Host.waitFor(() -> recent.value != null);
        assertEquals("c2", BaseApplication.courseWares.get(0).getCoursewareId());
    }

    @Test
    public void createMenuShowsAHeaderTextThatCallsThePageAndDismissHidesIt() throws Exception {
        Page page = new Page();
        page.bridge().createMenu("{'menus':[{'title':'收藏','method':'onFav'}]}", "made");
        assertEquals(js("made", true, q("create success")), page.answer());
        // A single menu shows as the header's timeText with its title. Tapping it calls the menu's
        // method with that title as the value.
        assertEquals("收藏", page.activity.timeText.getText().toString());
        page.activity.timeText.performClick();
        assertEquals(js("onFav", true, q("收藏")), page.answer());
        page.bridge().dismissMenu("{}", "gone");
        // Idling lets the dismiss take effect before the visibility is checked.
        Host.idle();
        assertEquals(View.GONE, page.activity.timeText.getVisibility());
    }
}
