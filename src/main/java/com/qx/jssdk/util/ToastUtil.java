/*
 * Reuses one static Toast so each message replaces the current text rather than queueing; the
 * duration is set by whichever method creates it first.
 */
package com.qx.jssdk.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	private static Toast toast;

	public static void show(Context context, CharSequence str) {
		if (toast == null && context != null) {
			toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
		} else {
			toast.setText(str);
		}
		toast.show();
	}

	public static void showLong(Context context, CharSequence str) {
		if (toast == null) {
			toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
		} else {
			toast.setText(str);
		}
		toast.show();
	}
}
