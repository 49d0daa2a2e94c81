/*
 * Checks MainActivity's three bottom tabs and its Back handling, after Host logs in teacher2. The
 * tab helper clicks a tab and idles so the fragment change takes effect. It then checks the
 * visibility of every fragment, the sub-title, the header's right icon and play button, and the
 * drawable resource each tab icon was created from.
 */
package com.qx.pc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.qx.pc.Host;
import com.qx.pc.R;
import com.qx.pc.fragment.CourseListFragment;
import com.qx.pc.fragment.ScanFragment;
import com.qx.pc.fragment.SettingsFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The main screen's tabs and its double Back. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MainActivityTest {
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.login("teacher2", "abc123");
        main = Host.launch(MainActivity.class, new Intent());
    }

    /**
     * Returns the resource id that the view's background drawable was created from, so that
     * backgrounds can be compared directly with R.drawable ids.
     */
    int bg(int id) {
        return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Clicks a tab and checks the fragment shown, the title and the header and tab icons. */
    void tab(int tab, Class<? extends Fragment> shown, String title, int right, int play, int... icons) {
        main.findViewById(tab).performClick();
        Host.idle();
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // All three fragments stay in the manager and switching only changes which one is visible,
        // so the count is always 3 and exactly the chosen class is visible.
        assertEquals(3, fragments.size());
        for (Fragment f : fragments) {
            // The fragment's class name is the failure message, naming the one whose visibility
            // was wrong.
            assertEquals(f.getClass().getSimpleName(), f.getClass() == shown, f.isVisible());
        }
        assertEquals(title, ((TextView) main.findViewById(R.id.sub_title)).getText().toString());
        assertEquals(right, bg(R.id.right));
        assertEquals(play, main.findViewById(R.id.blackBtn).getVisibility());
        // icons must hold the resource, recent and mine icons in that order; passing fewer than
        // three throws ArrayIndexOutOfBoundsException.
        assertEquals(icons[0], bg(R.id.fragment_resource_icon_image_view));
        assertEquals(icons[1], bg(R.id.fragment_recent_icon_image_view));
        assertEquals(icons[2], bg(R.id.fragment_mine_icon_image_view));
    }

    @Test
    public void tabsShowTheirFragmentAndIcons() {
        // The order recent, mine, resource ends on the resource tab, so every tab is checked after
        // switching from another tab rather than in its starting state.
        tab(R.id.fragment_recent_linear_layout, CourseListFragment.class, "最近", R.drawable.title_calendar_selector,
                View.VISIBLE, R.drawable.icon_resource_normal, R.drawable.icon_recent_pressed, R.drawable.icon_mine_normal);
        tab(R.id.fragment_mine_linear_layout, SettingsFragment.class, "我", R.drawable.icon_mine_normal,
                View.GONE, R.drawable.icon_resource_normal, R.drawable.icon_recent_normal, R.drawable.icon_mine_pressed);
        tab(R.id.fragment_resource_linear_layout, ScanFragment.class, "资源", R.drawable.icon_resource_normal,
                View.VISIBLE, R.drawable.icon_resource_pressed, R.drawable.icon_recent_normal, R.drawable.icon_mine_normal);
    }

    @Test
    public void secondBackWithinTwoSecondsMovesTheTaskBack() {
        // The first Back neither finishes the activity nor moves the task. A second press right
        // after it, well inside two seconds, moves the task back while the activity keeps running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }
}
