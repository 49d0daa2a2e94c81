package com.qx.pc.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * @description: 软键盘 相关工具类
 */
public class KeyboardUtils {

    /**
     * 收起键盘
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while the input method is active and a view holds focus,
        // using the focused view's window token.
        View focus = activity.getCurrentFocus();
        if (im.isActive() && focus != null) {
            im.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static boolean isAlphanumeric(String str) {
        // Requires one or more ASCII letters or digits and nothing else, so an empty string
        // returns false.
        return str.matches("[A-Za-z0-9]+$");
    }
}
