/*
 * Acknowledges update-history replies: every reply that arrives is logged and reported to the
 * caller as an empty success string, while transport errors are logged only.
 */
package com.qx.pc.api;

import com.qx.pc.util.LogUtils;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class UpdateHistoryCallback implements CommonCallback<String> {

    final ApiServiceImpl service;
    final ResultCallback callback;

    UpdateHistoryCallback(ApiServiceImpl service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }


    /**
     * Nothing in jsonString is parsed, so even an error state from the server counts as success.
     */
    public void handleUpdateHistory(String jsonString) {
        LogUtils.logError("getSongtResource=" + jsonString);
        callback.onResult("");
    }

    @Override
    public void onSuccess(String result) {
        handleUpdateHistory(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtils.logError(ex.toString());
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
