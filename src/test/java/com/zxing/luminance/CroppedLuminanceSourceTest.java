/*
 * Checks CroppedLuminanceSource on a 6x4 frame whose bytes equal their own index, so every
 * expected byte shows which frame position it came from.
 */
package com.zxing.luminance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scan box cut out of a frame wider than it is high: rows step by the frame's width. */
@RunWith(RobolectricTestRunner.class)
public class CroppedLuminanceSourceTest {
    @Test
    public void cropsRowsAndMatrixOfNonSquareFrame() {
        byte[] data = new byte[6 * 4];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        // The arguments are the frame width and height 6 and 4, then a box with left 2, top 1,
        // width 3 and height 2. Box row 1 is therefore frame row 2, columns 2 to 4: 12+2 = 14
        // through 16.
        CroppedLuminanceSource box = new CroppedLuminanceSource(data, 6, 4, 2, 1, 3, 2);
        assertArrayEquals(new byte[] {14, 15, 16}, box.getRow(1, null));
        assertArrayEquals(new byte[] {8, 9, 10, 14, 15, 16}, box.getMatrix());
        Bitmap grey = box.renderCroppedGreyscaleBitmap();
        // Pixel (0,1) takes byte 14, which is 0x0e, as an opaque grey.
        assertEquals(0xff0e0e0e, grey.getPixel(0, 1));
        assertEquals(0xff0a0a0a, grey.getPixel(2, 0));
        // A box of one full-width row at top 2 gives frame bytes 12 to 17.
        CroppedLuminanceSource rows = new CroppedLuminanceSource(data, 6, 4, 0, 2, 6, 1);
        assertArrayEquals(new byte[] {12, 13, 14, 15, 16, 17}, rows.getMatrix());
    }
}
