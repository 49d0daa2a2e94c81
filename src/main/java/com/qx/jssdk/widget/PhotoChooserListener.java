/*
 * Handles taps in the photo chooser: item 0 opens the camera only when external storage is
 * mounted, otherwise shows a toast and leaves the activity open; item 1 opens the album without
 * that check.
 */
package com.qx.jssdk.widget;

import android.content.DialogInterface;
import android.os.Environment;

import com.qx.jssdk.R;
import com.qx.jssdk.util.ToastUtil;

class PhotoChooserListener implements DialogInterface.OnClickListener {
	final PhotoActivity activity;
	PhotoChooserListener(PhotoActivity that) {
		activity = that;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				activity.openCamera();
			} else {
				ToastUtil.show(activity.context,
						activity.context.getString(R.string.cx_jssdk_error_nosdcard));
			}
			break;
		case 1:
			activity.openAlbum();
			break;
		}
	}
}
