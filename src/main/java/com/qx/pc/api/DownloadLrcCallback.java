/*
 * Relays a finished file download to the caller: the saved File on success, a fixed failure
 * message on error; cancellation and completion are ignored.
 */
package com.qx.pc.api;

import com.qx.pc.util.LogUtils;

import java.io.File;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class DownloadLrcCallback implements CommonCallback<File> {

    final ApiServiceImpl service;
    final ResultCallback callback;

    DownloadLrcCallback(ApiServiceImpl service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }


    /**
     * Only reached from onSuccess, so f is the file xUtils has already saved.
     */
    public void handleDownload(File f) {
        LogUtils.logError("downLoadLrc " + f.getAbsolutePath());
        callback.onResult(f);

    }


    @Override
    public void onSuccess(File result) {
        handleDownload(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtils.logError("downLoadLrc==" + ex.getMessage());
        // The status is always empty; the exception text goes only to the log.
        callback.onFailure("", "downLoadLrc ERR");
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
