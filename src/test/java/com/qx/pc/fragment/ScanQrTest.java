/*
 * Checks the resource tab's scan path. The scan button starts CaptureActivity for a result, the
 * scanned code comes back as RESULT_OK, and the grid then grows from one book to two. Each test
 * runs against its own StubServer, started before it and stopped after it.
 */
package com.qx.pc.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.qx.pc.BaseApplication;
import com.qx.pc.Host;
import com.qx.pc.R;
import com.qx.pc.api.ResultCallback;
import com.qx.pc.model.Book;
import com.qx.pc.model.LoginInfo;
import com.qx.pc.ui.MainActivity;
import com.zxing.activity.CaptureActivity;
import com.zxing.activity.CaptureActivityTest;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stubs.StubServer;

/** The resource tab's scan button, the scanned code sent with scanEWM, the grid refreshed. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ScanQrTest {
    private StubServer own;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // A stand-in of its own: the scan adds a book to teacher1 for good, other tests see the shared one.
        own = StubServer.start(0, new File("stubs/data"));
        // The server is started with port 0 and the port it got is read back from own.port();
        // setting that as the proxy port sends the app's requests to this server.
        System.setProperty("http.proxyPort", "" + own.port());
    }

    @After
    public void tearDown() {
        // Stopping here releases the port even when the test fails.
        own.stop();
    }

    @Test
    public void scannedBookAppearsInGrid() throws Exception {
        Host.login("teacher1", "123456");
        // Clearing the cached books makes the grid load them afresh from this server.
        BaseApplication.books = null;
        MainActivity main = Host.launch(MainActivity.class, new Intent());
        GridView grid = main.findViewById(R.id.book_grid);
        Host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);

        main.findViewById(R.id.btn_search).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        // CaptureActivityTest.scan builds the result that a scan of this code returns, and
        // receiveResult delivers it to MainActivity as if the capture screen had finished.
        Intent result = CaptureActivityTest.scan(started.intent, "QX-EWM-0002");
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);

        // Once the code has been sent, the grid is refreshed and the added book is its second
        // item.
        Host.waitFor(() -> grid.getAdapter().getCount() == 2);
        assertEquals("儿歌第二册", ((Book) grid.getAdapter().getItem(1)).getBookName());
    }
}
