/*
 * Gives the current time as a new Date; PhotoSaveTask uses its millisecond value as a file name.
 */
package com.qx.jssdk.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtil {
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd");

	public static Date now() {
		return new Date();
	}
}
