/*
 * Handles messages sent to WebViewActivity's Handler. Code 0 shows the page-defined menu using its
 * first title and reports success to the page through JsDispatcher with menuCallbackId; code 2
 * hides it. Code 1 publishes the page's courseware list as BaseApplication.netCourseWares, opens
 * SingMainActivity1 at the entry whose id equals playCoursewareId, and reports the play to the
 * server history.
 */
package com.qx.pc.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qx.jssdk.bridge.JsDispatcher;
import com.qx.pc.BaseApplication;
import com.qx.pc.model.CourseWare;
import com.qx.pc.model.CourseWareNet;

class WebViewMessageCallback implements Handler.Callback {

	final WebViewActivity activity;

	WebViewMessageCallback(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
			case 0:
				activity.timeText.setVisibility(View.VISIBLE);
				// Reads menus.get(0), so the menu list must have at least one entry when this
				// message arrives.
				activity.timeText.setText(activity.menus.get(0).getTitle());
				activity.timeText.setOnClickListener(new WebViewMenuListener(this));
				JsDispatcher.startHtml4Data("create success", activity.menuCallbackId, true);
				break;
			case 1:
				if (activity.courseWares == null) { // 页面还没有传来课件列表
					break;
				}
				BaseApplication.netCourseWares = activity.courseWares;
				// The loop scans the whole list; every entry with a matching id starts the player
				// and records history.
				for (int i = 0; i < BaseApplication.netCourseWares.size(); i++) {
					CourseWareNet courseWare = BaseApplication.netCourseWares.get(i);
					if (courseWare.getCoursewareId().equals(activity.playCoursewareId)) {
						// Recent-list flags are cleared so only the book item shows as playing.
						if (BaseApplication.localCourseWares != null) {
							for (CourseWare courseware : BaseApplication.localCourseWares) {
								courseware.setIsPlaying(false);
							}
						}
						Intent intent = new Intent(activity, SingMainActivity1.class);
						intent.putExtra("isRecent", false);
						intent.putExtra("position", i);
						BaseApplication.currentCoursewareId = activity.playCoursewareId;
						// currentBookIndex lets MainPlayClickListener find this item in
						// netCourseWares later.
						BaseApplication.currentBookIndex = i;
						intent.putExtra("musicList", BaseApplication.netCourseWares.size());
						intent.putExtra("musicName", "" + BaseApplication.netCourseWares.get(i).getCoursewareName());
						intent.putExtra("source_path", courseWare.getSourcePath());
						intent.putExtra("song_path", BaseApplication.netCourseWares.get(i).getSongPath());
						activity.startActivity(intent);
						activity.manager.updateUserHistory(
								BaseApplication.loginInfo.getLoginCode(),
								BaseApplication.netCourseWares.get(i).getCoursewareId(),
								new SongResourceCallback(this)
						);
					}
				}
				break;
			case 2:
				activity.timeText.setVisibility(View.GONE);
				break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
