/*
 * Parses a profile reply through ResponseParser.parseUserInfo and hands the filled shared
 * LoginInfo to the caller. A null result, from an unparsable reply or the session states, fails
 * with a fixed message; an unexpected state arrives as ApiException and goes both to the service's
 * ErrorCodeListener and, as the status string, to the caller.
 */
package com.qx.pc.api;

import com.qx.pc.model.LoginInfo;
import com.qx.pc.util.LogUtils;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class UserInfoCallback implements CommonCallback<String> {

    final ApiServiceImpl service;
    final ResultCallback callback;

    UserInfoCallback(ApiServiceImpl service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }


    public void handleUserInfo(String jsonString) {
        LogUtils.logError("getUserInfo=" + jsonString);
        try {
            LoginInfo info = ResponseParser.parseUserInfo(jsonString);
            if (info != null) {
                callback.onResult(info);
            } else {
                callback.onFailure("", "获取信息失败");
            }
        } catch (ApiException e) {
            // The listener may be null, so it is notified only when set.
            if (service.listener != null) {
                service.listener.onErrorCode(e.getCode());
            }
            callback.onFailure("" + e.getCode(), "获取信息失败");
        }
    }

    @Override
    public void onSuccess(String result) {
        handleUserInfo(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtils.logError(ex.toString());
        callback.onFailure("", "获取信息失败");
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
