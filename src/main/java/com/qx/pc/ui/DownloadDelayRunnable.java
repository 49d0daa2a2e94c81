/*
 * Runnable that DownloadCallback posts 1.5 s after a download reports completion; it holds that
 * callback.
 */
package com.qx.pc.ui;

class DownloadDelayRunnable implements Runnable {
	final DownloadCallback downloadCallback;

	DownloadDelayRunnable(DownloadCallback downloadCallback) {
		this.downloadCallback = downloadCallback;
	}

	@Override
	public void run() {

	}
}
