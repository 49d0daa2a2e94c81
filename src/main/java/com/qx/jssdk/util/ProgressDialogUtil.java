/*
 * Keeps one progress dialog in a static field: show does nothing while it is visible, and since
 * the user can't cancel it, code must call dismiss to close it.
 */
package com.qx.jssdk.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {
    private static ProgressDialog dialog;

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void show(Context context, String str) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = ProgressDialog.show(context, null, str, true, true);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }
}
