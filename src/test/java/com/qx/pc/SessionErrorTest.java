/*
 * Checks how the app reacts when the server rejects the login code, and what each
 * ServiceErrorHandler code does. Every test starts from Host.start(); the session tests then make
 * real requests to the server Host provides. assertLoginShown reads the next started activity and
 * the latest toast, so each expected login screen must be checked before the next one is started.
 * A login code becomes unknown to the server in one of two ways: the test sets a code the server
 * never issued, or it logs the same account in again from outside the app.
 */
package com.qx.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.qx.pc.model.LoginInfo;
import com.qx.pc.ui.LoginActivity;
import com.qx.pc.ui.MainActivity;
import com.qx.pc.util.Md5Utils;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** Session errors from the server and ServiceErrorHandler's codes. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SessionErrorTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        app = Host.start();
    }

    /**
     * Passes only if the next started activity is LoginActivity with FLAG_ACTIVITY_CLEAR_TASK set,
     * so the login screen replaces the whole task, and the latest toast equals the given text.
     */
    void assertLoginShown(String toast) throws Exception {
        Intent next = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(toast, Host.toast());
    }

    @Test
    public void codeNeverIssuedShowsLogin() throws Exception {
        BaseApplication.loginInfo = new LoginInfo();
        BaseApplication.loginInfo.setLoginCode("0123456789abcdef0123456789abcdef");
        // the player's previous and next ask with getRecentResource
        ((BaseApplication) app).getApiService().getRecentResource(BaseApplication.loginInfo.getLoginCode(), null);
        // The request above passes a null callback, so its outcome shows only through the login
        // screen and toast that the app itself raises.
        assertLoginShown("用户登录信息失效！");
        // Clears the toast so the next check sees the one MainActivity raises, not the one left by
        // the request above.
        ShadowToast.reset();
        MainActivity main = Host.launch(MainActivity.class, new Intent());
        assertLoginShown("用户登录信息失效！");
        assertTrue(main.isFinishing());
    }

    @Test
    public void replacedCodeResetsStateAndShowsLogin() throws Exception {
        Host.login("teacher1", "123456");
        BaseApplication.books = null;
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        android.widget.TextView nick = main.findViewById(R.id.personal_name_view);
        // Waiting for both the books and the nickname means the screen's first requests, made with
        // the old code, have succeeded before the code is replaced.
        Host.waitFor(() -> BaseApplication.books != null && nick.length() > 0); // the screen's own requests answered
        // A non-default course index, so its reset to -1 below shows that the session state was
        // cleared.
        BaseApplication.currentCourseIndex = 1;
        // the same account logs in on another device
        HttpURLConnection other = (HttpURLConnection) new URL("http://api.host.example/kindergarten/app/login")
                .openConnection();
        other.setDoOutput(true);
        other.getOutputStream().write(("{\"account\":\"teacher1\",\"password\":\"" + Md5Utils.md5("123456") + "\"}")
                .getBytes("UTF-8"));
        // A 200 means the server accepted the second login, while the app still holds the code
        // from the first one.
        assertEquals(200, other.getResponseCode());
        screen.pause().resume(); // the screen comes back and asks again
        assertLoginShown("帐号在其他设备登录！");
        assertNull(BaseApplication.books);
        assertNull(BaseApplication.userType);
        assertEquals(-1, BaseApplication.currentCourseIndex);
        assertTrue(main.isFinishing());
    }

    @Test
    public void serviceErrorCodesToastAndSomeShowLogin() throws Exception {
        ServiceErrorHandler handler = new ServiceErrorHandler((BaseApplication) app);
        handler.onErrorCode(1);
        assertEquals(app.getString(R.string.service_exception_info), Host.toast());
        handler.onErrorCode(4);
        assertEquals(app.getString(R.string.authority_error), Host.toast());
        handler.onErrorCode(2);
        assertEquals(app.getString(R.string.authority_error), Host.toast());
        // Codes 1, 4 and 2 only toast: none of them started an activity, unlike 3 and 5 below.
        assertNull(shadowOf(app).getNextStartedActivity());
        handler.onErrorCode(3);
        assertLoginShown(app.getString(R.string.login_fails));
        handler.onErrorCode(5);
        assertLoginShown(app.getString(R.string.expired));
    }
}
