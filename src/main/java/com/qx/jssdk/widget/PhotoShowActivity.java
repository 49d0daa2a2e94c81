/*
 * Shows a swipeable full-screen gallery of image URLs passed in the intent, starting at the
 * "current" index. The pager adapter reads urls and imageOptions from this activity, so both are
 * set before setAdapter. An empty or missing list closes the activity, and an out-of-range index
 * falls back to the first image.
 */
package com.qx.jssdk.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.qx.jssdk.R;

import org.xutils.image.ImageOptions;

public class PhotoShowActivity extends Activity {
	String[] urls;
	private int currentIndex;
	ImageOptions imageOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cx_jssdk_activity_photoshow);

		urls = getIntent().getStringArrayExtra("urls");
		currentIndex = getIntent().getIntExtra("current", 0);
		HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.photo_frame);
		setContentView(viewPager);
		imageOptions = new ImageOptions.Builder()
				.setLoadingDrawableId(R.drawable.jssdk_drawable_image_loading)
				.setFailureDrawableId(R.drawable.jssdk_image_load_failed)
				.build();

		viewPager.setAdapter(new PhotoPagerAdapter(this));

		if (urls == null || urls.length <= 0) {
			finish();
			return;
		}

		if (currentIndex < 0 || currentIndex > urls.length - 1) {
			viewPager.setCurrentItem(0);
		} else {
			viewPager.setCurrentItem(currentIndex);
		}
	}
}
