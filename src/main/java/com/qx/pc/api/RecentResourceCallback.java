/*
 * Reacts to the state code of a recent-resource reply without reading any data from it: 100
 * reports an empty result, 108 hands off to BaseApplication's handleLoginExpired, and 112 fails
 * with a fixed message.
 */
package com.qx.pc.api;

import com.qx.pc.BaseApplication;
import com.qx.pc.util.LogUtils;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class RecentResourceCallback implements CommonCallback<String> {

    final ApiServiceImpl service;
    final ResultCallback callback;

    RecentResourceCallback(ApiServiceImpl service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    public void handleRecentResource(String jsonString) {
        LogUtils.logError("getRecentResource=" + jsonString);
        String[] codes = ResponseParser.parseState(jsonString);
        // When the reply has no usable state, or the state is any other value, the caller's
        // callback is not called.
        if (codes != null) {
            switch (Integer.parseInt(codes[0])) {
                case 100:
                    callback.onResult("");
                    break;
                case 108:
                    // The caller's callback gets nothing in this case; handleLoginExpired takes
                    // over.
                    BaseApplication.getInstance().handleLoginExpired();
                    break;
                case 112:
                    callback.onFailure("", "异地登录了");
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String result) {
        handleRecentResource(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
