/*
 * Checks that teacher2's two books fill MainActivity's grid, and that tapping one opens
 * WebViewActivity titled with the book's name and pointing at its resource list.
 */
package com.qx.pc.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qx.pc.ApiUrls;
import com.qx.pc.BaseApplication;
import com.qx.pc.Host;
import com.qx.pc.R;
import com.qx.pc.ui.MainActivity;
import com.qx.pc.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The book grid and a book's resource list. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ScanFragmentTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void gridListsTheBooksAndATapOpensItsResourceList() throws Exception {
        Host.login("teacher2", "abc123");
        MainActivity main = Host.launch(MainActivity.class, new Intent());
        GridView grid = main.findViewById(R.id.book_grid);
        // Waits for two child views, not only two items, because the test reads the second row's
        // views below.
        Host.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        // A hidden empty view shows that the non-empty list replaced the placeholder.
        assertEquals(View.GONE, main.findViewById(R.id.search_empty_layout).getVisibility());
        View second = grid.getChildAt(1);
        assertEquals("儿歌第二册", ((TextView) second.findViewById(R.id.book_item_name)).getText().toString());
        // A drawable here means the cover image was set on the row.
        assertNotNull(((ImageView) second.findViewById(R.id.cover)).getDrawable());
        // Position 1 and id 1 tap the second book, b2, whose id goes into the page URL together
        // with the login code.
        grid.performItemClick(second, 1, 1);
        Intent page = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("儿歌第二册", page.getStringExtra("Title"));
        assertEquals(ApiUrls.teacherResourceListUrl + "?loginCode=" + BaseApplication.loginInfo.getLoginCode()
                + "&book_id=b2", page.getStringExtra("Url"));
    }
}
