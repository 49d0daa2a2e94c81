/*
 * About screen with a back button, the app's version name and a row that opens the dialer. Which
 * views it shows comes from BaseActivity fields, leftIcon and subtitleText. initListeners depends
 * on the views found in initData and on context set in initViews. Clicks on the back icon and the
 * dial row both go through onClick.
 */
package com.qx.pc.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qx.pc.BaseActivity;
import com.qx.pc.R;
import com.qx.pc.util.AppManager;
import com.qx.pc.util.ToastUtils;

/**
 * 关于界面。
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 关于文字。
	 */
	private TextView versionText;

	/** 拨号布局。 */
	private RelativeLayout phoneLayout;

	/**
	 * 启动关于界面。
	 */
	public static void launch(Context from) {

		// FLAG_ACTIVITY_CLEAR_TOP means an About screen already in the task is reused, and the
		// activities above it are closed.
		Intent intent = new Intent(from, AboutActivity.class);
		// 清空栈。
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		from.startActivity(intent);
	}

	/**
	 * 获取版本号。
	 */
	public static String getVersionName(Context context) {

		// Stays null if the package lookup throws, so the screen then shows "版本号：null".
		String version = null;

		try {
			// The version name is prefixed with "v", so "1.2" becomes "v1.2".
			version = "v" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return version;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected void initData() {
		versionText = (TextView) findView(R.id.activity_about_version_text);

		phoneLayout = (RelativeLayout) findView(R.id.activity_about_phone_layout);
	}

	@Override
	protected void initViews() {
		// Sets the shared context field so that initListeners and onClick can pass it to
		// getVersionName and ToastUtils.
		context = this;
	}

	@Override
	protected void initListeners() {

		// 显示返回按钮。
		leftIcon.setVisibility(View.VISIBLE);
		// 显示标题。
		subtitleText.setVisibility(View.VISIBLE);

		leftIcon.setBackgroundResource(R.drawable.title_btn_selector);
		subtitleText.setText("关于");

		// 返回按钮添加点击监听器。
		leftIcon.setOnClickListener(this);

		versionText.setText("版本号：" + getVersionName(context));

		phoneLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// 返回。
		case R.id.toolbar_left_icon:
			AppManager.getInstance().finishActivity(this);
			break;
		// 拨号。
		case R.id.activity_about_phone_layout:

			try {
				// ACTION_DIAL only opens the dialer with the number filled in and places no call.
				// The catch covers a device with no app that handles it.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "0000-00000000"));
				// FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (Exception e) {
				ToastUtils.showToast(context, "无法拨号！");
			}

			break;

		default:
			break;
		}
	}
}
