/*
 * Reuses one Toast, so each message replaces the current text. Its duration is fixed when it is
 * created, so showLongToast after showToast stays short.
 */
package com.qx.pc.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	private static Toast toast = null;

	public static void showToast(Context context, CharSequence text) {
		// With no Toast yet and a null context, nothing is shown.
		if (toast == null && context != null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else if (context != null) {
			toast.setText(text);
		}
		if (toast != null) {
			toast.show();
		}
	}

	public static void showLongToast(Context context, CharSequence text) {
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		} else {
			toast.setText(text);
		}
		toast.show();
	}
}
