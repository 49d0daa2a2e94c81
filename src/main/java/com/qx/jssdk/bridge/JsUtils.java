/*
 * Shared state and helpers for the bridge: the pathTmp registry of delivered files, request codes,
 * the SDK version, a network type check and a GPS settings prompt.
 */
package com.qx.jssdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.qx.jssdk.util.ToastUtil;

import java.util.HashMap;

public final class JsUtils {
    /**
     * Maps a file id (file name without extension) to its local path. encodeResultForFile fills
     * it, resolveLocalFilePath reads it, and clearData empties it. It is static, so it is shared
     * by every bridge instance.
     */
    public static HashMap<String,String> pathTmp = new HashMap<String,String>();

    public static final String TAG = "jssdk";
    // 图片选择后的请求码
    public static final int SELECT_PIC_KITKAT = 1;

    public static final int SELECT_PIC = 2;

    public static final int CAMERA_PIC = 3;

    public static final int QR_PIC = 4;

    public static final int COMPRESS_COMPLETE = 6;

    public static final int LOCATION_COMPLETE = 8;

    public static final String pathPrefix = "xm://resourceid/";
    public static final float versionCode = 1.3f;

    public static void clearData() {
        pathTmp.clear();
    }

    public static int getNetWorkType(Context context) {

        // 获取手机的连接服务管理器，这里是连接管理器类
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns 1 for a connected Wi-Fi network and 2 for mobile data. It returns 0 when there
        // is no active or connected network, and also for any other connected type name.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (null != info && info.isConnected()) {
            String type = info.getTypeName();
            if(type.equalsIgnoreCase("WIFI")){
                return 1;
            }else if(type.equalsIgnoreCase("MOBILE")){
                return 2;
            }
        }
        return 0;
    }
    /**
     * 提示用户并打开GPS设置界面
     *
     * @param context
     */
    public static final void openGPS(Context context) {
        // 打开手机设置界面
        ToastUtil.show(context, "请开启GPS！");
        // The cast requires context to be an Activity; any other Context throws
        // ClassCastException.
        Intent intent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        ((Activity) context)
            .startActivityForResult(intent, 0);
    }
}
