/*
 * Contract for the app's server calls: each method starts one asynchronous request and returns a
 * Cancelable handle, and the outcome arrives later through the given ResultCallback, never as a
 * return value.
 */
package com.qx.pc.api;

import com.qx.pc.model.LoginInfo;

import java.io.File;

import org.xutils.common.Callback.Cancelable;

public interface ApiService {

	 Cancelable login(String account, String pwd, String deviceId, ResultCallback<LoginInfo> callback);
	 
	 Cancelable getPersonInfo(String loginCode, ResultCallback<LoginInfo> callback);
     Cancelable updateUserHistory(String loginCode, String coursewareId, ResultCallback<String> callback);
     Cancelable getLookSource(String loginCode, ResultCallback<String> callback);
     Cancelable scanEwm(String code, String loginCode, ResultCallback<String> callback);
     Cancelable getRecentResource(String loginCode, ResultCallback<String> callback);
     /**
      * Saves the fetched file at savePath and hands it back as a File.
      */
     Cancelable downloadLrc(String path, String savePath, ResultCallback<File> callback);
     Cancelable querySource(String loginCode, ResultCallback<String> callback);
}
