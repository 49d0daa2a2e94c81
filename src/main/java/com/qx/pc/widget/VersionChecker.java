/*
 * Builds a JSON POST to the update endpoint carrying the current version, type 5 and a data object
 * whose device fields are all empty strings. It then sends the request through xUtils. The Message
 * is created here and handed to VersionCallback, which fills it and sends it to the given handler.
 */
package com.qx.pc.widget;

import android.os.Handler;
import android.os.Message;

import com.qx.pc.util.LogUtils;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VersionChecker {
    public static void requestUpdate(Handler handler, int version) {
        Message message = new Message();
        RequestParams params = new RequestParams("http://updates.example/up/v2/app/version");
        params.addHeader("Content-Type", "application/json");
        try {
            JSONObject json = new JSONObject();
            json.put("version", version);
            json.put("type", 5);

            JSONObject dataJson = new JSONObject();
            dataJson.put("systemType", "");
            dataJson.put("version", "");
            dataJson.put("deviceToken", "");
            dataJson.put("deviceID", "");

            dataJson.put("systemVersion", "");
            dataJson.put("deviceModel", "");
            dataJson.put("deviceInfo", "");

            json.put("data", dataJson);
            // Marks the body as JSON so it is posted as the raw request content.
            params.setAsJsonContent(true);
            params.setBodyContent(json.toString());
            LogUtils.logError("params====" + params);
            LogUtils.logError("downloadNewVersion请求参数:" + json.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new VersionCallback(message, handler));
    }
}
