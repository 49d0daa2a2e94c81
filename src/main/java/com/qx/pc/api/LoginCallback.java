/*
 * Handles the login reply. On state 100 it stores the returned login code in the shared
 * BaseApplication.loginInfo and starts the profile request with the same caller callback, so
 * success is reported only by that second request. Other states and transport errors become
 * onFailure with a fixed message.
 */
package com.qx.pc.api;

import android.util.Log;

import com.qx.pc.BaseApplication;
import com.qx.pc.util.LogUtils;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class LoginCallback implements CommonCallback<String> {

    final ApiServiceImpl service;
    final ResultCallback callback;

    LoginCallback(ApiServiceImpl service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    /**
     * parseStateCodes returns null for unparsable JSON or a missing state; codes[2] holds
     * loginCode only when codes[0] is 100.
     */
    public void handleLoginResponse(String jsonString) {
        Log.e("tag", "loginByAccount " + jsonString);
        String[] codes = ResponseParser.parseStateCodes(jsonString);
        if (codes != null) {
            switch (Integer.parseInt(codes[0])) {
                case 100:
                    LogUtils.logError("BaseApplication.mLoginInfo==" + BaseApplication.loginInfo);
                    // BaseApplication.loginInfo must already exist, since it is updated in place
                    // here.
                    BaseApplication.loginInfo.setLoginCode(codes[2]);
                    service.getPersonInfo(BaseApplication.loginInfo.getLoginCode(), callback);
                    break;
                case 101:
                    callback.onFailure("", "服务器异常");
                    break;
                case 104:
                    callback.onFailure("", "用户不存在");
                    break;
                case 105:
                    callback.onFailure("", "帐户或密码错误，请重新输入！");
                    break;
                default:
                    // Any other state fails with an empty status and an empty message.
                    callback.onFailure("", "");
                    break;
            }
        } else {
            callback.onFailure("", "");

        }
    }


    @Override
    public void onSuccess(String result) {
        handleLoginResponse(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.e("tag", ex.toString());
        callback.onFailure("", "服务器异常");
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
