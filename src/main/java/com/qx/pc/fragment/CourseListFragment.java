/*
 * Shows the user's recently viewed courseware in a list refreshed from the server. Each onResume
 * registers PlaybackReceiver, reloads through loadRecentCourses and sets the item listener; a
 * playback broadcast reaches refreshHandler as message 0 and reloads again. loadRecentCourses
 * wraps BaseApplication.localCourseWares in a new adapter. RecentCoursesCallback refills that list
 * and attaches the adapter once the server answers.
 */
package com.qx.pc.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.qx.pc.BaseApplication;
import com.qx.pc.R;
import com.qx.pc.adapter.CourseWareAdapter;
import com.qx.pc.util.LogUtils;
import com.qx.pc.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class CourseListFragment extends BaseFragment {
    ListView listView;
    /**
     * Rebuilt on each load; CourseItemClickListener and RecentCoursesCallback read it through this
     * field.
     */
    CourseWareAdapter adapter;

    private Callback.Cancelable loadRequest = null;

    private int pageIndex = 0;
    private List<Map<String, String>> recentRecords = new ArrayList<>();

    private ArrayList<String> selectedIds = new ArrayList<>();
    private String separator = ":";
    LinearLayout emptyView;
    Handler refreshHandler = new CourseListHandler(this);
    private static String PLAYBACK_ACTION = "android.intent.palyboradst";
    private BroadcastReceiver playbackReceiver = new PlaybackReceiver(this);

    private void registerPlaybackReceiver() {
        IntentFilter intentFilter = new IntentFilter(PLAYBACK_ACTION);
        context.registerReceiver(playbackReceiver, intentFilter);

    }

    /**
     * onPause and onDetach both unregister, so the second call finds no registration; the catch
     * absorbs the exception that this raises.
     */
    private void unregisterPlaybackReceiver() {
        try {
            context.unregisterReceiver(playbackReceiver);
        } catch (Exception e) {
            LogUtils.logInfoTagged("TAG", "注销广播异常：" + e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        emptyView = findView(R.id.course_empty_layout);
        listView = findView(R.id.course_ware_list);
        // Starts each new view with an empty list, which also replaces the null left by logout.
        BaseApplication.localCourseWares = new ArrayList<>();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initListeners() {

    }

    public void loadRecentCourses() {
        // The old adapter is detached here; the new one is attached only in RecentCoursesCallback,
        // after a successful response.
        if (adapter != null && !adapter.isEmpty()) {
            listView.setAdapter(null);
        }
        adapter = new CourseWareAdapter(context,
                BaseApplication.localCourseWares);
        boolean isNetConnected = BaseApplication
                .isNetworkConnected(getActivity());
        // Offline, the list stays without an adapter and only a toast is shown.
        if (isNetConnected) {
            loadRequest = apiClient.getLookSource(BaseApplication.loginInfo
                    .getLoginCode(), new RecentCoursesCallback(this));
        } else {
            ToastUtils.showToast(getActivity(),
                    "暂无网络，无法获取最近列表信息！");

        }
    }


    @Override
    public void onDetach() {
        unregisterPlaybackReceiver(); // before super.onDetach clears context
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterPlaybackReceiver(); // onResume registers it again
    }

    @Override
    public void onResume() {
        super.onResume();
        registerPlaybackReceiver();
        loadRecentCourses();
        listView.setOnItemClickListener(new CourseItemClickListener(this));
    }
}
