/*
 * Robolectric tests of bridge calls that start activities. follow takes the intent the bridge
 * started and launches that activity; the test then acts as camera, album picker, recorder or user
 * by writing files, delivering results or clicking buttons. Answers are read through Page, uploads
 * go to a local HttpServer, and playback uses durations registered with ShadowMediaPlayer.
 */
package com.qx.jssdk.widget;

import static com.qx.jssdk.bridge.Page.js;
import static com.qx.jssdk.bridge.Page.q;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.qx.jssdk.R;
import com.qx.jssdk.bridge.Page;
import com.qx.jssdk.util.FileStorage;
import com.qx.pc.Host;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Random;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import uk.co.senab.photoview.PhotoView;

/** The bridge calls that open a screen of their own (chooseImage, previewImage, startRecord). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BridgeScreensTest {
    Page page;

    @Before
    public void setUp() throws Exception {
        Host.start();
        page = new Page();
    }

    /** Opens the screen the bridge just started, as the system would. */
    static <T extends Activity> T follow(Class<T> type) throws Exception {
        Intent intent = Host.nextStarted();
        // Fails the test when the started activity is of another type, before anything is
        // launched.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Host.launch(type, intent);
    }

    static void writeJpeg(File file) {
        // A blank 40x30 bitmap written as JPEG at quality 90, which gives a small, valid image
        // file.
        write(file, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), Bitmap.CompressFormat.JPEG);
    }

    static void write(File file, Bitmap image, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(format, 90, out);
        } catch (Exception e) {
            // Rethrown as AssertionError, so a failed write fails the test without a throws clause
            // on the lambdas that call it.
            throw new AssertionError(e);
        }
    }

    /** An image of random pixels, which compresses badly. */
    static Bitmap noise(int width, int height) {
        int[] pixels = new int[width * height];
        // The fixed seed 1 gives the same pixels, and so the same file size, on every run.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // The OR sets alpha to fully opaque and keeps the random RGB bits.
            pixels[i] = 0xff000000 | random.nextInt();
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void chooseImageFromTheCameraPassesTheOriginal() throws Exception {
        page.bridge().chooseImage("{'sizeType':'original','sourceType':'camera'}", "picked");
        PhotoActivity photo = follow(PhotoActivity.class);
        Intent capture = shadowOf(photo).getNextStartedActivity();
        // For camera as the source, PhotoActivity starts ACTION_IMAGE_CAPTURE with a file URI in
        // EXTRA_OUTPUT.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File shot = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The photo is written where the camera would write it, then RESULT_OK comes back with no
        // data, as a capture to EXTRA_OUTPUT returns.
        writeJpeg(shot);
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, null);
        // With sizeType original the page gets the captured path unchanged, and PhotoActivity
        // finishes.
        assertEquals(js("picked", true, q(shot.getPath())), page.answer());
        assertTrue(photo.isFinishing());
    }

    /** Picks the file (name plus ext) that write makes from the album for compression; the path the page gets. */
    String pickFromAlbum(String name, String ext, Consumer<File> write) throws Exception {
        page.bridge().chooseImage("{'sizeType':'compressed','sourceType':'album'}", name);
        PhotoActivity photo = follow(PhotoActivity.class);
        Intent pick = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The file is named after the callback name plus ext in the activity's cache dir, so each
        // pick writes a file of its own.
        File chosen = new File(photo.getCacheDir(), name + ext);
        write.accept(chosen);
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        // Compression answers later on the main looper, hence the wait for the callback name.
        Host.waitFor(() -> page.answer().startsWith("javascript:" + name));
        // Extracts the quoted data value; for example,
        // javascript:picked('{"status":"success","data":"/x/a.jpg"}') gives /x/a.jpg.
        return page.answer().replaceAll(".*\"data\":\"(.*)\"}'\\)", "$1");
    }

    @Test
    public void chooseImageFromTheAlbumCompressesIntoThePhotoFolder() throws Exception {
        String saved = pickFromAlbum("picked", ".jpg", BridgeScreensTest::writeJpeg);
        assertTrue(saved, saved.startsWith(FileStorage.photoDir) && saved.endsWith(".jpg"));
        assertTrue(new File(saved).length() > 0);
        // a PNG over the size limit is still saved there: its quality can't be lowered
        saved = pickFromAlbum("big", ".png", f -> write(f, noise(400, 400), Bitmap.CompressFormat.PNG));
        assertTrue(saved, saved.startsWith(FileStorage.photoDir) && saved.endsWith(".png"));
        // 120 * 1024 = 122880 bytes; 400x400 random pixels keep the PNG above that, so the saved
        // file is not brought under 120 KB.
        assertTrue(new File(saved).length() > 120 * 1024);
    }

    @Test
    public void previewImageShowsThePagesAndATapCloses() throws Exception {
        String a = "http://api.host.example/files/book1.png", b = "http://api.host.example/files/book2.png";
        // current names the second URL, so the pager must open at index 1 of 2.
        page.bridge().previewImage("{'urls':['" + a + "','" + b + "'],'current':'" + b + "'}", "shown");
        PhotoShowActivity show = follow(PhotoShowActivity.class);
        HackyViewPager pager = show.findViewById(R.id.photo_frame);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        PhotoView photo = (PhotoView) pager.getChildAt(0);
        // A tap on the photo at (1, 1) must finish PhotoShowActivity.
        photo.getOnViewTapListener().onViewTap(photo, 1, 1);
        assertTrue(show.isFinishing());
    }

    @Test
    public void startRecordSendsTheFileOrCancelDeletesIt() throws Exception {
        page.bridge().startRecord("{}", "recorded");
        RecordActivity record = follow(RecordActivity.class);
        // The recording path is a static of RecordActivity, read by reflection because the test
        // has no other way to reach it.
        String file = ReflectionHelpers.getStaticField(RecordActivity.class, "currentFilePath");
        Files.write(Paths.get(file), "#!AMR recorded voice".getBytes(StandardCharsets.UTF_8)); // what the recorder wrote
        record.findViewById(R.id.btnSend).performClick();
        // Send answers the page with a path under recordDir ending in .amr, and the screen
        // finishes.
        assertTrue(file.startsWith(FileStorage.recordDir) && file.endsWith(".amr"));
        assertEquals(js("recorded", true, q(file)), page.answer());
        assertTrue(record.isFinishing());
        // The page plays the sent file by its id and posts it
        String id = new File(file).getName().replace(".amr", "");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(1000, 0));
        page.bridge().playVoice("{'path':'" + id + "'}", "began,ended");
        Host.waitFor(() -> page.answer().startsWith("javascript:began"));
        assertEquals(js("began", true, q(id)), page.answer());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(js("ended", true, q(id)), page.answer());
        String[] body = new String[1];
        // Port 0 lets the system choose a free port, read back for the post URL below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // Keeps the raw request body, so the test can check that the recorded bytes were
            // uploaded.
            body[0] = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The answer holds a newline, which reaches the page as a backslash and n, as the
            // assert after the post expects.
            byte[] answer = "{\"state\":\n\"100\"}".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, answer.length);
            x.getResponseBody().write(answer);
            x.close();
        });
        server.start();
        try {
            page.bridge().post("{'url':'http://127.0.0.1:" + server.getAddress().getPort() + "/up','data':{'voice':{'type':'file','value':['" + file + "']}}}", "posted");
            Host.waitFor(() -> page.answer().startsWith("javascript:posted"));
        } finally {
            // Stopping in finally frees the port even when waitFor times out.
            server.stop(0);
        }
        assertEquals(js("posted", true, "{\"state\":\\n\"100\"}"), page.answer());
        assertTrue(body[0], body[0].contains("#!AMR recorded voice"));
        // A second recording is cancelled: the file the recorder created must be deleted and
        // nothing answered, so the last answer is still the post's.
        page.bridge().startRecord("{}", "again");
        record = follow(RecordActivity.class);
        File second = new File((String) ReflectionHelpers.getStaticField(RecordActivity.class, "currentFilePath"));
        assertTrue(second.createNewFile()); // what the recorder wrote
        record.findViewById(R.id.btnCancel).performClick();
        assertFalse(second.exists());
        assertEquals(js("posted", true, "{\"state\":\\n\"100\"}"), page.answer()); // nothing sent
    }
}
