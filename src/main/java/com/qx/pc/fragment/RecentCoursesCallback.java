package com.qx.pc.fragment;

import android.view.View;

import com.qx.pc.BaseApplication;
import com.qx.pc.api.ResultCallback;
import com.qx.pc.model.CourseWare;
import com.qx.pc.util.LogUtils;
import com.qx.pc.util.ToastUtils;

class RecentCoursesCallback implements ResultCallback<String> {
    final CourseListFragment fragment;

    RecentCoursesCallback(CourseListFragment courseListFragment) {
        fragment = courseListFragment;
    }

    @Override
    public void onResult(String string) {
        // The playing flag carries over by id: if item "7" was playing before the reload, the new
        // item "7" is marked again. If several were marked, the last one wins.
        // After logout, or a login elsewhere, the lists are null and nothing is copied.
        String currentCourseId = "";
        if (BaseApplication.localCourseWares != null && BaseApplication.courseWares != null) {
            for (CourseWare courseWare : BaseApplication.localCourseWares) {
                if (courseWare.isPlaying()) {
                    currentCourseId = courseWare.getCoursewareId();
                }
            }
            BaseApplication.localCourseWares.clear();
            BaseApplication.localCourseWares
                    .addAll(BaseApplication.courseWares);
            for (CourseWare courseWare : BaseApplication.localCourseWares) {
                if (currentCourseId.equals(courseWare.getCoursewareId())) {
                    courseWare.setIsPlaying(true);
                }
            }
        }
        fragment.adapter.notifyDataSetChanged();

        // When the list is empty, the empty view shows and the list view's visibility is left
        // unchanged.
        if (fragment.adapter.getCount() > 0) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.listView.setAdapter(fragment.adapter);
        } else {
            fragment.emptyView
                    .setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        LogUtils.logError(strMsg);
        ToastUtils.showToast(fragment.context, "获取最近资源列表失败！");
    }
}
