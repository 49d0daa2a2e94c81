/*
 * Exercises the course player SingMainActivity1 and the main screen's play button. setUp registers
 * 12-second media for c1, c2 and c4 with ShadowMediaPlayer. It also resets the static play state
 * in BaseApplication and SingMainActivity1.currentSource, because that state outlives each
 * activity and would leak between tests. play opens the recent list and taps an item. advance
 * moves the main looper's clock so that progress, lyric highlighting and completion happen without
 * real waiting. highlighted finds the lyric row drawn in the highlight colour. Tests that change a
 * user's server history restore it in finally.
 */
package com.qx.pc.ui;

import static com.qx.pc.fragment.CourseListFragmentTest.icon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qx.jssdk.bridge.JsBridge;
import com.qx.pc.ApiUrls;
import com.qx.pc.BaseApplication;
import com.qx.pc.Host;
import com.qx.pc.R;
import com.qx.pc.fragment.CourseListFragmentTest;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The player (SingMainActivity1), opened from the recent list (teacher3: c1, c2, c3
 * video, c4 without lyrics) or from the page, and the main screen's play button.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PlayerTest {
    /**
     * Base of every media and lyric URL. The sources registered in setUp only apply when the
     * player requests exactly these URLs.
     */
    static final String FILES = "http://api.host.example/files/";

    @Before
    public void setUp() throws Exception {
        Host.start();
        for (String f : new String[] {"c1.wav", "c2.wav", "c4.wav"}) {
            // 12000 is the duration in ms, which is why the total time reads 00:12; the 0 is the
            // preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FILES + f),
                    new ShadowMediaPlayer.MediaInfo(12000, 0));
        }
        SingMainActivity1.currentSource = null;
        BaseApplication.playing = true;
        BaseApplication.fromRecent = false;
        BaseApplication.savedPlayMode = 0;
        BaseApplication.currentCoursewareId = "";
        BaseApplication.currentCourseIndex = -1;
    }

    /** Taps the recent list's item and plays it until its lyrics show. */
    static SingMainActivity1 play(int item) throws Exception {
        // The total time and a non-empty lyric list are awaited together, because media
        // preparation and the lyric download finish independently.
        ListView list = CourseListFragmentTest.openRecent().findViewById(R.id.course_ware_list);
        shadowOf(list).performItemClick(item);
        // The tap only starts an intent; Host.launch builds the player from it so the test holds
        // the instance.
        SingMainActivity1 player = Host.launch(SingMainActivity1.class, Host.nextStarted());
        Host.waitFor(() -> player.totalTimeView.getText().equals("00:12") && player.lyricAdapter.getCount() > 0);
        return player;
    }

    static void advance(long ms) {
        // Runs the main-looper tasks due within ms of simulated time; this is how progress updates
        // and completion fire without sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The lyric line shown set apart (orange), -1 if none. */
    static int highlighted(SingMainActivity1 player) {
        ListView lyrics = player.findViewById(R.id.lv_single_lyric);
        for (int i = 0; i < lyrics.getChildCount(); i++) {
            // Child i of the list is adapter position first-visible + i, so the result is still
            // correct after the list has scrolled.
            if (((TextView) lyrics.getChildAt(i)).getCurrentTextColor() == 0xffff6600) {
                return lyrics.getFirstVisiblePosition() + i;
            }
        }
        return -1;
    }

    @Test
    @Config(qualifiers = "h380dp") // three lyric lines fit
    public void playsWithDownloadedLyricsInStep() throws Exception {
        SingMainActivity1 player = play(0);
        // The downloaded lyric file is named from the title and courseware id, here 小星星 and c1.
        assertTrue(new File(BaseApplication.lrcDirPath + "/小星星(c1).lrc").isFile());
        assertEquals("小星星", player.musicNameView.getText().toString());
        assertEquals(5, player.lyricAdapter.getCount());
        advance(5200);
        assertEquals("00:05", player.currentTimeView.getText().toString());
        assertTrue(player.progressBar.getProgress() >= 5000);
        assertEquals(2, highlighted(player));
        advance(5000);
        assertEquals(4, highlighted(player)); // scrolled into view
    }

    @Test
    public void pauseResumeAndSeek() throws Exception {
        SingMainActivity1 player = play(0);
        // The first click pauses and shows the play image. Three seconds later the clock still
        // reads 00:00, so time does not advance while paused.
        player.playButton.performClick();
        Host.idle();
        assertEquals(R.drawable.single_playbtn, icon(player.playButton));
        advance(3000);
        assertEquals("00:00", player.currentTimeView.getText().toString());
        player.playButton.performClick();
        Host.idle();
        assertEquals(R.drawable.single_stop, icon(player.playButton));
        SeekBar bar = player.progressBar;
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 7600, true);
        drag.onStopTrackingTouch(bar);
        advance(600);
        assertEquals("00:08", player.currentTimeView.getText().toString());
        assertEquals(3, highlighted(player));
    }

    @Test
    public void modeCyclesThroughThreeAndBackCloses() throws Exception {
        SingMainActivity1 player = play(0);
        View mode = player.findViewById(R.id.ib_single_show_bg_music);
        // Starting from savedPlayMode 0 set in setUp, each click moves to the next mode: random,
        // then single cycle, then sequence, each with its own toast and icon.
        String[] names = {"随机播放", "单曲循环", "顺序播放"};
        int[] icons = {R.drawable.mode_random, R.drawable.mode_single_cycle, R.drawable.mode_sequence};
        for (int i = 0; i < 3; i++) {
            mode.performClick();
            assertEquals(names[i], Host.toast());
            assertEquals(icons[i], icon(mode));
        }
        // Tapping the title layout closes the player.
        player.findViewById(R.id.title_layout).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void afterPauseNextAndPreviousPlaySkippingTheVideo() throws Exception {
        SingMainActivity1 player = play(0);
        player.playButton.performClick();
        Host.idle();
        // Reads the private service and player fields to keep the paused MediaPlayer, so the test
        // can later check that it reaches END after the track changes.
        MediaPlayer paused = ReflectionHelpers.getField(ReflectionHelpers.getField(BaseApplication.getInstance().musicService, "service"), "player");
        View next = player.findViewById(R.id.iv_single_original_singer);
        // Next from c1 goes to c2, whose lyrics have six lines.
        next.performClick();
        Host.waitFor(() -> player.musicNameView.getText().equals("两只老虎") && player.lyricAdapter.getCount() == 6);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState()); // released, not left behind
        player.lastClickTime = 0; // a click within 1 s of the last one is ignored
        next.performClick();
        // The second next skips the c3 video and lands on c4, which has no lyrics, so the empty
        // view shows its text.
        Host.waitFor(() -> player.musicNameView.getText().equals("拍手歌"));
        assertEquals("暂无歌词", player.lyricEmptyView.getText().toString());
        assertTrue(player.lyricEmptyView.isShown());
        player.lastClickTime = 0;
        // Previous from c4 skips c3 again and returns to c2 at position 1. The stop image shows
        // that it is playing.
        player.findViewById(R.id.iv_single_collection).performClick();
        Host.waitFor(() -> player.musicNameView.getText().equals("两只老虎"));
        assertEquals(1, player.position);
        assertEquals(R.drawable.single_stop, icon(player.playButton));
        player.playButton.performClick();
        Host.idle();
        assertEquals(R.drawable.single_playbtn, icon(player.playButton));
    }

    @Test
    public void newUserPlaysFromThePageRecordsEachTrackAndPauses() throws Exception {
        // Logs in teacher2 and copies that user's live server history, so finally can restore it
        // whatever fails.
        CourseListFragmentTest.openMain("teacher2", "abc123");
        List<Object> history = Host.server.history("teacher2");
        List<Object> saved = new ArrayList<>(history);
        try {
            WebViewActivity page = Host.launch(WebViewActivity.class, new Intent()
                    .putExtra("Title", "资源").putExtra("Url", ApiUrls.teacherResourceListUrl));
            JsBridge bridge = (JsBridge) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("android");
            // %1$s reuses the first argument, the courseware id, in the source path. The single
            // quotes are turned into double quotes before the JSON is sent.
            String item = "{'courseware_id':'%s','courseware_name':'%s','courseware_type':'0','source_path':'"
                    + FILES + "%1$s.wav','song_path':'%s'}";
            // The page's list holds c4 then c2, and sourcePlay for c4 starts the player on the
            // first entry.
            bridge.getValue(("{'data':{'funcType':'sourceList','data':{'coursewareArr':[" + String.format(item, "c4", "拍手歌", "")
                    + "," + String.format(item, "c2", "两只老虎", FILES + "c2.lrc") + "]}}}").replace('\'', '"'), "cb");
            bridge.getValue("{'data':{'funcType':'sourcePlay','data':{'courseware_id':'c4'}}}".replace('\'', '"'), "cb");
            Host.idle();
            SingMainActivity1 player = Host.launch(SingMainActivity1.class, Host.nextStarted());
            // indexOf returning 0 means the server recorded c4 as the most recent item.
            Host.waitFor(() -> player.totalTimeView.getText().equals("00:12") && history.indexOf("c4") == 0);
            player.playButton.performClick(); // a new user's recent list is empty
            Host.idle();
            assertEquals(R.drawable.single_playbtn, icon(player.playButton));
            BaseApplication.localCourseWares = null; // as a failed load leaves it: the page's tracks still change
            player.findViewById(R.id.iv_single_original_singer).performClick();
            Host.waitFor(() -> player.musicNameView.getText().equals("两只老虎") && player.lyricAdapter.getCount() == 6);
            Host.waitFor(() -> history.indexOf("c2") == 0);
            player.lastClickTime = 0;
            player.findViewById(R.id.iv_single_collection).performClick();
            Host.waitFor(() -> player.musicNameView.getText().equals("拍手歌") && history.indexOf("c4") == 0);
            // 12500 ms runs past c4's 12 s length, so c4 completes and the next track in the
            // page's list, c2, plays and is recorded first.
            advance(12500); // its end plays the next
            Host.waitFor(() -> player.musicNameView.getText().equals("两只老虎") && history.indexOf("c2") == 0);
        } finally {
            // The list is restored in place because history is the server's live list for
            // teacher2.
            history.clear();
            history.addAll(saved);
        }
    }

    @Test
    public void completionPlaysTheNext() throws Exception {
        SingMainActivity1 player = play(0);
        // Running past the end of c1 lets completion start c2.
        advance(12500);
        Host.waitFor(() -> player.musicNameView.getText().equals("两只老虎") && player.lyricAdapter.getCount() == 6);
        advance(2100);
        assertEquals(1, highlighted(player));
        // with the recent list cleared the player still goes on and tells the list
        BaseApplication.localCourseWares = null;
        // Cleared first so that only broadcasts sent after the recent list was emptied count.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        advance(10000);
        // The action is matched literally, exactly as the player and list use it.
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "android.intent.palyboradst".equals(i.getAction())));
    }

    // The main screen's play button (MainPlayClickListener).

    @Test
    public void nothingChosenOpensTheEmptyPlayer() throws Exception {
        // With currentCourseIndex left at -1 by setUp, the play button opens SingMainActivity. Its
        // disabled progress bar marks the empty player.
        MainActivity main = CourseListFragmentTest.openMain("teacher3", "pw3333");
        main.findViewById(R.id.blackBtn).performClick();
        Intent empty = Host.nextStarted();
        assertEquals(SingMainActivity.class.getName(), empty.getComponent().getClassName());
        SingMainActivity screen = Host.launch(SingMainActivity.class, empty);
        assertFalse(screen.progressBar.isEnabled());
    }

    @Test
    public void resumesThePlayerOrReportsTheResourceDeleted() throws Exception {
        MainActivity main = CourseListFragmentTest.openRecent();
        shadowOf((ListView) main.findViewById(R.id.course_ware_list)).performItemClick(0);
        // Built with an ActivityController so the test can pause and stop this player later.
        ActivityController<SingMainActivity1> first = Robolectric.buildActivity(SingMainActivity1.class, Host.nextStarted()).setup();
        Host.waitFor(() -> first.get().totalTimeView.getText().equals("00:12"));
        // Plays 3100 ms and then pauses, so the reopened player must show 00:03 and the play
        // image.
        advance(3100);
        first.get().playButton.performClick();
        Host.idle();
        first.pause().stop();
        // The main button must reopen the same track at its paused position.
        main.findViewById(R.id.blackBtn).performClick();
        SingMainActivity1 again = Host.launch(SingMainActivity1.class, Host.nextStarted());
        assertEquals("小星星", again.musicNameView.getText().toString());
        assertEquals(R.drawable.single_playbtn, icon(again.playButton));
        assertEquals("00:03", again.currentTimeView.getText().toString());
        again.playButton.performClick();
        // 1200 ms more from 3100 ms gives 4300 ms, shown as 00:04.
        advance(1200);
        assertEquals("00:04", again.currentTimeView.getText().toString());

        List<Object> history = Host.server.history("teacher3");
        // Removing c1 and sending the refresh broadcast makes the recent list reload with the
        // three remaining items.
        history.remove("c1");
        try {
            main.sendBroadcast(new Intent("android.intent.palyboradst"));
            Host.waitFor(() -> BaseApplication.courseWares.size() == 3);
            main.findViewById(R.id.blackBtn).performClick();
            // The current item c1 is gone, so the button toasts and resets the index to -1.
            assertEquals("当前资源已删除", Host.toast());
            assertEquals(-1, BaseApplication.currentCourseIndex);
            // the paused one was a later item of a list that is now empty
            BaseApplication.courseWares.clear();
            BaseApplication.currentCourseIndex = 1;
            BaseApplication.currentCoursewareId = "c2";
            ShadowToast.reset();
            // The same result is expected when the saved index lies past the end of an empty list.
            main.findViewById(R.id.blackBtn).performClick();
            assertEquals("当前资源已删除", Host.toast());
            assertEquals(-1, BaseApplication.currentCourseIndex);
        } finally {
            // Puts c1 back at the head, so later tests see teacher3's original order.
            history.add(0, "c1");
        }
    }

    @Test
    public void singNewActivityOpensItsScreen() {
        // isRecent is the only extra given, and a visible lyric list is the whole check.
        SingNewActivity screen = Host.launch(SingNewActivity.class, new Intent().putExtra("isRecent", true));
        assertTrue(screen.findViewById(R.id.lv_single_lyric).isShown());
    }
}
