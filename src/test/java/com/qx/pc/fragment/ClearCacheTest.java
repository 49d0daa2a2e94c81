/*
 * Checks the settings tab's clear-cache row. Two files, one of them in a subfolder, are written
 * under the lyrics folder and the row is tapped. The test expects the toasted size, a folder that
 * still exists but is empty, and the subfolder gone.
 */
package com.qx.pc.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qx.pc.BaseApplication;
import com.qx.pc.Host;
import com.qx.pc.R;
import com.qx.pc.ui.MainActivity;
import com.qx.pc.util.CacheUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Clear cache deletes the files under the lyrics folder and toasts their size. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ClearCacheTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
        // Pointing CacheUtils at the lyrics folder makes the files written below the ones that are
        // measured and deleted.
        CacheUtils.cacheRoot = BaseApplication.lrcDirPath; // set once per process, when first used
    }

    @Test
    public void clearCacheDeletesLyricFilesAndToastsKb() throws Exception {
        File lrc = new File(BaseApplication.lrcDirPath);
        File sub = new File(lrc, "old");
        sub.mkdirs();
        Files.write(new File(lrc, "小星星(c1).lrc").toPath(), new byte[3000]);
        Files.write(new File(sub, "a.lrc").toPath(), new byte[2200]);
        MainActivity main = CourseListFragmentTest.openMain("teacher3", "pw3333");
        main.findViewById(R.id.fragment_mine_linear_layout).performClick();
        Host.idle();
        main.findViewById(R.id.settings_cache_layout).performClick();
        // 3000 plus 2200 bytes is 5200, shown as 5, so the size is given in whole kilobytes
        // rounded down, whether a kilobyte is taken as 1000 or 1024 bytes.
        assertEquals("已清除5KB", Host.toast());
        assertTrue(lrc.isDirectory());
        assertEquals(0, lrc.list().length);
        assertFalse(sub.exists());
    }
}
