/*
 * Handles a scan reply by storing the user type through ResponseParser.parseUserType, then reports
 * success with an empty string or a fixed parse-error message; transport errors are logged and
 * passed on as the message.
 */
package com.qx.pc.api;

import com.qx.pc.util.LogUtils;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class ScanSourceCallback implements CommonCallback<String> {

    final ApiServiceImpl service;
    final ResultCallback callback;

    ScanSourceCallback(ApiServiceImpl service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }



    public void handleScanSource(String jsonString) {
        LogUtils.logError("scanSource=" + jsonString);
        // True for any parsable reply with a state key, so a non-100 state still reaches onResult.
        if (ResponseParser.parseUserType(jsonString)) {
            callback.onResult("");
        } else {
            callback.onFailure("", "解析错误");
        }
    }


    @Override
    public void onSuccess(String result) {
        handleScanSource(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtils.logError(ex.toString());
        callback.onFailure("", ex.toString());
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
