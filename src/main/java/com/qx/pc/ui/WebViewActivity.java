/*
 * Hosts a hybrid web page whose JavaScript talks to the app through a JsBridge exposed as
 * window.android. initData binds the views, initViews reads the Title and Url extras, and
 * initListeners configures the WebView, which loads only when the network is up. Bridge callbacks
 * arrive as CustomMenusListener methods and are forwarded as numbered messages through handler.
 * JsDispatcher returns results to the named JavaScript callbacks. Back presses walk the WebView
 * history before a double-press exit, and onDestroy tears the WebView down.
 */
package com.qx.pc.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.qx.jssdk.bridge.JsBridge;
import com.qx.jssdk.bridge.JsDispatcher;
import com.qx.jssdk.bridge.JsUtils;
import com.qx.jssdk.menu.CustomMenusListener;
import com.qx.jssdk.menu.MenuItem;
import com.qx.jssdk.util.AudioHelper;
import com.qx.jssdk.util.ProgressDialogUtil;
import com.qx.jssdk.util.ToastUtil;
import com.qx.pc.BaseActivity;
import com.qx.pc.BaseApplication;
import com.qx.pc.R;
import com.qx.pc.model.CourseWareNet;
import com.qx.pc.util.LogUtils;
import com.qx.pc.widget.HandlerHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用WebViewClient、WebChromeClient类和addJavascriptInterface接口实现js和android之间互调
 */
public class WebViewActivity extends BaseActivity implements CustomMenusListener {
	WebView webView;

	// 加载条
	LinearLayout errorLayout;
	ProgressBar progressBar;
	private String title;
	/**
	 * savedUrl is what onSaveInstanceState stores; playCoursewareId holds the data from the last
	 * sourcePlay call.
	 */
	String url, savedUrl, menuCallbackId, playCoursewareId;
	// 菜单列表
	ArrayList<MenuItem> menus;

	ArrayList<CourseWareNet> courseWares;

	// js桥
	private JsBridge jsBridge = null;

