/*
 * Supplies one zoomable PhotoView page per URL from the show activity, taking the page count from
 * its urls array, or 0 when that is null. Each page is built on demand, loaded through xUtils with
 * the activity's image options, and closes the activity when tapped. Pages serve as their own
 * keys, so isViewFromObject compares identity and destroyItem just removes the view.
 */
package com.qx.jssdk.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.x;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {
	final PhotoShowActivity activity;
	
	public PhotoPagerAdapter(PhotoShowActivity that) {
		activity = that;
	}

	public View createPage(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		x.image().bind(photoView, activity.urls[position],activity.imageOptions,new ImageLoadCallback(this));
		photoView.setOnViewTapListener(new PhotoTapListener(this));
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return photoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return activity.urls == null ? 0 : activity.urls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPage(container, position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
