/*
 * Posted 1500 ms after onStarted sees needDownload false; it sets SettingsFragment.needDownload to
 * false.
 */
package com.qx.pc.fragment;

class ResetDownloadFlagRunnable implements Runnable {
        final ApkDownloadCallback callback;

        ResetDownloadFlagRunnable(ApkDownloadCallback apkDownloadCallback) {
            callback=apkDownloadCallback;
    }

    @Override
    public void run() {
        callback.fragment.needDownload = false;
    }
}
