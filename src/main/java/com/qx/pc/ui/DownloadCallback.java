package com.qx.pc.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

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
		this.handler = new Handler();
	}

	@Override
	public void onWaiting() {

	}

	@Override
	public void onStarted() {
		if (!activity.allowNext) {
			ToastUtils.showToast(activity.context, "已下载");
			handler.postDelayed(new DownloadResetRunnable(this), 1500);
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isDownloading) {
		if (total > current) {
			Double bigTotal = new Double(current).doubleValue() / new Double(total).doubleValue();
			DecimalFormat showFormat = new DecimalFormat("0");
			String bfb = showFormat.format(bigTotal.doubleValue() * 100);
			ToastUtils.showToast(activity.context, "已下载" + bfb + "%");
		} else {
			ToastUtils.showToast(activity.context, "下载完成");
			handler.postDelayed(new DownloadDelayRunnable(this), 1500);

		}
	}

	@Override
	public void onSuccess(File result) {
		installApk((File) result);
	}

	public void installApk(File file) {
		try {

			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			LogUtils.logError("下载成功打开：" + file.getAbsoluteFile());
			intent.setDataAndType(Uri.fromFile(file.getAbsoluteFile()), "application/vnd.android.package-archive");
			activity.startActivity(intent);

		} catch (Exception e) {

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
