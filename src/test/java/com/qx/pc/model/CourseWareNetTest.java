/*
 * Checks that CourseWareNet survives a Parcel round trip. It is written, the parcel is rewound and
 * read back through CREATOR, and all five fields are compared in one joined string.
 */
package com.qx.pc.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page's courseware passed through a Parcel, as an Intent or Bundle carries it. */
@RunWith(RobolectricTestRunner.class)
public class CourseWareNetTest {
    @Test
    public void comesBackFromAParcelWithItsFields() {
        CourseWareNet sent = new CourseWareNet("c2", "两只老虎", "0", "http://h5.example/c2.wav", "http://h5.example/c2.lrc");
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed because writing leaves the position at the end, where reading
        // would find no data.
        parcel.setDataPosition(0);
        Object back = CourseWareNet.CREATOR.createFromParcel(parcel);
        CourseWareNet got = (CourseWareNet) back;
        assertEquals("c2 两只老虎 0 http://h5.example/c2.wav http://h5.example/c2.lrc", got.getCoursewareId() + " "
                + got.getCoursewareName() + " " + got.getCoursewareType() + " " + got.getSourcePath() + " " + got.getSongPath());
        // Returns the parcel to its pool for reuse.
        parcel.recycle();
    }
}
