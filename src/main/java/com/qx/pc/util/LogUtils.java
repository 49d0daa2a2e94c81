/*
 * Wraps Android info and error logging, dropping null or empty messages; the untagged variants
 * always log under the fixed tag "TAG".
 */
package com.qx.pc.util;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtils {

    public static void logInfo(String info){
        if (!TextUtils.isEmpty(info)){
            Log.i("TAG",info);
        }
    }

    public static void logInfoTagged(String TAG,String info){
        if (!TextUtils.isEmpty(info)){
            Log.i(TAG,info);
        }
    }

    public static void logError(String info){
        if (!TextUtils.isEmpty(info)){
            Log.e("TAG",info);
        }
    }

}
