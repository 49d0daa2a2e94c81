/*
 * Places tint views behind a translucent status bar and navigation bar so their color can be set.
 * The constructor decides translucency from theme attributes and window flags, asks BarConfig for
 * bar sizes and placement, and adds one view to the decor view for each translucent bar. Both
 * views start hidden. The visibility and color setters act only on a bar judged translucent and do
 * nothing otherwise.
 */
package com.qx.pc.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class StatusBarTint {

    /**
     * Holds the qemu.hw.mainkeys value, or null below KitKat or when the reflective lookup throws.
     */
    static String mainKeysProp = null;

    static {
        // Read the qemu.hw.mainkeys system property via reflection
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Method get = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
                get.setAccessible(true);
                mainKeysProp = (String) get.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable throwable) {
                mainKeysProp = null;
            }
        }
    }

    private final BarConfig barConfig;
    private boolean statusBarShown;
    private boolean navBarShown;

    private View statusBarView;
    private View navBarView;
    private boolean translucentStatus = false;
    private boolean translucentNav = false;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarTint(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorView = (ViewGroup) win.getDecorView();

        // Below KitKat both flags stay false, so no tint views are created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // check theme attrs
            TypedArray a = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {

                translucentStatus = a.getBoolean(0, false);
                translucentNav = a.getBoolean(1, false);

            } finally {
                a.recycle();
            }

            // check window flags
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

            // A window flag turns translucency on even when the theme attribute is false; either
            // source is enough.
            if ((winParams.flags & bits) != 0) {
                translucentStatus = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                translucentNav = true;
            }

        }

        // BarConfig receives the translucency flags as they stand before the navigation-bar check
        // below.
        barConfig = new BarConfig(activity, translucentStatus, translucentNav);

        // no nav bar, no translucent
        if (!barConfig.hasNavigationBar()) {
            translucentNav = false;
        }

        if (translucentStatus) {
            addStatusBarView(activity, decorView);
        }

        if (translucentNav) {
            addNavBarView(activity, decorView);
        }
    }

    private void addStatusBarView(Context context, ViewGroup layout) {

        statusBarView = new View(context);
        // Height comes from BarConfig, and the view is pinned to the top of the decor view.
        FrameLayout.LayoutParams statPars = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, barConfig.getStatusBarHeight());
        statPars.gravity = Gravity.TOP;

        if (translucentNav) {

            // extend to side if nav bar translucent only if not side nav
            if (!barConfig.isNavigationAtBottom()) {
                // When a translucent navigation bar sits on the right, this margin keeps the
                // status tint from running under it.
                statPars.rightMargin = barConfig.getNavigationBarWidth();
            }
        }

        statusBarView.setLayoutParams(statPars);
        // Partly transparent black is the default until setTintColor or setStatusBarColor replaces
        // it.
        statusBarView.setBackgroundColor(0x99000000);
        // Starts hidden, so setStatusBarVisible(true) is needed before any tint shows.
        statusBarView.setVisibility(View.GONE);
        layout.addView(statusBarView);

    }

    private void addNavBarView(Context context, ViewGroup layout) {

        navBarView = new View(context);
        FrameLayout.LayoutParams navPars;
        // A bottom bar gets a full-width strip of the bar's height; otherwise it gets a
        // full-height strip of the bar's width on the right.
        if (barConfig.isNavigationAtBottom()) {
            // bottom nav bar
            navPars = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, barConfig.getNavigationBarHeight());
            navPars.gravity = Gravity.BOTTOM;
        } else {
            // right
            navPars = new FrameLayout.LayoutParams(barConfig.getNavigationBarWidth(),
                    LayoutParams.MATCH_PARENT);
            navPars.gravity = Gravity.RIGHT;
        }

        navBarView.setLayoutParams(navPars);
        navBarView.setBackgroundColor(0x99000000);
        navBarView.setVisibility(View.GONE);
        layout.addView(navBarView);

    }

    /**
     * Applies one color to both bars, skipping any bar that is not translucent.
     */
    public void setTintColor(int color) {
        setStatusBarColor(color);
        setNavBarColor(color);
    }

     public void setStatusBarVisible(boolean show) {

        // The requested state is recorded even when there is no view to show.
        this.statusBarShown = show;
        if (translucentStatus) {

            statusBarView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarColor(int color) {
        // The guard matters because statusBarView exists only when translucentStatus is true.
        if (translucentStatus == true) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public void setNavBarVisible(boolean show) {

        this.navBarShown = show;
        if (translucentNav) {
            navBarView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavBarColor(int color) {
        if (translucentNav == true) {
            navBarView.setBackgroundColor(color);
        }
    }
}
