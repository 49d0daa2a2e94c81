/*
 * Drives MainActivity's recent tab through teacher3's four items. openRecent logs in, taps the
 * recent tab and waits for the list; openMain is also used by ClearCacheTest. Tapping an item must
 * open the player or a web page with the right extras. The playback broadcast must rebuild the
 * adapter with the played row animated, and the receiver must be registered once while the screen
 * is resumed and be gone after destroy.
 */
package com.qx.pc.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.qx.pc.ApiUrls;
import com.qx.pc.BaseApplication;
import com.qx.pc.Host;
import com.qx.pc.R;
import com.qx.pc.service.MusicService;
import com.qx.pc.ui.MainActivity;
import com.qx.pc.ui.SingMainActivity1;
import com.qx.pc.ui.WebViewActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** The recent list (teacher3's history c1, c2, c3 video, c4 without lyrics). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CourseListFragmentTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /** Logs the account in and opens the main screen. */
    public static MainActivity openMain(String account, String password) throws Exception {
        Host.login(account, password);
        return Host.launch(MainActivity.class, new Intent());
    }

    /** Logs teacher3 in and shows the recent tab with its list loaded. */
    public static MainActivity openRecent() throws Exception {
        MainActivity main = openMain("teacher3", "pw3333");
        main.findViewById(R.id.fragment_recent_linear_layout).performClick();
        ListView list = main.findViewById(R.id.course_ware_list);
        // Waiting for a count of 4 means the whole history has arrived, not just an adapter that
        // was set early.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        return main;
    }

    @Test
    public void listTapOnAudioOpensPlayerAndBroadcastReloadsWithItAnimated() throws Exception {
        ListView list = openRecent().findViewById(R.id.course_ware_list);
        shadowOf(list).performItemClick(1);
        Intent player = Host.nextStarted();
        assertEquals(SingMainActivity1.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getBooleanExtra("isRecent", false));
        // Position 1 is the tapped row, and musicList carries 4, the number of items in the list
        // rather than the list itself.
        assertEquals(1, player.getIntExtra("position", -1));
        assertEquals(4, player.getIntExtra("musicList", 0));
        assertEquals("http://api.host.example/files/c2.wav", player.getStringExtra("source_path"));
        assertEquals("http://api.host.example/files/c2.lrc", player.getStringExtra("song_path"));

        // Keeps the old adapter so the wait below passes only once the broadcast has installed a
        // new one.
        ListAdapter before = list.getAdapter();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.palyboradst"));
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter() != before);
        // Idles the main looper six seconds, past the 5 s noted, so work queued for that time has
        // run before the animation is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // starts at uptime 5 s
        ImageView playing = list.getChildAt(1).findViewById(R.id.course_item_play);
        assertTrue(((AnimationDrawable) playing.getDrawable()).isRunning());
        // Only the played row animates: row 0 has no play drawable, while the video row 2 keeps
        // its static play icon.
        assertEquals(null, ((ImageView) list.getChildAt(0).findViewById(R.id.course_item_play)).getDrawable());
        assertEquals(R.drawable.course_audio, icon(list.getChildAt(0).findViewById(R.id.course_item_icon)));
        assertEquals(R.drawable.course_video, icon(list.getChildAt(2).findViewById(R.id.course_item_icon)));
        assertEquals(R.drawable.course_item_play_icon, icon(list.getChildAt(2).findViewById(R.id.course_item_play)));
    }

    @Test
    public void broadcastAfterTheListsWereClearedShowsTheEmptyList() throws Exception {
        MainActivity main = openRecent();
        View empty = main.findViewById(R.id.course_empty_layout);
        BaseApplication.localCourseWares = null; // as logout and the page's BackToLogin leave it
        ShadowToast.reset();
        main.sendBroadcast(new Intent("android.intent.palyboradst"));
        Host.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // No toast: a cleared list ends in the empty view, not in an error message.
        assertNull(Host.toast());
    }

    @Test
    public void playbackReceiverIsRegisteredOnceWhileResumedAndReleasedAfter() throws Exception {
        Host.login("teacher3", "pw3333");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent playback = new Intent("android.intent.palyboradst");
        // One pause and resume must leave exactly one registration, so registering on resume has
        // to be matched by releasing on pause.
        main.pause().resume();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(playback).size());
        // After destroy no receiver matches the action, so none outlives the screen.
        main.pause().stop().destroy();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(playback).size());
    }

    /** The drawable resource a view's background was made from. */
    public static int icon(View v) {
        // Uses Robolectric's shadow to read the resource id the background drawable was created
        // from, so tests can compare icons by resource.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void tapOnVideoOpensVideoPageAndRestartsMusic() throws Exception {
        ListView list = openRecent().findViewById(R.id.course_ware_list);
        // Clears services started earlier, so the stop and start read below are the ones this tap
        // caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        shadowOf(list).performItemClick(2);
        Intent video = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("小兔子乖乖", video.getStringExtra("Title"));
        // The URL carries the current login code and the tapped item's id, c3.
        assertEquals(ApiUrls.playVideoUrl + "?loginCode=" + BaseApplication.loginInfo.getLoginCode()
                + "&courseware_id=c3", video.getStringExtra("Url"));
        // The music service is stopped first and then started again, both times with this action.
        assertEquals("com.jk.service.musicservice",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getAction());
        assertEquals("com.jk.service.musicservice",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
    }
}
