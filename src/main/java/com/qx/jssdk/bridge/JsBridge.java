/*
 * Exposes native features to the page shown in a WebView. Each @JavascriptInterface method takes a
 * JSON argument string and a callbackId naming a page function, decodes the JSON with JsonParser,
 * and forwards the values to the JsSdkService built in the constructor. When decoding throws, the
 * method reports a "fail" result to that callback through JsDispatcher.startHtml4Data, which only
 * reaches the page after JsDispatcher.init has stored the WebView. An empty callbackId suppresses
 * that report. Methods without the annotation (dealQRCode, setCustomMenusListener, clearData) are
 * for native callers, because WebView exposes only annotated methods to script.
 */
package com.qx.jssdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;

import com.qx.jssdk.menu.CustomMenusListener;
import com.qx.jssdk.menu.MenuItem;
import com.qx.jssdk.util.AudioHelper;
import com.qx.pc.BaseApplication;
import com.qx.pc.model.CourseWare;
import com.qx.pc.ui.LoginActivity;
import com.qx.pc.util.AppManager;
import com.qx.pc.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONException;

public class JsBridge {

	/**
	 * Used to construct the service and to start activities. BackToLogin casts it to Activity, so
	 * it must be one there.
	 */
	private Context context;
	/**
	 * Assigned in the constructor, and every call checks it for null, so a null service turns
	 * calls into silent no-ops.
	 */
	public JsSdkService sDKService=null;
	
	public JsBridge(Context context) {
		this.context = context;
		sDKService = new JsSdkService(context);
	}

