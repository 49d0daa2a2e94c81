/*
 * Receives the xUtils HTTP response for the version check. It parses status, url, version and
 * remark from the JSON into a Bundle, sets what to 100 on the given Message and sends it to the
 * handler.
 */
package com.qx.pc.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qx.pc.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

final class VersionCallback implements Callback.CommonCallback<String> {

    final Message message;

    final Handler handler;

    VersionCallback(Message message, Handler handler) {
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void onSuccess(String result) {
        parseResponse(result);
    }

    public void parseResponse(String res) {
        LogUtils.logError("闪屏页请求更新结果：" + res);

        try {
            LogUtils.logError("2222222222");
            JSONObject json = new JSONObject(res);
            // Fields that are missing or JSON null keep these defaults: -1 for the numbers and the
            // empty string for the text fields.
            int status = -1, version = -1;
            String downloadUrl = "", remark = "";

            if (!json.isNull("status")) {
                status = json.getInt("status");
            }
            if (!json.isNull("url")) {
                downloadUrl = json.getString("url");
            }
            if (!json.isNull("version")) {
                version = json.getInt("version");
            }
            if (!json.isNull("remark")) {
                remark = json.getString("remark");
            }

            message.what = 100;
            Bundle bundle = new Bundle();
            bundle.putInt("status", status);
            bundle.putString("url", downloadUrl);

            try {
                // The remark arrives URL-encoded and is decoded as UTF-8. UTF-8 is a charset every
                // Java platform must support, so the fallback text in the catch is not reached in
                // practice.
                bundle.putString("remark", URLDecoder.decode(remark, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                bundle.putString("remark", "版本更新:\n" + "*优化部分页面显示效果；\n" + "*优化应用稳定性");
            }

            bundle.putInt("version", version);
            message.setData(bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Any exception from sending is swallowed, so a failed delivery leaves no trace.
            handler.sendMessage(message);
        } catch (Exception e) {

        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // Errors and cancellations are only logged, and no message reaches the handler.
        LogUtils.logError(throwable.toString() + "..............." + isOnCallback);
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        LogUtils.logError("onCancelled=================");
    }

    @Override
    public void onFinished() {

    }
}
