/*
 * Parses a courseware list reply into BaseApplication.courseWares and reports success with an
 * empty string, or a fixed parse-error message when parsing fails; transport errors pass the
 * exception text as the message.
 */
package com.qx.pc.api;

import com.qx.pc.util.LogUtils;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class LookSourceCallback implements CommonCallback<String> {

    final ApiServiceImpl service;
    final ResultCallback callback;

    LookSourceCallback(ApiServiceImpl service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    public void handleLookSource(String jsonString) {
        LogUtils.logError("getRecentResource=" + jsonString);
        // parseCourseWares returns true for any parsable reply with a state, including states
        // other than 100, so success here does not mean the list was filled.
        if (ResponseParser.parseCourseWares(jsonString)) {
            callback.onResult("");
        } else {
            callback.onFailure("", "解析错误");
        }
    }


    @Override
    public void onSuccess(String result) {
        handleLookSource(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        callback.onFailure("", ex.toString());
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
