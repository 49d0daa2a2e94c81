/*
 * Finishes the photo activity when its chooser dialog is cancelled, so no picker runs and no
 * result is reported.
 */
package com.qx.jssdk.widget;

import android.content.DialogInterface;

class PhotoCancelListener implements DialogInterface.OnCancelListener {
	final PhotoActivity activity;
	PhotoCancelListener(PhotoActivity that) {
		activity = that;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
