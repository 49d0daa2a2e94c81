/*
 * Plain Handler that stores its MusicBinder and adds no message handling.
 */
package com.qx.pc.service;

import android.os.Handler;

class ProgressHandler extends Handler {

	final MusicBinder binder;

	ProgressHandler(final MusicBinder binder) {
		this.binder = binder;
	}

}
