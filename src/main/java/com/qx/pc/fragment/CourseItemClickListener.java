/*
 * Opens a tapped recent courseware item, but only while a network connection exists. Items of type
 * "0" go to SingMainActivity1 with their paths and position and become the single item flagged as
 * playing. Every other type opens the video page in WebViewActivity with all playing flags cleared
 * and the music service restarted.
 */
package com.qx.pc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qx.pc.ApiUrls;
import com.qx.pc.BaseApplication;
import com.qx.pc.model.CourseWare;
import com.qx.pc.ui.SingMainActivity1;
import com.qx.pc.ui.WebViewActivity;
import com.qx.pc.util.ToastUtils;

class CourseItemClickListener implements AdapterView.OnItemClickListener {
    final CourseListFragment fragment;

    CourseItemClickListener(CourseListFragment courseListFragment) {
        fragment = courseListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // Checked on each tap; when offline, only a toast is shown and no item state changes.
        boolean isNetConnected = BaseApplication
                .isNetworkConnected(fragment.context);
        if (!isNetConnected) {
            ToastUtils.showToast(fragment.context,
                    "该功能需要网络支持！");
        } else {
            // The position indexes the adapter, which wraps BaseApplication.localCourseWares.
            String coursewareType = ((CourseWare) fragment.adapter
                    .getItem(position)).getCoursewareType();
            // Any other value, null included, takes the video branch.
            if ("0".equals(coursewareType)) {

                Intent intent = new Intent(fragment.getContext(),
                        SingMainActivity1.class);
                intent.putExtra("isRecent", true);
                // Carries the adapter's item count as an int, not a list.
                intent.putExtra("musicList", fragment.adapter.getCount());
                intent.putExtra("position", position);
                intent.putExtra("source_path",
                        ((CourseWare) fragment.adapter.getItem(position))
                                .getSourcePath());
                intent.putExtra("musicName",
                        ((CourseWare) fragment.adapter.getItem(position))
                                .getCoursewareName());
                intent.putExtra("song_path",
                        ((CourseWare) fragment.adapter.getItem(position))
                                .getSongPath());

                // Clearing every flag before setting the clicked one leaves at most one item
                // playing; the null check covers the list being dropped at logout.
                if (BaseApplication.localCourseWares != null) {
                    for (CourseWare cw : BaseApplication.localCourseWares) {
                        cw.setIsPlaying(false);
                    }
                }
                ((CourseWare) fragment.adapter.getItem(position))
                        .setIsPlaying(true);

                BaseApplication.currentPageIndex = position;
                fragment.startActivity(intent);

            } else {
                if (BaseApplication.localCourseWares != null) {
                    for (CourseWare cw : BaseApplication.localCourseWares) {
                        cw.setIsPlaying(false);
                    }
                }
                Intent video = new Intent(fragment.context,
                        WebViewActivity.class);
                video.putExtra("Title",
                        ((CourseWare) fragment.adapter.getItem(position))
                                .getCoursewareName());
                // For login code abc and courseware id 9 the URL ends in
                // ?loginCode=abc&courseware_id=9.
                video.putExtra("Url", ApiUrls.playVideoUrl
                        + "?"
                        + "loginCode="
                        + BaseApplication.loginInfo
                        .getLoginCode()
                        + "&"
                        + "courseware_id="
                        + ((CourseWare) fragment.adapter
                        .getItem(position)).getCoursewareId());
                fragment.context.startActivity(video);
                fragment.app.restartMusicService();
            }

        }
    }
}
