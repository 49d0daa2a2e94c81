/*
 * Main screen with three tabs, resource, recent and me, each backed by a fragment. All three
 * fragments are added to one container once in initData. switchTab then hides two and shows one,
 * updating the title, the tab icons and the toolbar's right and back icons. A back press only
 * moves the task to the background when it comes within two seconds of the previous one.
 * startPlayback fills a playback intent with the current courseware from BaseApplication.
 */
package com.qx.pc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qx.pc.BaseActivity;
import com.qx.pc.BaseApplication;
import com.qx.pc.R;
import com.qx.pc.fragment.CourseListFragment;
import com.qx.pc.fragment.ScanFragment;
import com.qx.pc.fragment.SettingsFragment;
import com.qx.pc.util.LogUtils;

/**
 * 主界面。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Fragment管理器。
	 */
	private FragmentManager fragmentManager;

	/**
	 * 容器。
	 */
	private FrameLayout container;

	/**
	 * 课程Fragment。
	 */
	private ScanFragment courseFragment;

	/**
	 * 最近Fragment。
	 */
	private CourseListFragment recentFragment;

	/**
	 * 我的Fragment。
	 */
	private SettingsFragment mineFragment;

	/**
	 * 上次返回按钮按下的时间。
	 */
	private long lastBackPressTime = 0;

	/**
	 * 课程标签。
	 */
	private LinearLayout resourceTab;

	/**
	 * 最近标签。
	 */
	private LinearLayout recentTab;

	/**
	 * 我的标签。
	 */
	private LinearLayout mineTab;

	/**
	 * 课程图标。
	 */
	private ImageView resourceIcon;

	/**
	 * 最近图标。
	 */
	private ImageView recentIcon;

	/**
	 * 我的图标。
	 */
	private ImageView mineIcon;

	/**
	 * 播放界面。
	 */
	void startPlayback(Intent intent) {
		// "musicList" holds only the count of coursewares, not the list itself.
		intent.putExtra("musicList", BaseApplication.netCourseWares.size());
		intent.putExtra("position", BaseApplication.currentBookIndex);
		intent.putExtra("isRecent", false);
		// BaseApplication.currentBookIndex must be a valid index into netCourseWares; otherwise
		// get throws before startActivity.
		intent.putExtra("source_path", BaseApplication.netCourseWares.get(
				BaseApplication.currentBookIndex).getSourcePath());
		intent.putExtra("musicName", BaseApplication.netCourseWares.get(
				BaseApplication.currentBookIndex).getCoursewareName());
		intent.putExtra("song_path", BaseApplication.netCourseWares.get(
				BaseApplication.currentBookIndex).getSongPath());
		startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	/**
	 * 切换至不同的Fragment。
	 * 
	 * @param index
	 *            {@link Fragment}的索引。
	 */
	public void switchTab(int index) {
		// Any index other than 0, 1 or 2 changes no fragment and only sets the back icon's
		// listener and commits an empty transaction.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		switch (index) {
		// 课程。
		case 0:

			// 设置菜单按钮。
			rightIcon.setBackgroundResource(R.drawable.icon_resource_normal);
			subtitleText.setText("资源");
			transaction.hide(recentFragment).hide(mineFragment)
					.show(courseFragment);
			resourceIcon.setBackgroundResource(R.drawable.icon_resource_pressed);
			recentIcon.setBackgroundResource(R.drawable.icon_recent_normal);
			mineIcon.setBackgroundResource(R.drawable.icon_mine_normal);

			// On the resource and recent tabs, the back icon is shown as a play button; the me tab
			// hides it.
			backIcon.setVisibility(View.VISIBLE);
			backIcon.setBackgroundResource(R.drawable.music_play_selector);
			break;
		// 最近。
		case 1:

			rightIcon.setBackgroundResource(R.drawable.title_calendar_selector);
			subtitleText.setText("最近");
			transaction.hide(courseFragment).hide(mineFragment)
					.show(recentFragment);
			resourceIcon.setBackgroundResource(R.drawable.icon_resource_normal);
			recentIcon.setBackgroundResource(R.drawable.icon_recent_pressed);
			mineIcon.setBackgroundResource(R.drawable.icon_mine_normal);

			backIcon.setVisibility(View.VISIBLE);
			backIcon.setBackgroundResource(R.drawable.music_play_selector);
			break;
		// 我的。
		case 2:

			rightIcon.setBackgroundResource(R.drawable.icon_mine_normal);
			subtitleText.setText("我");
			transaction.hide(courseFragment).hide(recentFragment)
					.show(mineFragment);
			resourceIcon.setBackgroundResource(R.drawable.icon_resource_normal);
			recentIcon.setBackgroundResource(R.drawable.icon_recent_normal);
			mineIcon.setBackgroundResource(R.drawable.icon_mine_pressed);

			backIcon.setVisibility(View.GONE);
			break;
		}
		// A new listener is set on every switch, replacing the previous one.
		backIcon.setOnClickListener(new MainPlayClickListener(this));
		transaction.commit();
	}

	@Override
	protected void initData() {
		// 获取Fragment管理器。
		fragmentManager = getSupportFragmentManager();
		// 初始化所包含的Fragment。
		courseFragment = new ScanFragment();
		// New fragments on every initData; with nothing restored from saved state, no duplicate
		// copies meet them.
		recentFragment = new CourseListFragment();
		mineFragment = new SettingsFragment();

		// 初始化标签和图标控件。
		mineTab = (LinearLayout) findView(R.id.fragment_mine_linear_layout);
		recentTab = (LinearLayout) findView(R.id.fragment_recent_linear_layout);
		resourceTab = (LinearLayout) findView(R.id.fragment_resource_linear_layout);
		mineIcon = (ImageView) findView(R.id.fragment_mine_icon_image_view);
		recentIcon = (ImageView) findView(R.id.fragment_recent_icon_image_view);
		resourceIcon = (ImageView) findView(R.id.fragment_resource_icon_image_view);

		// 初始化容器。
		container = (FrameLayout) findView(R.id.activity_main_container);

		// 添加显示第一个Fragment。
		fragmentManager.beginTransaction()
		/** 课程 */
		.add(R.id.activity_main_container, courseFragment)
		/** 最近 */
		.add(R.id.activity_main_container, recentFragment)
		/** 我的 */
		.add(R.id.activity_main_container, mineFragment)
		/** 隐藏所有 */
		.hide(courseFragment).hide(recentFragment).hide(mineFragment)
		/** 显示第一页 */
		.show(courseFragment).commit();
	}

	@Override
	protected void initViews() {
		// 记录是否已有用户标识。
		LogUtils.logError("logincode=" + (BaseApplication.loginInfo.getLoginCode() != null ? "***" : "null"));
	}

	@Override
	protected void initListeners() {

		// 显示菜单按钮。
		rightIcon.setVisibility(View.VISIBLE);
		// 显示标题。
		subtitleText.setVisibility(View.VISIBLE);

		// 切换至课程。
		switchTab(0);

		// Tab clicks go to onClick, which maps each layout id to a switchTab index.
		recentTab.setOnClickListener(this);
		resourceTab.setOnClickListener(this);
		mineTab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 课程标签。
		case R.id.fragment_resource_linear_layout:
			switchTab(0);
			break;
		// 最近。
		case R.id.fragment_recent_linear_layout:
			switchTab(1);
			break;
		// 我的。
		case R.id.fragment_mine_linear_layout:
			switchTab(2);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {

		case KeyEvent.KEYCODE_DEL:

			// Delete key events are left to the default handling.
			return super.onKeyDown(keyCode, event);

		// 菜单键。
		case KeyEvent.KEYCODE_MENU:

			// The menu key is consumed: the method returns true and nothing happens.
			break;

		default:

			//二连按退出软件。
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {

				// Example: a press at 10,000 ms is stored, since it comes more than 2000 ms after
				// the last one; a second press at 11,500 ms is 1,500 ms later, so the task moves
				// back.
				if (System.currentTimeMillis() - lastBackPressTime > 2000) {
					//当前时间
					lastBackPressTime = System.currentTimeMillis();
				} else {
					// moveTaskToBack(false) sends the task to the background only when this
					// activity is its root; the activity is not finished.
					moveTaskToBack(false);
				}
			} else {

				// Other keys, and the key-up of back, get the default handling.
				return super.onKeyDown(keyCode, event);
			}
			break;
		}

		return true;
	}

	/**
	 * Without super, neither the fragment manager's state nor the view state is written into
	 * outState, so a recreated activity starts from initData with no restored fragments.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
}
