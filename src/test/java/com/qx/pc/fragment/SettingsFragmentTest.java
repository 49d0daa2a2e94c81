/*
 * Tests the settings tab for teacher1: the profile header, the rows that open pages, About with
 * its dial action, and logout. Before each test, setUp logs in, opens MainActivity, taps the mine
 * tab and idles the looper so the tab is shown. click then taps a row and checks the activity it
 * starts.
 */
package com.qx.pc.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.qx.pc.ApiUrls;
import com.qx.pc.BaseApplication;
import com.qx.pc.Host;
import com.qx.pc.R;
import com.qx.pc.ui.AboutActivity;
import com.qx.pc.ui.LoginActivity;
import com.qx.pc.ui.MainActivity;
import com.qx.pc.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;

/** The profile header, the settings links and About, logout. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SettingsFragmentTest {
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.login("teacher1", "123456");
        main = Host.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.fragment_mine_linear_layout).performClick();
        Host.idle();
    }

    /**
     * With a title, it also asserts that the started activity is WebViewActivity with that title
     * and URL; a null title skips those checks for rows that open other screens. It returns the
     * intent so callers can check it further.
     */
    Intent click(int row, String title, String url) throws Exception {
        main.findViewById(row).performClick();
        Intent next = Host.nextStarted();
        if (title != null) {
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(title, next.getStringExtra("Title"));
            assertEquals(url, next.getStringExtra("Url"));
        }
        return next;
    }

    @Test
    public void headerShowsTheLoggedInUser() throws Exception {
        TextView name = main.findViewById(R.id.personal_name_view);
        // The header fills in after the profile request answers, so the test waits for text before
        // comparing.
        Host.waitFor(() -> name.getText().length() > 0);
        assertEquals("王老师", name.getText().toString());
        assertEquals("阳光幼儿园", ((TextView) main.findViewById(R.id.kindergarten_view)).getText().toString());
        assertNotNull(((ImageView) main.findViewById(R.id.personal_head_view)).getDrawable());
    }

    @Test
    public void rowsStartTheirPagesAndAboutDials() throws Exception {
        // The personal and password pages get the login code as a query, while the site row below
        // uses its URL bare.
        String code = "?loginCode=" + BaseApplication.loginInfo.getLoginCode();
        click(R.id.settings_personal_layout, "个人信息", ApiUrls.personalInfoUrl + code);
        click(R.id.settings_password_layout, "密码修改", ApiUrls.updatePasswordUrl + code);
        click(R.id.settings_site_layout, "官网", ApiUrls.siteUrl);
        Intent about = click(R.id.settings_about_layout, null, null);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The About intent is launched by hand so its screen can be inspected; its phone row must
        // start ACTION_DIAL with a tel URI.
        AboutActivity page = Host.launch(AboutActivity.class, about);
        assertEquals("版本号：v1.0",
                ((TextView) page.findViewById(R.id.activity_about_version_text)).getText().toString());
        page.findViewById(R.id.activity_about_phone_layout).performClick();
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }

    @Test
    public void logoutConfirmResetsStateAndShowsLogin() throws Exception {
        // Waits until the books have loaded, so their being null afterwards shows that logout
        // cleared them.
        Host.waitFor(() -> BaseApplication.books != null);
        // Non-default values, so their reset to -1 and false below can be seen.
        BaseApplication.currentCourseIndex = 2;
        BaseApplication.fromRecent = true;
        main.findViewById(R.id.logout_btn).performClick();
        // The logout tap opens a confirmation dialog whose message is R.string.logout; pressing
        // its positive button carries out the logout.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.logout), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen clears the task and MainActivity finishes, so back can't return to the
        // logged-out screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        assertNull(BaseApplication.books);
        assertNull(BaseApplication.userType);
        assertEquals(-1, BaseApplication.currentCourseIndex);
        assertEquals(false, BaseApplication.fromRecent);
    }
}
