/*
 * Shows and dismisses one shared, indeterminate progress dialog. Every show variant funnels into
 * showProgressDialog, and dismissProgress closes whichever dialog is current.
 */
package com.qx.pc.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 进度条工具类
 */
public class ProgressDialogUtils {
    /**
     * Only the most recently created dialog is kept, so dismissProgress can close just that one.
     */
    private static ProgressDialog progressDialog = null;

    /**
     * 取消ProgressDialog
     */
    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * @param context             上下文
     * @param message             消息
     * @param onCancelListener    取消监听
     */
    public static void showCancelableProgress(Context context, String message,
                                              DialogInterface.OnCancelListener onCancelListener) {
        // The dialog here is always cancelable and has no title; the listener runs when the user
        // cancels it, for example with the back key.
        showProgressDialog(context, null, message, true, onCancelListener);
    }

    /**
     * 进度条,带监听
     *
     * @param context             上下文
     * @param title               标题
     * @param message             消息
     * @param cancelable          是否可取消
     * @param onCancelListener    取消监听
     */
    public static void showProgressDialog(Context context, String title,
                                           String message, boolean cancelable,
                                           DialogInterface.OnCancelListener onCancelListener) {
        // A request made while a dialog is already showing is ignored, including its new message.
        // A null context does nothing.
        if ((progressDialog == null || !progressDialog.isShowing())
                && context != null) {
            progressDialog =
                    ProgressDialog.show(context, title, message, true,
                            cancelable);
            // Touching outside never cancels, even when cancelable is true, so a cancelable dialog
            // ends through back or dismissProgress.
            progressDialog.setCanceledOnTouchOutside(false);
            if (onCancelListener != null) {
                progressDialog.setOnCancelListener(onCancelListener);
            }
        }
    }

    /**
     * 显示进度条
     *
     * @param context    上下文
     * @param str        消息
     * @param cancelable 是否可以取消
     */
    public static void showProgress(Context context, String str,
                                    boolean cancelable) {
        showProgressDialog(context, null, str, cancelable, null);
    }
}
