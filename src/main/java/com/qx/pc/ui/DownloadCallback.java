/*
 * Reports an xUtils file download's progress as toasts and, when the file arrives, hands it to the
 * system package installer through a FileProvider content URI. Any failure, during the download or
 * while launching the installer, ends in onError, which toasts and calls activity.checkDelay() so
 * the splash flow carries on. onStarted and onLoading schedule runnables on a Handler created with
 * the callback.
 */
package com.qx.pc.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.text.DecimalFormat;

import org.xutils.common.Callback;

import com.qx.pc.util.LogUtils;
import com.qx.pc.util.ToastUtils;

class DownloadCallback implements Callback.ProgressCallback<File> {

	final SplashActivity activity;
	private Handler handler;

	DownloadCallback(SplashActivity activity) {
		this.activity = activity;
		// The no-argument Handler binds to the Looper of the constructing thread, so the delayed
		// runnables run on that thread.
		this.handler = new Handler();
	}

	@Override
	public void onWaiting() {

	}

	@Override
	public void onStarted() {
		if (!activity.allowNext) {
			ToastUtils.showToast(activity.context, "已下载");
			// After 1.5 s, DownloadResetRunnable sets activity.allowNext to false.
			handler.postDelayed(new DownloadResetRunnable(this), 1500);
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isDownloading) {
		// Percentage example: current 512 of total 1024 gives 0.5, which the "0" pattern formats
		// as "50". When total is not greater than current, including a total of zero, the
		// completion branch runs instead.
		if (total > current) {
			double fraction = (double) current / total;
			DecimalFormat showFormat = new DecimalFormat("0");
			String bfb = showFormat.format(fraction * 100);
			ToastUtils.showToast(activity.context, "已下载" + bfb + "%");
		} else {
			ToastUtils.showToast(activity.context, "下载完成");
			handler.postDelayed(new DownloadDelayRunnable(this), 1500);

		}
	}

	@Override
	public void onSuccess(File result) {
		installApk(result);
	}

	public void installApk(File file) {
		try {

			Intent intent = new Intent();
			// The read grant lets the installer open the content URI.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setAction(Intent.ACTION_VIEW);
			LogUtils.logError("下载成功打开：" + file.getAbsoluteFile());
			// 文件经FileProvider交给安装程序，file:// 链接在Android 7起不能离开本应用
			Uri apk = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file.getAbsoluteFile());
			intent.setDataAndType(apk, "application/vnd.android.package-archive");
			activity.startActivity(intent);

		} catch (Exception e) {
			// Launch failures reuse the download error path, with isOnCallback false.
			onError(e, false);
		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		ToastUtils.showLongToast(activity.context, "下载失败");
		activity.checkDelay();
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {

	}

	@Override
	public void onFinished() {

	}
}
