/*
 * Robolectric tests that call a WebViewActivity's window.android bridge directly through Page and
 * compare the javascript: URL it answers with. Host.start resets the shared process before each
 * test. Shadows of ConnectivityManager, LocationManager and MediaPlayer set up what the app reads,
 * and Host.nextStarted collects the intents the bridge starts. Expected answers are built with
 * Page.js and q, so a change in the answer format means changing both.
 */
package com.qx.jssdk.bridge;

import static com.qx.jssdk.bridge.Page.URL;
import static com.qx.jssdk.bridge.Page.js;
import static com.qx.jssdk.bridge.Page.q;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.qx.jssdk.util.FileStorage;
import com.qx.pc.BaseApplication;
import com.qx.pc.Host;
import com.qx.pc.ui.LoginActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The page's calls of window.android that JsSdkService answers. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class JsBridgeTest {
    Page page;
    JsBridge bridge;

    @Before
    public void setUp() throws Exception {
        Host.start();
        page = new Page();
        bridge = page.bridge();
    }

    /**
     * Builds getLocation's data for a fix whose speed and accuracy are 0.0, with every value as a
     * string; for example, fix("31.5", "121.25") gives latitude "31.5" and longitude "121.25".
     */
    static String fix(String latitude, String longitude) {
        return "{\"latitude\":\"" + latitude + "\",\"longitude\":\"" + longitude + "\",\"speed\":\"0.0\",\"accuracy\":\"0.0\"}";
    }

    @Test
    public void openUiAndTimeoutTasksGoToTheScreenWithoutAnswer() {
        bridge.openUI("{'ui':'share','data':{}}", "opened");
        bridge.timeoutTaskStart("{'url':'http://h5.example/t'}", "timer");
        bridge.timeoutTaskStop("{}", "timer");
        // None of these three calls answers the page, so the last loaded URL is still the page's
        // own URL.
        assertEquals(URL, page.answer());
    }

    @Test
    public void networkTypeAndVersionInBothForms() {
        ConnectivityManager cm = (ConnectivityManager) page.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network; newInstance takes no type name, so mTypeName is set by
        // reflection.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(wifi);
        bridge.getNetworkType("{}", "net");
        // With Wi-Fi active the type is answered as "1", and after Host.offline as "0".
        assertEquals(js("net", true, q("1")), page.answer());
        Host.offline();
        bridge.getNetworkType("{}", "net");
        assertEquals(js("net", true, q("0")), page.answer());
        bridge.getVersion("ver");
        // The one-argument getVersion answers in its own form, with the number 1.3 unquoted and an
        // empty errMsg; the two-argument form below quotes it inside the usual js shape.
        assertEquals("javascript:ver('{\"status\":\"success\",\"data\":1.3,\"errMsg\":\"\"}')", page.answer());
        bridge.getVersion("{}", "ver2");
        assertEquals(js("ver2", true, q("1.3")), page.answer());
    }

    @Test
    public void postGivesThePageTheServerAnswer() throws Exception {
        bridge.post("{'url':'http://api.host.example/kindergarten/app/feedback','data':{'text':{'type':'text','value':'好'}}}", "sent");
        // post answers later on the main looper, so the test waits for its callback name before
        // comparing.
        Host.waitFor(() -> page.answer().startsWith("javascript:sent"));
        assertEquals(js("sent", true, "{\"state\":\"100\"}"), page.answer());
    }

    @Test
    public void backToLoginResetsTheStateAndOpensLogin() throws Exception {
        // Non-default values, so the asserts below show that BackToLogin reset them to null and
        // -1.
        BaseApplication.userType = "token";
        BaseApplication.currentBookIndex = 2;
        bridge.BackToLogin();
        Intent login = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(BaseApplication.userType);
        assertEquals(-1, BaseApplication.currentBookIndex);
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void makePhoneCallOpensTheDialerWithoutCallPermission() throws Exception {
        // The number must come back as a tel: URI on ACTION_DIAL, which needs no CALL_PHONE grant.
        bridge.makePhoneCall("{'number':'10086'}", "call");
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void getLocationAnswersTheLastKnownFixOrALaterOne() throws Exception {
        ShadowLocationManager locations = shadowOf((LocationManager) page.activity.getSystemService(Context.LOCATION_SERVICE));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.5);
        here.setLongitude(121.25);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        bridge.getLocation("{'type':'wgs84'}", "where");
        assertEquals(URL, page.answer()); // not read without the permission
        // Granting fine location lets the same call read the last known GPS fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        bridge.getLocation("{'type':'wgs84'}", "where");
        assertEquals(js("where", true, fix("31.5", "121.25")), page.answer());
        // With no last known fix the call waits for an update; the simulated one at latitude 30.75
        // answers the "later" callback.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        bridge.getLocation("{'type':'wgs84'}", "later");
        here.setLatitude(30.75);
        locations.simulateLocation(here);
        assertEquals(js("later", true, fix("30.75", "121.25")), page.answer());
    }

    @Test
    public void getLocationWithNoProviderAsksForGps() throws Exception {
        ShadowLocationManager locations = shadowOf((LocationManager) page.activity.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With both providers off, the call fails with the bridge's provider error and opens the
        // location source settings.
        bridge.getLocation("{'type':'wgs84'}", "where");
        assertEquals(js("where", false, q("gps和网络均不可用")), page.answer());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Host.nextStarted().getAction());
    }

    @Test
    public void voiceIsDownloadedPlayedStoppedAndReplayedFromItsFile() throws Exception {
        String voice = "http://api.host.example/files/c1.wav", path = "{'path':'" + voice + "'}";
        // The cached voice is named after the URL's hashCode plus .amr under recordDir; deleting
        // it first forces a download from the server.
        File cached = new File(FileStorage.recordDir + voice.hashCode() + ".amr");
        cached.delete();
        // Registers a 1000 ms duration for the cached file, so ShadowMediaPlayer can play it and a
        // 2 s idle runs past its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The callback argument is two names joined by a comma: the first is answered when
        // playback begins, the second when it ends.
        bridge.playVoice(path, "began,ended");
        Host.waitFor(() -> page.answer().startsWith("javascript:began"));
        assertEquals(js("began", true, q(voice)), page.answer());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(js("ended", true, q(voice)), page.answer());
        // Offline from here on, so every later play has to use the cached file.
        Host.offline();
        // After completeVoice then stopVoice the latest answer is still the "ended" form;
        // completeVoice on its own below answers "done".
        bridge.completeVoice(path, "done");
        bridge.stopVoice(path, "stop");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(js("ended", true, q(voice)), page.answer());
        bridge.completeVoice(path, "done");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(js("done", true, q(voice)), page.answer());
        // A replay while offline still reaches its end callback "over", so the file is played from
        // the cache.
        bridge.playVoice(path, "again,over");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(js("over", true, q(voice)), page.answer());
    }

    @Test
    public void badArgumentsAnswerTheirErrors() throws Exception {
        // Each listed method is called by reflection with the malformed JSON "{" and must fail
        // with its own name followed by the bridge's JSON error text.
        for (String call : new String[] {"openUI", "chooseImage", "previewImage", "completeVoice", "playVoice", "stopVoice",
                "scanQRCode", "getLocation", "makePhoneCall", "post", "createMenu", "getValue"}) {
            JsBridge.class.getMethod(call, String.class, String.class).invoke(bridge, "{", "bad");
            assertEquals(js("bad", false, q(call + " json异常")), page.answer());
        }
        // An empty ui value fails with the ui-parameter error rather than opening anything.
        bridge.openUI("{'ui':'','data':{}}", "ui");
        assertEquals(js("ui", false, q("ui参数不合法")), page.answer());
        // A sourceList whose coursewareArr holds an empty object fails parsing; an unknown
        // funcType fails with its own error.
        bridge.getValue("{'data':{'funcType':'sourceList','data':{'coursewareArr':[{}]}}}", "list");
        assertEquals(js("list", false, q("解析错误")), page.answer());
        bridge.getValue("{'data':{'funcType':'other','data':{'coursewareArr':[]}}}", "other");
        assertEquals(js("other", false, q("funcType参数未知")), page.answer());
    }
}
