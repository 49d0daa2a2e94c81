/*
 * Receives progress and completion events for the APK download that SettingsFragment.downloadApk
 * starts through xUtils, and shows them as toasts. On success, installApk first asks
 * matchesInstalledApp whether the archive carries the running app's package name and the installed
 * app's signatures. Only then is the file opened with the system package installer. Delayed
 * follow-up work goes through mainHandler to ResetDownloadFlagRunnable or IdleRunnable.
 */
package com.qx.pc.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.content.FileProvider;

import com.qx.pc.util.LogUtils;
import com.qx.pc.util.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;

import org.xutils.common.Callback;

class ApkDownloadCallback implements Callback.ProgressCallback<File> {
    /**
     * Bound to the looper of the thread that builds this callback, so the delayed runnables run on
     * that thread.
     */
    private Handler mainHandler;
    final SettingsFragment fragment;
    ApkDownloadCallback(SettingsFragment settingsFragment) {
        fragment=settingsFragment;
        mainHandler=new Handler();
    }
    private boolean matchesInstalledApp(Context ctx, File apkFile)
            throws PackageManager.NameNotFoundException {
        PackageManager pm = ctx.getPackageManager();
        // Reads the package name and signatures from the downloaded archive itself; a file that
        // does not parse, or carries no signature, gives false at once.
        PackageInfo archive = pm.getPackageArchiveInfo(
                apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || archive.signatures.length == 0) {
            return false;
        }
        PackageInfo installed = pm.getPackageInfo(ctx.getPackageName(),
                PackageManager.GET_SIGNATURES);
        // Both conditions must hold, so a file with the right package name but other signatures,
        // or the reverse, is refused. Arrays.equals also requires the same number of signatures in
        // the same order.
        return ctx.getPackageName().equals(archive.packageName)
                && Arrays.equals(archive.signatures, installed.signatures);
    }

    public void installApk(File apkFile) {
        try {
            // A mismatching file is deleted and reported as a failed download, as is any exception
            // during install.
            if (!matchesInstalledApp(fragment.context, apkFile)) {
                apkFile.delete();
                ToastUtils.showLongToast(fragment.context, "下载失败");
                return;
            }
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);
            LogUtils.logError("下载成功打开：" + apkFile.getAbsoluteFile());
            // Handed on through the FileProvider: a file:// link may not leave the app from Android 7.
            intent.setDataAndType(FileProvider.getUriForFile(fragment.context,
                    fragment.context.getPackageName() + ".fileprovider", apkFile.getAbsoluteFile()),
                    "application/vnd.android.package-archive");
            fragment.startActivity(intent);
        } catch (Exception e) {
            onError(e, false);
        }
    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {
        if (!fragment.needDownload) {
            ToastUtils.showToast(fragment.context, "已下载");
            mainHandler.postDelayed(new ResetDownloadFlagRunnable(this), 1500);
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        // Percent is shown only while bytes remain: 512 of 2048 gives 0.25, which the "0" pattern
        // formats as 25. When current reaches total, or total is zero, the completion toast shows
        // instead.
        if (total > current) {
            double progress = current / (double) total;
            DecimalFormat decimalFormat = new DecimalFormat("0");
            String p =decimalFormat.format(100.0d*progress);
            ToastUtils.showToast(fragment.context, "已下载"+p+"%");
        } else {
            ToastUtils.showToast(fragment.context, "下载完成");
            mainHandler.postDelayed(new IdleRunnable(this), 1500);
        }
    }

    @Override
    public void onSuccess(File result) {
        installApk(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showLongToast(fragment.context, "下载失败");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {
    }
}
