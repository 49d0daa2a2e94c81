/*
 * Handles the scan request's reply for ScanFragment. On success it logs the result and starts a
 * querySource request with the stored login code, and ScanResultCallback receives that reply; on
 * failure it shows a toast saying the code cannot be recognised.
 */
package com.qx.pc.fragment;

import com.qx.pc.BaseApplication;
import com.qx.pc.api.ResultCallback;
import com.qx.pc.util.LogUtils;
import com.qx.pc.util.ToastUtils;

class ScanCodeCallback implements ResultCallback<String> {

    final ScanFragment fragment;

    ScanCodeCallback(ScanFragment fragment) {
        this.fragment = fragment;
    }



    @Override public void onResult(String result) {
        LogUtils.logError("success====" + result);
            // The result string is not used; the stored login code is sent instead, and the new
            // request is kept on the fragment in bookRequest.
            fragment.bookRequest = fragment.apiClient.querySource(BaseApplication.loginInfo.getLoginCode(), new ScanResultCallback(this));

    }

    @Override public void onFailure(String code, String msg) {
        ToastUtils.showToast(fragment.context, "不能识别该二维码");
        LogUtils.logError("fail====");
    }
}
