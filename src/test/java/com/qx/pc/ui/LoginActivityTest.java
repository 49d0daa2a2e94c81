/*
 * Drives the login screen under Robolectric. Each test starts Host, replaces the static
 * BaseApplication.loginInfo and launches LoginActivity. It then types into both fields and clicks
 * the login button through attempt. Results are read from the toast, the button's clickable state,
 * the next started intent and the loginInfo that a successful login fills. Because loginInfo is
 * static and outlives the activity, setUp must replace it before every launch, so that a profile
 * left by an earlier test cannot satisfy these assertions.
 */
package com.qx.pc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.qx.pc.ApiUrls;
import com.qx.pc.BaseApplication;
import com.qx.pc.Host;
import com.qx.pc.R;
import com.qx.pc.model.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login and its links. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LoginActivityTest {
    LoginActivity login;

    @Before
    public void setUp() throws Exception {
        Host.start();
        BaseApplication.loginInfo = new LoginInfo();
        login = Host.launch(LoginActivity.class, new Intent());
    }

    /**
     * Fills the account and password fields by their view ids and clicks loginButton. Nothing is
     * awaited here, so each caller decides whether to wait for a toast or for the next started
     * intent.
     */
    void attempt(String account, String password) {
        ((EditText) login.findViewById(R.id.activity_login_account_edit_text)).setText(account);
        ((EditText) login.findViewById(R.id.activity_login_password_edit_text)).setText(password);
        login.loginButton.performClick();
    }

    @Test
    public void goodCredentialsReachMainWithTheProfile() throws Exception {
        attempt("teacher1", "123456");
        Intent next = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("王老师", BaseApplication.loginInfo.getNickname());
        assertEquals("阳光幼儿园", BaseApplication.loginInfo.getKindergarten());
        assertTrue(BaseApplication.loginInfo.getAvatar().endsWith("/files/avatar1.png"));
        // The login code is checked only by its length, 32 characters, so any token of that size
        // passes.
        assertEquals(32, BaseApplication.loginInfo.getLoginCode().length());
        // A successful login must finish the login screen, not only start MainActivity above it.
        assertTrue(login.isFinishing());
    }

    /** Every refusal toasts and leaves the button clickable for the next try. */
    @Test
    public void refusalsToastAndKeepTheButton() throws Exception {
        // Each row holds account, password and expected toast. The first three are refused on
        // format: the two-space account is expected to be refused like an empty one. The last two
        // are refused by the server's answer.
        String[][] cases = {
                {"  ", "123456", login.getString(R.string.login_hint)},
                {"teacher1", "", login.getString(R.string.login_hint)},
                {"teacher-1", "123456", login.getString(R.string.username_hint)},
                {"teacher1", "654321", "帐户或密码错误，请重新输入！"},
                {"nobody", "123456", "用户不存在"},
        };
        for (String[] c : cases) {
            // Reset before each try so that Host.toast reports this attempt, not a previous row
            // that may have shown the same message.
            ShadowToast.reset();
            attempt(c[0], c[1]);
            // Both conditions are awaited together because a server refusal arrives
            // asynchronously, and the button must be clickable again after each refusal.
            Host.waitFor(() -> c[2].equals(Host.toast()) && login.loginButton.isClickable());
        }
        System.setProperty("http.proxyPort", "1"); // connected, but the server can't be reached
        ShadowToast.reset();
        attempt("teacher1", "123456");
        Host.waitFor(() -> "服务器异常".equals(Host.toast()) && login.loginButton.isClickable());
        // No wait follows this attempt, so the offline refusal must happen at once, during the
        // click itself.
        Host.offline();
        attempt("teacher1", "123456");
        assertEquals(login.getString(R.string.netword_disconnected), Host.toast());
        assertTrue(login.loginButton.isClickable());
        // None of the refused attempts may have started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void cancellingTheProgressCancelsTheRequest() throws Exception {
        // Holding Host.server's monitor keeps the answer from arriving until the block ends. This
        // makes the cancel certain to happen while the request is still pending.
        synchronized (Host.server) { // the stand-in answers once the cancel is handled
            attempt("teacher1", "123456");
            ShadowDialog.getLatestDialog().cancel();
            Host.idle();
            assertTrue(login.loginRequest.isCancelled());
            assertTrue(login.loginButton.isClickable());
        }
        // Once the monitor is released the answer can arrive. The pause and idle let any late
        // callback run, and the null check then shows that a cancelled request starts nothing.
        Thread.sleep(500);
        Host.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void linksOpenTheirPages() throws Exception {
        // nextStarted is read right after each click, so register and forgot each hold the intent
        // from their own link.
        login.findViewById(R.id.activity_login_register).performClick();
        Intent register = Host.nextStarted();
        login.findViewById(R.id.activity_login_forget_password).performClick();
        Intent forgot = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("注册账号", register.getStringExtra("Title"));
        assertEquals(ApiUrls.registerUrl, register.getStringExtra("Url"));
        assertEquals(WebViewActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals("登录遇到困难", forgot.getStringExtra("Title"));
        assertEquals(ApiUrls.forgetPasswordUrl, forgot.getStringExtra("Url"));
    }
}
