/*
 * Posted by DownloadCallback.onStarted, it clears the splash activity's allowNext flag 1.5 s
 * later.
 */
package com.qx.pc.ui;

class DownloadResetRunnable implements Runnable {
	final DownloadCallback downloadCallback;

	DownloadResetRunnable(DownloadCallback downloadCallback) {
		this.downloadCallback = downloadCallback;
	}

	@Override
	public void run() {
		downloadCallback.activity.allowNext = false;
	}
}
