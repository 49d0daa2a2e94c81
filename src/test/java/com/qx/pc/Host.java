/*
 * Prepares the shared Robolectric process before each test. It starts StubServer once and routes
 * HTTP to it with proxy properties, mounts external storage, and points BaseApplication and
 * CacheUtils paths at this test's storage. It then binds MusicService and drains the main looper
 * and the started-activity queue. The other helpers drive the main looper: idle runs what is
 * queued, waitFor polls until a condition holds, and nextStarted, login and offline build on them.
 */
package com.qx.pc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;

import com.qx.pc.api.ResultCallback;
import com.qx.pc.model.LoginInfo;
import com.qx.pc.service.MusicService;
import com.qx.pc.util.CacheUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/**
 * Does the phone's part before the app's code runs: the server stand-in behind the proxy
 * properties, external storage mounted, and MusicService bound as Android binds it. Test classes
 * carry @LazyApplication(LazyLoad.ON) so that the application is created here, after that.
 */
public final class Host {
    /**
     * Created on the first start and reused by later tests in the same process.
     */
    public static StubServer server;

    public static Application start() throws Exception {
        if (server == null) {
            server = StubServer.start(0, new File("stubs/data"));
        }
        // Reset on every start, so one test's version settings don't carry into the next.
        server.latestVersion = 1;
        server.minVersion = 1;
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The app's HTTP goes through a proxy on localhost at the server's port; offline later
        // sets port 1, so the same requests fail.
        System.setProperty("http.proxyPort", "" + server.port());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // One process each run: the storage paths are prefixed once, in onCreate.
        Field musicDir = BaseApplication.class.getDeclaredField("musicDirName");
        // musicDirName is private, so reflection sets it.
        musicDir.setAccessible(true);
        musicDir.set(null, "/mymusic");
        BaseApplication.lrcDirPath = "/lrc";
        Application app = RuntimeEnvironment.getApplication();
        // Each test has external storage of its own, which CacheUtils reads once a process.
        CacheUtils.sdcardRoot = Environment.getExternalStorageDirectory() + File.separator;
        CacheUtils.pocketRoot = CacheUtils.sdcardRoot + "pocket" + File.separator;
        Intent bind = new Intent("com.jk.service.musicservice").putExtra("path", "");
        // Builds and creates the service, then takes the binder it returns for a bind with this
        // intent.
        IBinder binder = Robolectric.buildService(MusicService.class, bind).create().get().onBind(bind);
        // From here on, binds to MusicService receive this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), binder);
        // Building the service ran the application's own bind, which got no binder then: bind its
        // connection again, as Android would have connected it.
        app.bindService(bind.setPackage(app.getPackageName()), ((BaseApplication) app).musicConnection,
                Context.BIND_AUTO_CREATE);
        // Answers to an earlier test's requests land on the shared main looper: let them pass first.
        for (int i = 0; i < 10; i++) {
            // Sleeping between idles gives answers from other threads time to be posted: 10 rounds
            // of 30 ms wait about 300 ms.
            Thread.sleep(30);
            idle();
        }
        ShadowToast.reset();
        // Empties the started-activity queue, so nextStarted sees only this test's starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        return app;
    }

    /** No network: none reported, and the server unreachable. */
    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Port 1 normally has no listener, so connections through the proxy fail.
        System.setProperty("http.proxyPort", "1");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (requests answer on it), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Example: a condition that becomes true after three 20 ms rounds returns after four idles
        // in total; one still false after 10000 ms throws.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }

    /** The next activity the app started, waited for. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // The lambda keeps the intent it pulls, because getNextStartedActivity takes it off the
        // queue and a second call would not return it.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs in as the login screen does (login, then personMessage); BaseApplication.loginInfo is filled after. */
    public static void login(String account, String password) throws InterruptedException {
        BaseApplication.loginInfo = new LoginInfo();
        boolean[] done = new boolean[1];
        ((BaseApplication) RuntimeEnvironment.getApplication()).getApiService().login(account, password, "host",
                new ResultCallback<LoginInfo>() {
                    public void onResult(LoginInfo info) { done[0] = true; }
                    // Any login failure fails the test with the server's message.
                    public void onFailure(String status, String message) { throw new AssertionError(message); }
                });
        // Blocks until onResult runs, at most 10 s.
        waitFor(() -> done[0]);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs the activity through create, start, postCreate and resume, and makes it
        // visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