	// 功能框
	private PopupWindow menuPopup;
	/**
	 * Messages 0, 1 and 2 sent through this holder are handled by WebViewMessageCallback.
	 */
	private HandlerHolder handler = new HandlerHolder(new WebViewMessageCallback(this));
	private long lastBackTime = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_hybrid_webview;
	}

	@Override
	public void notifyStatus(String message) {
		handler.sendEmpty(2);
	}

	@Override
	public void notifyStatusWithData(String message, String data) {

	}

	@Override
	public void notifyStatusWithDataAndMessage(String funcType, String data, String jsmethodName) {
		LogUtils.logError("funcType==" + funcType);
		LogUtils.logError("json data=" + data.toString());
		// sourceList replaces courseWares with a new list before parsing, so a JSON error leaves a
		// partly filled list. Every item needs all five keys, or getString throws and the page
		// receives a failure.
		if (funcType.equals("sourceList")) {
			try {
				JSONArray jsonArray = new JSONArray(data);
				LogUtils.logError("LENGTH=" + jsonArray.length());
				courseWares = new ArrayList<CourseWareNet>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					courseWares.add(new CourseWareNet(obj.getString("courseware_id"), obj.getString("courseware_name"), obj.getString("courseware_type"),
							obj.getString("source_path"), obj.getString("song_path")));
				}
				// A success reply carries an empty message to the JavaScript callback named by
				// jsmethodName.
				JsDispatcher.startHtml4Data("", jsmethodName, true);
			} catch (JSONException e) {
				e.printStackTrace();
				JsDispatcher.startHtml4Data("解析错误", jsmethodName, false);
			}
		} else if (funcType.equals("sourcePlay")) {
			// sourcePlay passes its data through unchanged as the courseware id to play.
			playCoursewareId = data;
			handler.sendEmpty(1);

		} else if (!TextUtils.isEmpty(jsmethodName)) {
			JsDispatcher.startHtml4Data("funcType参数未知", jsmethodName, false);
		}
	}

	@Override
	public void notifyFailure(String message) {

	}

	@Override
	public void notifyFailureWithData(String message, String data) {

	}

	@Override
	public void notifyMenus(ArrayList<MenuItem> arrayList, String callbackId) {
		menuCallbackId = callbackId;
		menus = arrayList;
		LogUtils.logError("----------------------------" + arrayList.size());
		// Only a menu list of exactly one item posts message 0; lists of other sizes are stored
		// without further action.
		if (arrayList.size() == 1) {
			LogUtils.logError("menus.size()==" + arrayList.size());
			handler.sendEmpty(0);
		}
	}

	private void readIntent() {
		context = this;
		title = getIntent().getStringExtra("Title");
		url = getIntent().getStringExtra("Url");
		// Both extras are required. A missing one shows a toast, stops audio and finishes.
		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
			ToastUtil.show(context, "应用异常，请使用官方最新版本");
			AudioHelper.stopPlaying();
			finish();
		}
	}

	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	protected void initData() {
		errorLayout = (LinearLayout) findViewById(R.id.error_layout);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webView = (WebView) findViewById(R.id.webView);
	}

	@Override
	protected void initViews() {
		readIntent();
	}

	@SuppressLint("SetJavaScriptEnabled")
	final void setupWebView() {
		webView.getSettings().setJavaScriptEnabled(true);// 设置webview支持javascript脚本
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAllowFileAccess(false);
		jsBridge = new JsBridge(this);
		jsBridge.setCustomMenusListener(this);
		webView.addJavascriptInterface(jsBridge, "android");
		webView.setWebChromeClient(new WebViewChromeClient(this));
		webView.setWebViewClient(new WebViewPageClient(this));
		webView.setDownloadListener(new WebViewDownloadListener(this));

		JsDispatcher.init(webView);

		if (BaseApplication.isNetworkConnected(context)) {
			webView.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			webView.post(new WebViewLoadRunnable(this));
		} else {
			webView.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			subtitleText.setText("加载失败");
			ToastUtil.show(context, "加载失败");
		}
	}

	private void setupRetry() {
		// Tapping the error layout hands the retry to WebViewReloadListener.
		errorLayout.setOnClickListener(new WebViewReloadListener(this));
	}

	@Override
	protected void initListeners() {
		leftIcon.setVisibility(View.VISIBLE);
		leftIcon.setBackgroundResource(R.drawable.header_back_selector);
		subtitleText.setVisibility(View.VISIBLE);
		// Uses the title that readIntent set.
		subtitleText.setText(title);
		setupWebView();
		headerLayout.setOnClickListener(new WebViewBackListener(this));
		setupRetry();
	}

	//扫码后重写onActivityResult
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for QR_PIC is handled, passing its result extra to the bridge. Non-OK
		// results go to super, while OK results with other codes are dropped.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case JsUtils.QR_PIC:// 处理扫描结果
				Bundle bundle1 = data.getExtras();
				String result = bundle1.getString("result");
				jsBridge.dealQRCode(result);
				break;
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Audio and bridge data are cleared before the WebView is torn down and its field set to
		// null.
		ProgressDialogUtil.dismiss();
		AudioHelper.stopPlaying();
		jsBridge.clearData();
		// 删除webView
		if (webView != null) {
			webView.removeAllViews();
			webView.clearCache(true);
			webView.clearHistory();
			webView.stopLoading();
			webView.destroy();
			webView = null;
		}
	}

	@Override
	// 捕捉back键
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean backUrlHandle = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the down event of back is consumed here; the up event goes to super.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				AudioHelper.stopPlaying();
				if (menuPopup != null) {
					menuPopup.dismiss();
				}
				if (webView.canGoBack()) {// WebView处理页面跳转, 不再使用Activity跳转页面
					webView.goBack();// goBack()返回WebView的上一页面
				} else {
					// Exit needs two presses within two seconds. A press at 0 ms shows the hint,
					// one at 1500 ms finishes, and one at 2500 ms would show the hint again.
					if (System.currentTimeMillis() - lastBackTime > 2000) {
						Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
						lastBackTime = System.currentTimeMillis();
					} else {
						finish();
					}
					return true;
				}
				return true;
			}
			return super.onKeyDown(keyCode, event);
		case KeyEvent.KEYCODE_MENU:
			// 菜单键直接消费，不交给系统处理
			backUrlHandle = true;
		default:
			if (!backUrlHandle) {
				backUrlHandle = super.onKeyDown(keyCode, event);
			}
			break;
		}
		return backUrlHandle;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putCharSequence("url", savedUrl);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-registers this activity as the bridge's menu listener on each resume. jsBridge is
		// created in setupWebView, which must have run first.
		jsBridge.setCustomMenusListener(WebViewActivity.this);
	}
}
