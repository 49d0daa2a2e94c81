/*
 * Posted 1500 ms after a download reports completion; its run does nothing.
 */
package com.qx.pc.fragment;

class IdleRunnable implements Runnable {
        final ApkDownloadCallback callback;

        IdleRunnable(ApkDownloadCallback apkDownloadCallback) {
            callback=apkDownloadCallback;
    }

    @Override
    public void run() {
        //nothing to do
    }
}
