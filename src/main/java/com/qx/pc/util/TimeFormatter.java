/*
 * Formats milliseconds as two-digit minutes and seconds, e.g. 125000 becomes "02:05". Hours are
 * dropped because minutes wrap at 60.
 */
package com.qx.pc.util;

public class TimeFormatter {
    public static String formatTime(int mesc) {
        return mesc == 0 ? "00:00" : ((mesc / 1000 / 60) % 60 > 9 ? (mesc / 1000 / 60) % 60 : "0" + (mesc / 1000 / 60) % 60) + ":"
                + ((mesc / 1000) % 60 > 9 ? (mesc / 1000) % 60 : "0" + (mesc / 1000) % 60);
    }
}
