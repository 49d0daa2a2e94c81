/*
 * Shows a splash screen that checks for an app update and then hands over to LoginActivity.
 * onCreate records the start time and shows a progress dialog when online, or goes straight to
 * login when offline. It then starts a one-second tick timer and a version request whose replies
 * reach handler. checkDelay keeps the splash visible for at least two seconds from startTime. The
 * update dialog can download a new APK through xUtils into a cache directory.
 */
package com.qx.pc.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.qx.pc.BaseApplication;
import com.qx.pc.R;
import com.qx.pc.util.CacheUtils;
import com.qx.pc.util.ProgressDialogUtils;
import com.qx.pc.util.ToastUtils;
import com.qx.pc.widget.VersionChecker;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.x;
import org.xutils.http.RequestParams;

public class SplashActivity extends Activity {
	private long startTime = 0;
	private Timer delayTimer;
	private Timer pollTimer;
	int tickCount = 0;
	Context context;
	/** 下载 */
	boolean downloading = false, allowNext = true;
	String apkUrl = "";
	private AlertDialog.Builder dialogBuilder;
	private TextView titleView, messageView;
	private Button okButton, cancelButton;
	AlertDialog dialog;
	/** 升级 */
	int updateVersion;
	boolean updateRequired = false;
	/**
	 * A single TimerTask instance can be scheduled only once, so startTimers must run only once
	 * per activity instance.
	 */
	TimerTask tickTask = new SplashTickTask(this);

	Handler handler = new SplashHandler(this);

	/**
	 * The dialog cannot be dismissed by back or outside taps. Its views are looked up after show()
	 * in the inflated content. The window width is set to 70% of the display width, for example
	 * 756 px on a 1080 px screen.
	 */
	final void showUpdateDialog(String message) {
		dialogBuilder = new AlertDialog.Builder(context);
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_login_error_notice, null, false);
		dialogBuilder.setView(contentView);
		dialog = dialogBuilder.show();
		dialog.setCancelable(false);
		titleView = (TextView) contentView.findViewById(R.id.dialog_title);
		messageView = (TextView) contentView.findViewById(R.id.message);
		okButton = (Button) contentView.findViewById(R.id.dialogLeft);
		cancelButton = (Button) contentView.findViewById(R.id.dialogRight);

		titleView.setText(R.string.dialog_title);
		messageView.setText(message);
		Window dialogWindow = dialog.getWindow();
		WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
		p.alpha = 1.0f;
		dialogWindow.setAttributes(p);
		okButton.setOnClickListener(new SplashConfirmListener(this));
		cancelButton.setOnClickListener(new SplashDismissListener(this));
	}

	/**
	 * 计时器巡检
	 */
	private void startTimers() {
		// A daemon timer, so it never keeps the process alive. The first tick comes after one
		// second, then one every second until onDestroy cancels it.
		pollTimer = new Timer(true);
		pollTimer.schedule(tickTask, 1000L, 1000L);
		VersionChecker.requestUpdate(handler, BaseApplication.getVersionCode(this));
	}

	/**
	 * Dismisses progress and cancels any pending delayTimer so the delayed task cannot open login
	 * again. CLEAR_TOP followed by finish removes the splash from the back stack.
	 */
	final void goToLogin() {
		ProgressDialogUtils.dismissProgress();
		if (delayTimer != null) {
			delayTimer.cancel();
			delayTimer = null;
		}
		Intent login = new Intent(this, LoginActivity.class);
		login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(login);
		finish();
	}

	void checkDelay() {
		ProgressDialogUtils.dismissProgress();
		// Example: started at 10000 ms and called at 10500 ms gives a 1500 ms delay. If called at
		// 12500 ms, the delay is negative and login opens at once.
		long delay = startTime + 2000 - System.currentTimeMillis();
		if (delay > 0) {
			delayTimer = new Timer();
			TimerTask task = new SplashTimerTask(this);
			delayTimer.schedule(task, delay);
		} else {
			goToLogin();
		}
	}

	// 采用xutils的下载，支持断点续传(默认是关闭的，需自行设置开启)
	public void downloadApk() {
		CacheUtils cu = new CacheUtils();
	 
		String cacheDir = "";
		// 获取存储卡或内部存储卡的根路径
		try {
			// The fallback runs only if reading pocketRoot throws. File names below are appended
			// with no separator, so cacheDir is expected to end with one.
			cacheDir =CacheUtils.pocketRoot;
		} catch (Exception e) {
			cacheDir = Environment.getExternalStorageDirectory().toString();
		}

		try {
			// An older copy at the same path, such as pocketcourseware7.apk for updateVersion 7,
			// is removed first; any failure of that cleanup is ignored.
			String delFileName = "pocketcourseware" + updateVersion + ".apk";
			cu.deleteRecursively(new File(cacheDir + delFileName));
		} catch (Exception e) {
		}

		// With auto-resume and auto-rename off, the download always starts fresh at the exact path
		// built here.
		RequestParams params = new RequestParams(apkUrl);
		// 设置断点续传,false为关闭，true代表开启
		params.setAutoResume(false);
		// 如果没有设置自定义文件名,自动生成
		params.setAutoRename(false);
		// 文件保存位置
		params.setSaveFilePath(cacheDir + "pocketcourseware" + updateVersion + ".apk");
		params.setCancelFast(true);

		x.http().get(params, new DownloadCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		context = SplashActivity.this;
		startTime = System.currentTimeMillis();
		if (BaseApplication.isNetworkConnected(this)) {
			ProgressDialogUtils.showProgress(this, getString(R.string.current_version_information_please_wait), false);
		} else {
			ToastUtils.showToast(this, getString(R.string.no_network_Please_check_the_network_settings));
			goToLogin();
		}
		// Runs even after goToLogin on the offline path.
		startTimers();
	}

	@Override
	protected void onDestroy() {
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer = null;
		}
		super.onDestroy();
	}

}
