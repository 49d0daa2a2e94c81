/*
 * Decodes the JSON strings that page script passes into plain values for JsBridge. It also encodes
 * results back into the {"status","data"} shape that page callbacks receive. Decoders use org.json
 * getters, so a missing key or wrong type throws JSONException, which JsBridge turns into a fail
 * callback. decodePost reads JsUtils.pathTmp, the registry filled when file results are delivered,
 * so only files given to the page earlier are uploaded.
 */
package com.qx.jssdk.bridge;

import android.text.TextUtils;

import com.qx.jssdk.menu.MenuItem;
import com.qx.pc.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class JsonParser {

	/**
	 * 解析打开UI界面的json
	 */
	public static String[] decodeOpenUIInfos(String json)
			throws JSONException {
		String[] uiInfos = new String[2];
		JSONObject jsonObject = new JSONObject(json);
		uiInfos[0] = jsonObject.getString("ui");
		// "data" must be an object; it is passed on as serialised JSON text.
		JSONObject jsonData = jsonObject.getJSONObject("data");
		uiInfos[1] = jsonData.toString();
		return uiInfos;
	}

	/**
	 * 语音流程处理json
	 */

	public static String decodeVoicePath(String json)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		return jsonObject.getString("path");
	}

	/**
	 * 选择图片
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static String[] decodeImageType(String json)
			throws JSONException {
		String[] ret = new String[2];
		JSONObject jsonObject = new JSONObject(json);
		ret[0] = jsonObject.getString("sizeType");
		ret[1] = jsonObject.getString("sourceType");
		return ret;
	}

	/**
	 * 图片预览
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static String[] decodePreviewImages(String json)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		JSONArray array = jsonObject.getJSONArray("urls");
		// The array has one extra slot, after the urls, for the current url.
		String[] strings = new String[array.length() + 1];// 最后一个为当前的url
		for (int i = 0; i < array.length(); i++) {
			strings[i] = array.getString(i);
		}
		strings[array.length()] = jsonObject.getString("current");
		return strings;
	}

	/**
	 * 扫描二维码
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static String[] decodeQRCode(String json)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		String[] result = new String[2];
		// getString coerces non-string values, so needResult: 1 arrives as "1".
		result[0] = jsonObject.getString("needResult");
		result[1] = jsonObject.getString("scanType");
		return result;
	}

	/**
	 * 解析下载文件信息
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static String[] decodeDownloadInfos(String json)
			throws JSONException {
		String[] downloadInfos = new String[2];
		JSONObject jsonObject = new JSONObject(json);
		// Returns fileName first, then filePath.
		downloadInfos[0] = jsonObject.getString("fileName");
		downloadInfos[1] = jsonObject.getString("filePath");
		return downloadInfos;
	}

	/**
	 * 解析定位类型
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static String decodeLocationType(String json)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		return jsonObject.getString("type");
	}

	/**
	 * 拨打电话 解析json
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static String decodePhoneNumber(String json)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		return jsonObject.getString("number");
	}

	// 解析计时任务的url
	public static String decodeTimeoutTaskUrl(String json) throws JSONException {
		JSONObject jo = new JSONObject(json);
		return jo.getString("url");
	}

	/**
	 * 模拟表单
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static PostRequest decodePost(String json)
			throws JSONException {
		PostRequest request = new PostRequest();
		JSONObject jsonObject = new JSONObject(json);
		request.url = jsonObject.getString("url");
		// RequestParams is created with the url before any body parameters are added.
		RequestParams params = new RequestParams(request.url);
		JSONObject jsonData = jsonObject.getJSONObject("data");
		if (jsonData != null) {
			Iterator iterator = jsonData.keys();
			while (iterator.hasNext()) {
				String key = iterator.next().toString();
				// Every entry under "data" must itself be an object with "type" and "value";
				// otherwise the whole decode throws.
				JSONObject jsonValue = jsonData.getJSONObject(key);
				String type = jsonValue.getString("type");
				if ("file".equals(type)) {
					JSONArray fileArr = jsonValue.getJSONArray("value");
					LogUtils.logError("fileArr===" + fileArr.toString());
					String path = null;
					// Files get part names by array index. For key "img" with two resolved ids the
					// names are "img" and "img1". An id that does not resolve is skipped, but its
					// index is still used, so with the first id unresolved the only part is
					// "img1".
					for (int i = 0; i < fileArr.length(); i++) {
						path = resolveLocalFilePath(fileArr.getString(i));
						LogUtils.logError("path==========" + path);
						if (TextUtils.isEmpty(path)) {
							continue;
						}
						params.addBodyParameter(
								key + ((i == 0) ? "" : ("" + i)),
								new File(path));
					}
					// Multipart is switched on for any file entry, even when every id was skipped.
					params.setMultipart(true);
					
				} else {
					params.addBodyParameter(key,
							jsonValue.getString("value"));
					// Every non-file entry is added as a plain string and switches the params to
					// JSON content.
					params.setAsJsonContent(true);
				}
			}
		}
		request.params = params;
		return request;
	}

	/**
	 * 将资源标识映射为本地文件路径，只返回由SDK登记过的文件
	 */
	private static String resolveLocalFilePath(String value) {
		// Nothing resolves before any file has been registered.
		if (TextUtils.isEmpty(value) || JsUtils.pathTmp.isEmpty()) {
			return null;
		}
		// The value is first tried as an id (a key)…
		String path = JsUtils.pathTmp.get(value);
		if (!TextUtils.isEmpty(path)) {
			return path;
		}
		// …and otherwise accepted only if it is exactly one of the registered paths.
		return JsUtils.pathTmp.containsValue(value) ? value : null;
	}

	/**
	 * 解析menus
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ArrayList<MenuItem> decodeMenus(String json)
			throws JSONException {
		ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
		JSONObject jsonObject = new JSONObject(json);
		JSONArray jsonArray = jsonObject.getJSONArray("menus");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonMenu = jsonArray.getJSONObject(i);
			MenuItem menuItem = new MenuItem();
			menuItem.setTitle(jsonMenu.getString("title"));
			menuItem.setAction(jsonMenu.getString("method"));
			menuItems.add(menuItem);
		}
		return menuItems;
	}

	/**
	 * 解析getValue参数
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static String[] decodegetValue(String json)
			throws JSONException {
		String[] getValues = new String[2];
		JSONObject j1 = new JSONObject(json);
		JSONObject j2 = j1.getJSONObject("data");
		String funcType = j2.getString("funcType");
		JSONObject j3 = j2.getJSONObject("data");
		// For "sourcePlay" a single courseware_id is returned; any other funcType requires a
		// coursewareArr array and returns it as JSON text.
		if (funcType.equals("sourcePlay")) {
			getValues[1] = j3.getString("courseware_id");
		} else {
			JSONArray coursewares = j3.getJSONArray("coursewareArr");
			getValues[1] = coursewares.toString();
		}
		getValues[0] = funcType;
		return getValues;
	}

	/**
	 * 编码json
	 * 
	 * @param errCode
	 * @param payload
	 * @return
	 */
	public static String encodeJson(String errCode, String payload) {
		// Empty payload gives {"status":"fail","data":""}. Text not starting with { or [ is
		// escaped and quoted, so "ok" gives {"status":"success","data":"ok"}. Anything else is
		// inserted raw as JSON.
		if (TextUtils.isEmpty(payload)) {
			return "{\"status\":\"" + errCode + "\",\"data\":\"\"}";
		} else if (!payload.trim().startsWith("{")
				&& !payload.trim().startsWith("[")) {
			// 纯文本按JSON字符串转义
			return "{\"status\":\"" + errCode + "\",\"data\":\"" + payload.replace("\\", "\\\\")
					.replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t")
					+ "\"}";
		} else {
			return "{\"status\":\"" + errCode + "\",\"data\":" + payload
					+ "}";
		}
	}
	
	public static String encodeJson(String errCode, String payload,String errMsg) {
		// The payload is inserted raw unless it is empty, in which case it becomes ""; errMsg is
		// placed between quotes as given.
		return "{\"status\":\""
				+ errCode
				+ "\",\"data\":"
				+ (TextUtils.isEmpty(payload)?"\"\"":payload)
				+",\"errMsg\":\""
				+ (TextUtils.isEmpty(errMsg)?"":errMsg)
				+ "\"}";
	}
}
