/*
 * Closes the photo gallery activity on a single tap anywhere on a page, reaching it through the
 * adapter.
 */
package com.qx.jssdk.widget;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
	final PhotoPagerAdapter adapter;
	PhotoTapListener(PhotoPagerAdapter that) {
		adapter = that;
	}
	@Override
	public void onViewTap(View view, float x, float y) {
		adapter.activity.finish();
	}
}
