/*
 * Reads the status and navigation bar sizes once, at construction, from the platform's android
 * dimen resources for the current orientation, and decides whether a navigation bar is shown. The
 * getters then only report stored values, and navigation sizes read as 0 when no bar is shown.
 */
package com.qx.pc.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Sizes and placement of the system bars, read from the platform's own dimensions.
 */
class BarConfig {
    private final boolean translucentStatus;
    private final boolean translucentNav;
    private final int statusBarHeight;
    private final int navigationBarHeight;
    private final int navigationBarWidth;
    private final boolean hasNavigationBar;
    private final boolean inPortrait;
    private final float smallestWidthDp;

    BarConfig(Activity activity, boolean translucentStatus, boolean translucentNav) {
        Resources res = activity.getResources();
        Configuration config = res.getConfiguration();
        this.translucentStatus = translucentStatus;
        this.translucentNav = translucentNav;
        inPortrait = config.orientation == Configuration.ORIENTATION_PORTRAIT;
        smallestWidthDp = config.smallestScreenWidthDp;
        statusBarHeight = dimension(res, "status_bar_height");
        // Portrait and landscape have different platform dimensions for the bar's height, so the
        // orientation read above picks the resource name.
        navigationBarHeight = dimension(res, inPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
        navigationBarWidth = dimension(res, "navigation_bar_width");
        // qemu.hw.mainkeys "1" means hardware keys (no bar), "0" forces the bar on.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // An id of 0 means the platform has no such resource, which defaults to no bar before the
        // property override below.
        boolean show = id != 0 && res.getBoolean(id);
        if ("1".equals(StatusBarTint.mainKeysProp)) {
            show = false;
        } else if ("0".equals(StatusBarTint.mainKeysProp)) {
            show = true;
        }
        hasNavigationBar = show;
    }

    private static int dimension(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, and the size then falls back to 0 instead
        // of throwing.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    boolean hasNavigationBar() {
        return hasNavigationBar;
    }

    int getStatusBarHeight() {
        return statusBarHeight;
    }

    /**
     * The bar sits at the bottom on tablets and in portrait; on a phone in landscape it is at the side.
     */
    boolean isNavigationAtBottom() {
        // Example: smallestWidthDp 360 in landscape gives 360 >= 600 false and inPortrait false,
        // so false; any device at 600 dp or more gives true.
        return smallestWidthDp >= 600 || inPortrait;
    }

    int getNavigationBarHeight() {
        // With no bar this is 0, so a caller that adds it as padding adds nothing.
        return hasNavigationBar ? navigationBarHeight : 0;
    }

    int getNavigationBarWidth() {
        return hasNavigationBar ? navigationBarWidth : 0;
    }
}
