/*
 * Carries out the native side of the page's JS SDK calls: each public method takes the page's
 * arguments and usually a callbackId, then starts an activity, queries location, downloads or
 * plays audio, posts a request or passes the call to the CustomMenusListener. Results go back
 * through JsDispatcher.startHtml4Data with the callbackId and a success flag, either at once or
 * later from a listener or download callback. State persists between calls: the location manager
 * and pending location callbackId, the scan callbackId and scan status, and the menu listener. The
 * menu, value, UI and timeout calls can only succeed after setCustomMenusListener has been called.
 */
package com.qx.jssdk.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.qx.jssdk.menu.CustomMenusListener;
import com.qx.jssdk.menu.MenuItem;
import com.qx.jssdk.util.AudioHelper;
import com.qx.jssdk.util.FileStorage;
import com.qx.jssdk.util.ProgressDialogUtil;
import com.qx.jssdk.util.ToastUtil;
import com.qx.jssdk.widget.PhotoActivity;
import com.qx.jssdk.widget.PhotoShowActivity;
import com.qx.jssdk.widget.RecordActivity;
import com.zxing.activity.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public final class JsSdkService {

    /**
     * Used to start activities and to check permissions; scanQRCode casts it to Activity, so that
     * call needs an Activity context.
     */
    private Context context;
    private CustomMenusListener customMenuListener;
    /**
     * Created on the first getLocation call; clearData removes updates only once it exists.
     */
    private LocationManager locationManager = null;
    /**
     * Set by scanQRCode and answered later by dealQRCode; each new scan replaces it.
     */
    private String scanCallbackId = null;
    /**
     * Parsed from scanQRCode's needResult; when it is 0, dealQRCode sends nothing back.
     */
    private int scanStatus = 1;
    /**
     * The pending getLocation callbackId, read by answerLocation when it replies, so a newer
     * getLocation call also redirects fixes from updates registered earlier.
     */
    String callbackId = null;
    /**
     * One listener shared by every getLocation call, so requestLocationUpdates and clearData's
     * removeUpdates refer to the same object.
     */
    LocationListener locationListener = new LocationUpdateListener(this);

    public JsSdkService(Context mContext) {
        this.context = mContext;
    }


    /**
     * 拍照或从相册获取图片
     *
     * @param sizeType
     * @param sourceType
     * @param parameter
     */
    public void chooseImage(String sizeType, String sourceType, String parameter) {
        // With a null context the call does nothing; otherwise the page's method name and both
        // types reach PhotoActivity as extras, and no reply is sent from here.
        if (context != null) {
            Intent intent = new Intent(context, PhotoActivity.class);
            // SINGLE_TOP reuses a PhotoActivity already at the top of the stack instead of
            // stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("method", parameter);
            intent.putExtra("sizeType", sizeType);
            intent.putExtra("sourceType", sourceType);
            context.startActivity(intent);
        }
    }

    public void clearData() {
        // Removal runs only after getLocation has created the manager and while fine or coarse
        // location permission is granted.
        if (locationManager != null && (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            locationManager.removeUpdates(locationListener);
        }
    }

    public void completeVoice(final String serverId, final String callbackId) {
        ToastUtil.showLong(context, "开始播放...");
        // 如果前面已经播放过该音频则使用之前下载的缓存音频文件
        String pathString = JsUtils.pathTmp.get(serverId);
        if (TextUtils.isEmpty(pathString)) {
            pathString = serverId;
        }
        // The cache name is the hashCode of the mapped path, or of serverId itself when unmapped,
        // plus ".amr", so one source always maps to one file; e.g. a path whose hashCode is -123
        // gives recordDir followed by "-123.amr".
        String tmpFilePath = FileStorage.recordDir + pathString.hashCode() + ".amr";
        File file = new File(tmpFilePath);
        // A cached file is played at once; otherwise it is downloaded to that same path, and the
        // rest is left to VoiceDownloadCallback, built with the same serverId and callbackId.
        if (file.exists()) {
            AudioHelper.play(tmpFilePath, new CachedVoiceCompletion(this, serverId, callbackId));
        } else {
            final RequestParams params = new RequestParams(pathString);
            // With no resume and no renaming, the file is saved exactly at tmpFilePath, which the
            // next call checks for.
            params.setAutoResume(false);
            // 设置是否根据头信息自动命名文件
            params.setAutoRename(false);
            params.setSaveFilePath(tmpFilePath);
            params.setCancelFast(true);
            x.http().get(params, new VoiceDownloadCallback(this, serverId, callbackId));
        }

    }

    public void createMenu(ArrayList<MenuItem> arrayList, String callbackId) {
        // Without a listener the page gets a failure straight away and no menu is shown.
        if (customMenuListener == null) {
            JsDispatcher.startHtml4Data("android 展示菜单的接口未初始化", callbackId, false);
            Log.e("jssdk", "customMenusListener can not be null");
        } else {
            customMenuListener.notifyMenus(arrayList, callbackId);
        }

    }

    /**
     * Receives the decoded scan text and answers the callbackId saved by the last scanQRCode,
     * unless that call passed needResult 0.
     */
    public void dealQRCode(final String msg) {
        if (scanStatus != 0) {
            JsDispatcher.startHtml4Data(msg, scanCallbackId, true);
        }
    }


    /**
     * Same listener check as createMenu; the listener receives only the callbackId.
     */
    public void dismissMenu(String callbackId) {
        if (customMenuListener == null) {
            JsDispatcher.startHtml4Data("android 展示菜单的接口未初始化", callbackId, false);
            Log.e("jssdk", "customMenusListener can not be null");
        } else {
            customMenuListener.notifyStatus(callbackId);
        }
    }

    /** Gives the page's pending getLocation call this fix. */
    void answerLocation(Location location) {
        // The reply is a JSON object whose four values are all quoted strings, e.g.
        // {"latitude":"31.2","longitude":"121.5","speed":"0.0","accuracy":"20.0"}, sent to
        // whatever callbackId is stored at that moment.
        JsDispatcher.startHtml4Data("{\"latitude\":\""
                        + location.getLatitude() + "\",\"longitude\":\""
                        + location.getLongitude() + "\",\"speed\":\""
                        + location.getSpeed() + "\",\"accuracy\":\""
                        + location.getAccuracy() + "\"}", callbackId,
                true);
    }

    /**
     * Answers at once from the last known fix when one exists; otherwise it registers
     * locationListener for updates every 10 s or 1 m, and answerLocation replies later. If neither
     * GPS nor network is enabled, it calls JsUtils.openGPS and reports failure.
     */
    public void getLocation(final String type, final String callbackId) {
        // Stored before anything else, so both the immediate path and the listener path reply to
        // this call.
        this.callbackId = callbackId;
        if (!TextUtils.isEmpty(type) && ("wgs84".equals(type))) {
        }
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(
                    Context.LOCATION_SERVICE);
        }
        Criteria criteria = new Criteria();
        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 设置是否要求海拔 true-是
        criteria.setAltitudeRequired(false);
        // 设置是否要求方位 true-是
        criteria.setBearingRequired(false);
        // 设置是否允许付费服务
        criteria.setCostAllowed(true);
        // 设置电量消耗等级Criteria.POWER_LOW为低等级能耗
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // 获取已启用的定位提供者
        List<String> list = locationManager.getProviders(true);
        // Only enabled providers are listed, so with GPS and network both switched off the failure
        // branch runs.
        if (list.contains(LocationManager.GPS_PROVIDER)
                || list.contains(LocationManager.NETWORK_PROVIDER)) {

            // getBestProvider matches the criteria against enabled providers only.
            String s = locationManager.getBestProvider(criteria, true);
            // 没有定位权限时读取位置会抛出SecurityException
            boolean granted = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            Location location = granted ? locationManager.getLastKnownLocation(s) : null;
            // Without location permission, neither branch runs and no reply is sent.
            if (location != null) {
                // 如果有上次记录的值，直接读取
                answerLocation(location);
            } else if (granted) {
                // 如果没有记录的值，监听位置变化再做获取
                locationManager.requestLocationUpdates(s, 10000, 1, locationListener);
            }

        } else {
            JsUtils.openGPS(context);
            JsDispatcher.startHtml4Data("gps和网络均不可用", callbackId, false);
        }

    }

    public void getNetworkType(String callbackId) {
        // The value from JsUtils is turned into text by concatenation and is always reported as
        // success.
        JsDispatcher.startHtml4Data("" + JsUtils.getNetWorkType(context), callbackId, true);

    }

    /**
     * An empty funcType or a missing listener is reported as a failure only when the page gave a
     * callbackId; otherwise the listener receives funcType, data and callbackId.
     */
    public void getValue(String funcType, String data, String callbackId) {
        if (TextUtils.isEmpty(funcType)) {
            if (!TextUtils.isEmpty(callbackId)) {
                JsDispatcher.startHtml4Data("funcType参数不合法", callbackId, false);
            }
        } else {
            if (customMenuListener != null) {
                customMenuListener.notifyStatusWithDataAndMessage(funcType, data, callbackId);
            } else {
                if (!TextUtils.isEmpty(callbackId)) {
                    JsDispatcher.startHtml4Data("android customMenusListener的接口未初始化", callbackId, false);
                    Log.e("jssdk", "customMenusListener can not be null");
                }
            }
        }
    }

    public void getVersion(String callbackId) {
        // The version is a fixed string and is always answered as success.
        String version = "1.3";
        JsDispatcher.startHtml4Data(version, callbackId, true);
    }

    public void makePhoneCall(String numberString) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user; nothing is sent back to the page.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",
                numberString, null));
        // 拨号界面不需要电话权限
        context.startActivity(intent);
    }

    /**
     * Like getValue, but the listener receives only funcType and data, and a missing listener is
     * logged even when there is no callbackId.
     */
    public void openUI(String funcType, String data, String callbackId) {

        if (TextUtils.isEmpty(funcType)) {
            if (!TextUtils.isEmpty(callbackId)) {
                JsDispatcher.startHtml4Data("ui参数不合法", callbackId, false);
            }
        } else {
            if (customMenuListener != null) {
                customMenuListener.notifyStatusWithData(funcType, data);
            } else {
                if (!TextUtils.isEmpty(callbackId)) {
                    JsDispatcher.startHtml4Data("android customMenusListener的接口未初始化", callbackId, false);
                }
                Log.e("jssdk", "customMenusListener can not be null");
            }
        }
    }

    /**
     * callbackId 为 "开始回调ID,结束回调ID"；不是两段时按 completeVoice 处理
     * @param timestamp
     * @param callbackId
     */
    public void playVoice(final String timestamp, final String callbackId) {
        // A callbackId such as "s1,e1" splits into a start id and an end id. Any other count falls
        // back to completeVoice with the whole string, e.g. "s1" (no comma) or "a,b,c".
        final String[] split = callbackId.split(",");
        if (split.length != 2) {
            completeVoice(timestamp, callbackId);
        } else {
            // 检查之前是否下载过
            String pathString = JsUtils.pathTmp.get(timestamp);
            if (TextUtils.isEmpty(pathString)) {
                pathString = timestamp;
            }
            // Same cache naming as completeVoice, so either method finds a file that the other
            // downloaded.
            String tmpFilePath = FileStorage.recordDir + pathString.hashCode()
                    + ".amr";
            File file = new File(tmpFilePath);
            if (file.exists()) {
                // 本地存在，可以直接播放
                JsDispatcher.startHtml4Data(timestamp, split[0], true);
                AudioHelper.play(tmpFilePath, new CachedSplitVoiceCompletion(this, timestamp, split));
            } else {
                // 本地不存在，下载
                final RequestParams params = new RequestParams(pathString);
                // 设置是否断点续传
                params.setAutoResume(false);
                // 设置是否根据头信息自动命名文件
                params.setAutoRename(false);
                params.setSaveFilePath(tmpFilePath);
                // 设置是否可以立即取消下载
                params.setCancelFast(true);
                // SplitVoiceDownloadCallback is built with the timestamp and both ids and receives
                // the result of this download.
                x.http().get(params, new SplitVoiceDownloadCallback(this, timestamp, split));
            }
        }

    }

    public void post(String string, RequestParams params, String progress, String callbackId) {
        // The progress dialog appears only when progress text is given and a context exists;
        // PostCallback receives the same progress value and the callbackId.
        if (progress != null) {
            if (context != null) {
                ProgressDialogUtil.show(context, progress);
            }
        }
        x.http().post(params, new PostCallback(this,progress,callbackId));
    }


    public void previewImage(int current, String[] urls) {
        // An empty or null url list starts nothing; current is passed along as given.
        if (urls != null && urls.length > 0) {
            Intent intent = new Intent(context, PhotoShowActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("current", current);
            intent.putExtra("urls", urls);
            context.startActivity(intent);
        }
    }

    public void scanQRCode(String needResult, String scanType, String callbackId) {
        // Both values are stored before the scanner opens, because the result comes back later
        // through dealQRCode. needResult must be a numeric string, since parseInt throws
        // otherwise; "0" suppresses the reply.
        this.scanCallbackId = callbackId;
        scanStatus = Integer.parseInt(needResult);
        //跳转到扫描二维码界面
        Intent intent = new Intent(context, CaptureActivity.class);
        // CLEAR_TOP removes any activities above an existing CaptureActivity instead of adding
        // another instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((Activity) context).startActivityForResult(intent, JsUtils.QR_PIC);
    }

    /**
     * Must be called before createMenu, dismissMenu, getValue, openUI and the timeout calls; until
     * then they report that the interface is not initialised.
     */
    public void setCustomMenusListener(CustomMenusListener listener) {
        customMenuListener = listener;
    }

    /**
     * 录音
     *
     * @param parameter
     */
    public void startRecord(String parameter) {
        // As in chooseImage, only the page's method name is passed, as the "method" extra.
        Intent intent = new Intent(context, RecordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("method", parameter);
        context.startActivity(intent);
    }

    public void stopVoice(String msg) {
        // Stops AudioHelper's playback and sends no reply to the page.
        AudioHelper.stopPlaying();
    }

    /**
     * The data is decoded by JsonParser.decodeTimeoutTaskUrl before it reaches the listener; a
     * JSON error fails the call and returns before the listener is notified.
     */
    public void timeoutTaskStart(String data, String callbackId) {
        if (customMenuListener == null) {
            JsDispatcher.startHtml4Data("android customMenusListener的接口未初始化", callbackId, false);
            Log.e("jssdk", "customMenusListener can not be null");
        } else {
            // Only a successfully decoded value ever reaches the listener, because the catch block
            // returns.
            String result = "";
            try {
                result = JsonParser.decodeTimeoutTaskUrl(data);
            } catch (JSONException e) {
                e.printStackTrace();
                JsDispatcher.startHtml4Data("timeoutTaskStart json异常", callbackId, false);
                return;
            }
            customMenuListener.notifyFailureWithData(result, callbackId);
        }
    }

    /**
     * Only the callbackId is passed to the listener's notifyFailure.
     */
    public void timeoutTaskStop(String callbackId) {
        if (customMenuListener == null) {
            JsDispatcher.startHtml4Data("android customMenusListener的接口未初始化", callbackId, false);
            Log.e("jssdk", "customMenusListener can not be null");
        } else {
            customMenuListener.notifyFailure(callbackId);
        }
    }
}
