/*
 * Receives xUtils image load events for the photo pager's pages. onSuccess and onCache forward to
 * overridable hooks; as written, handleDrawable does nothing and shouldCacheDrawable returns true
 * for every cached drawable. Errors, cancellation and completion are ignored.
 */
package com.qx.jssdk.widget;

import android.graphics.drawable.Drawable;

import org.xutils.common.Callback;

class ImageLoadCallback implements Callback.CacheCallback<Drawable> {
	final PhotoPagerAdapter adapter;
	ImageLoadCallback(PhotoPagerAdapter that) {
		adapter = that;
	}

    @Override
    public void onSuccess(Drawable drawable) {
        handleDrawable(drawable);
    }

    public void handleDrawable(Drawable drawable) {
    }

    @Override
    public boolean onCache(Drawable drawable) {
        return shouldCacheDrawable(drawable);
    }

    public boolean shouldCacheDrawable(Drawable drawable) {
        return true;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