	/**
	 * Logs the user out. It restarts the music service and resets the shared BaseApplication
	 * session fields: data to null, indices to -1 and flags to their listed values. It then starts
	 * LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing LoginActivity
	 * are removed, and finally finishes this Activity through AppManager.
	 */
	@JavascriptInterface
	public void BackToLogin() {
		
		BaseApplication.getInstance().restartMusicService();
		BaseApplication.books = null;
		BaseApplication.localCourseWares = null;
		BaseApplication.courseWares = null;
		BaseApplication.netCourseWares = null;
		BaseApplication.userType= null;
		BaseApplication.userName = null;
		BaseApplication.currentCourseIndex = -1;
		BaseApplication.currentPageIndex = -1;
		BaseApplication.currentBookIndex = -1;
		BaseApplication.playing = true;
		BaseApplication.fromRecent = false;
		Intent it = new Intent(context, LoginActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(it);
		AppManager.getInstance().finishActivity((Activity) context);
	}
	
	/**
	 * 打开UI界面
	 * 
	 * @param json
	 * @param callbackId
	 */
	@JavascriptInterface
	public void openUI(String json, final String callbackId) {
		try {
			// openUIInfo[0] is the "ui" name and openUIInfo[1] is the "data" object as JSON text.
			// Missing either key jumps to the catch.
			String[] openUIInfo = JsonParser.decodeOpenUIInfos(json);
			if (sDKService != null) {
				sDKService.openUI(openUIInfo[0], openUIInfo[1],
						callbackId);
			}
		} catch (JSONException e) {
			if (!TextUtils.isEmpty(callbackId)) {
				JsDispatcher.startHtml4Data("openUI json异常", callbackId,
						false);
			}
		}
	}

	/**
	 * 选取图片
	 * 
	 * @param json
	 * @param callbackId
	 */
	@JavascriptInterface
	public void chooseImage(String json, final String callbackId) {
		try {
			// decodeImageType always returns two entries: sizeType, then sourceType.
			String[] type = JsonParser.decodeImageType(json);
			if (type.length == 2) {
				if (sDKService != null) {
					sDKService
							.chooseImage(type[0], type[1], callbackId);
				}
			}
		} catch (Exception e) {
			if (!TextUtils.isEmpty(callbackId)) {
				JsDispatcher.startHtml4Data("chooseImage json异常",
						callbackId, false);
			}
		}
	}

	/**
	 * 图片预览
	 * 
	 * @param json
	 * @param callbackId
	 */
	@JavascriptInterface
	public void previewImage(String json, final String callbackId) {
		try {
			// decodePreviewImages appends the "current" value after the urls, so the last element
			// is the selected image.
			String[] urls = JsonParser
					.decodePreviewImages(json);
			// An empty urls array yields length 1, so the call returns without doing anything and
			// without any callback.
			if (urls != null && urls.length > 1) {
				String[] imagePaths = new String[urls.length - 1];
				int currentIndex = 0;
				String current = urls[urls.length - 1];
				// Example: urls [a, b, c] with current b arrive as [a, b, c, b]. imagePaths
				// becomes [a, b, c] and currentIndex 1. If current is absent, the index stays 0;
				// with duplicate urls, the last match wins.
				for (int i = 0; i < urls.length - 1; i++) {
					imagePaths[i] = urls[i];
					if (current.equals(urls[i])) {
						currentIndex = i;
					}
				}
				if (sDKService != null) {
					sDKService.previewImage(currentIndex,
							imagePaths);
				}
			}
		} catch (Exception e) {
			if (!TextUtils.isEmpty(callbackId)) {
				JsDispatcher.startHtml4Data("previewImage json异常",
						callbackId, false);
			}
		}
	}

	/**
	 * 开始录音
	 * 
	 * @param json
	 * @param callbackId
	 */
	@JavascriptInterface
	public void startRecord(String json, final String callbackId) {
		// json is ignored; only the callbackId is forwarded.
		if (sDKService != null) {
			sDKService.startRecord(callbackId);
		}
	}

	/**
	 * @param json
	 * @param callbackId
	 */
	@JavascriptInterface
	public void completeVoice(String json, final String callbackId) {
		try {
			if (sDKService != null) {
				// decodeVoicePath reads "path"; a missing key goes to the catch.
				sDKService.completeVoice(
						JsonParser.decodeVoicePath(json), callbackId);
			}
		} catch (JSONException e) {
			if (!TextUtils.isEmpty(callbackId)) {
				JsDispatcher.startHtml4Data("completeVoice json异常",
						callbackId, false);
			}
		}
	}

	/**
	 * 播放语音
	 * 
	 * @param json
	 * @param callbackId
	 */
	@JavascriptInterface
	public void playVoice(String json, final String callbackId) {
		try {
			if (sDKService != null) {
				sDKService.playVoice(
						JsonParser.decodeVoicePath(json), callbackId);
			}
		} catch (JSONException e) {
			if (!TextUtils.isEmpty(callbackId)) {
				JsDispatcher.startHtml4Data("playVoice json异常",
						callbackId, false);
			}
		}
	}

	/**
	 * 停止播放
	 * 
	 * @param json
	 * @param callbackId
	 */
	@JavascriptInterface
	public void stopVoice(String json, final String callbackId) {
		
		// This reset runs before the json is parsed, so the music service restart and the cleared
		// playing flags happen even when the json is invalid.
		BaseApplication.getInstance().restartMusicService();
		if(BaseApplication.localCourseWares != null){
			for(CourseWare cw : BaseApplication.localCourseWares){
				cw.setIsPlaying(false);
			}
		}
		try {
			if (sDKService != null) {
				sDKService.stopVoice(
						JsonParser.decodeVoicePath(json));
			}
		} catch (JSONException e) {
			// On invalid json the service is never reached, so playback is stopped directly
			// through AudioHelper before the failure is reported.
			AudioHelper.stopPlaying();
			if (!TextUtils.isEmpty(callbackId)) {
				JsDispatcher.startHtml4Data("stopVoice json异常",
						callbackId, false);
			}
		}
	}

	/**
	 * 扫描二维码
	 * 
	 * @param json
	 * @param callbackId
	 */
	@JavascriptInterface
	public void scanQRCode(String json, final String callbackId) {
		try {
			String[] info = JsonParser
					.decodeQRCode(json);
			if (sDKService != null) {
				// An empty needResult is sent as "0". info[1] is scanType.
				sDKService.scanQRCode(
						TextUtils.isEmpty(info[0]) ? "0" : info[0], info[1],
						callbackId);
			}
		} catch (JSONException e) {
			if (!TextUtils.isEmpty(callbackId)) {
				JsDispatcher.startHtml4Data("scanQRCode json异常",
						callbackId, false);
			}
		}
	}

	@JavascriptInterface
	public void getLocation(final String json, final String callbackId) {
		try {
			String type = JsonParser.decodeLocationType(json);
			if (sDKService != null) {
				sDKService.getLocation(type, callbackId);
			}
		} catch (JSONException e) {
			if (!TextUtils.isEmpty(callbackId)) {
				JsDispatcher.startHtml4Data("getLocation json异常",
						callbackId, false);
			}
		}
	}

	/**
	 * 拨打电话
	 * 
	 * @param json
	 * @param callbackId
	 */
	@JavascriptInterface
	public void makePhoneCall(final String json,
			final String callbackId) {
		try {
			if (sDKService != null) {
				// decodePhoneNumber reads "number". The catch takes any Exception, including one
				// from the service call.
				sDKService.makePhoneCall(JsonParser
						.decodePhoneNumber(json));
			}
		} catch (Exception e) {
			if (!TextUtils.isEmpty(callbackId)) {
				JsDispatcher.startHtml4Data("makePhoneCall json异常",
						callbackId, false);
			}
		}
	}

	/**
	 * 开始计时任务
	 * 
	 * @param json
	 * @param callbackId
	 */
	@JavascriptInterface
	public void timeoutTaskStart(String json, final String callbackId) {
		LogUtils.logError("开始计时");
		if (sDKService != null) {
			// The raw json is handed on unparsed, together with the callbackId.
			sDKService.timeoutTaskStart(json, callbackId);
		}
	}

	/**
	 * 停止计时任务
	 * 
	 * @param json
	 * @param callbackId
	 */
	@JavascriptInterface
	public void timeoutTaskStop(String json, String callbackId) {
		LogUtils.logError("关闭计时");
		if (sDKService != null) {
			sDKService.timeoutTaskStop(callbackId);
		}
	}

	/**
	 * 获取网络状态
	 * 
	 * @param json
	 * @param callbackId
	 */
	@JavascriptInterface
	public void getNetworkType(String json, String callbackId) {
		if (sDKService != null) {
			sDKService.getNetworkType(callbackId);
		}
	}

	/**
	 * 模拟表单
	 * 
	 * @param json
	 * @param callbackId
	 */
	@JavascriptInterface
	public void post(final String json, final String callbackId) {
		try {
			// decodePost resolves file ids through JsUtils.pathTmp. Only files registered by
			// earlier file results can be attached.
			PostRequest post = JsonParser.decodePost(json);
			// An empty url ends the call without any callback.
			if (!TextUtils.isEmpty(post.url)) {
				if (sDKService != null) {
					sDKService.post(post.url, post.params, null, callbackId);
				}
			}
		} catch (JSONException e) {
			if (!TextUtils.isEmpty(callbackId)) {
				JsDispatcher.startHtml4Data("post json异常", callbackId,
						false);
			}
		}
	}

	@JavascriptInterface
	public void createMenu(final String json, final String callbackId) {
		try {
			// Each {title, method} object becomes a MenuItem. A missing field throws into the
			// catch.
			ArrayList<MenuItem> menuItems = JsonParser.decodeMenus(json);
			if (menuItems != null && sDKService != null) {
				sDKService.createMenu(menuItems, callbackId);
			}
		} catch (JSONException e) {
			if (!TextUtils.isEmpty(callbackId)) {
				JsDispatcher.startHtml4Data("createMenu json异常",
						callbackId, false);
			}
		}
	}

	@JavascriptInterface
	public void dismissMenu(final String json, final String callbackId) {
		if (sDKService != null) {
			sDKService.dismissMenu(callbackId);
		}
	}

	@JavascriptInterface
	public void getValue(String json, String callbackId) {
		try {
			// value[0] is funcType; value[1] is either the courseware_id or the coursewareArr
			// array as JSON text.
			String[] value = JsonParser.decodegetValue(json);
			if (sDKService != null) {
				sDKService.getValue(value[0], value[1], callbackId);
			}
		} catch (JSONException e) {
			if (!TextUtils.isEmpty(callbackId)) {
				JsDispatcher.startHtml4Data("getValue json异常", callbackId,
						false);
			}
		}
	}

	/**
	 * 获取SDK版本号
	 * 
	 * @param callbackId
	 *            回调方法名
	 */
	@JavascriptInterface
	public void getVersion(String callbackId) {
		// Answers without the service. versionCode 1.3f + "" gives "1.3", which JsResultRunnable
		// inserts unquoted as {"status":"success","data":1.3,"errMsg":""}.
		JsDispatcher.startHtml(JsUtils.versionCode + "", callbackId,
				true);
	}

	/**
	 * The two-argument overload asks the service instead of answering directly.
	 */
	@JavascriptInterface
	public void getVersion(String json, String callbackId) {
		if (sDKService != null) {
			sDKService.getVersion(callbackId);
		}
	}

	// 处理二维码扫描
	public void dealQRCode(String scanResult) {
		if (sDKService != null) {
			sDKService.dealQRCode(scanResult);
		}
	}

	public void setCustomMenusListener(CustomMenusListener customMenusListener) {
		if (sDKService != null) {
			sDKService.setCustomMenusListener(customMenusListener);
		}
	}

	/**
	 * 清除数据
	 */
	public void clearData() {

		// CookieSyncManager.getInstance throws unless createInstance was called first, so this
		// order is required. removeSessionCookie then drops cookies that have no expiry.
		CookieSyncManager.createInstance(context);
		CookieSyncManager.getInstance().startSync();
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeSessionCookie();// 移除

		// Emptying pathTmp means file ids delivered earlier no longer resolve in post.
		JsUtils.clearData();
		if (sDKService != null) {
			sDKService.clearData();
		}
	}
}
