/*
 * Login screen: it takes an account and password, checks them locally and sends them with the
 * device's ANDROID_ID through the manager's login request. Tapping either input field scrolls the
 * form into view after a delay. The two text links open WebViewActivity with a title and a URL.
 * context2 is set in initViews, and attemptLogin and onClick depend on it. The translucent status
 * bar is applied there as well.
 */
package com.qx.pc.ui;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qx.pc.ApiUrls;
import com.qx.pc.BaseActivity;
import com.qx.pc.BaseApplication;
import com.qx.pc.R;
import com.qx.pc.util.KeyboardUtils;
import com.qx.pc.util.ProgressDialogUtils;
import com.qx.pc.util.StatusBarTint;
import com.qx.pc.util.ToastUtils;
import com.qx.pc.widget.BounceScrollView;

import org.xutils.common.Callback.Cancelable;

/**
 * 登录界面。
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 自动滚动布局。
	 */
	BounceScrollView scrollView;

	/**
	 * 登录按钮。
	 */
	Button loginButton;

	/**
	 * 登录账号。
	 */
	private AutoCompleteTextView accountInput;

	/**
	 * 登录密码。
	 */
	private EditText passwordInput;

	/**
	 * 注册链接。
	 */
	private TextView registerLink;

	/**
	 * 忘记密码链接。
	 */
	private TextView forgotPasswordLink;

	/**
	 * 上下文。
	 */
	Context context2;

	/**
	 * 登录账号。
	 */
	private String account;

	/**
	 * 登录密码。
	 */
	private String password;

	/**
	 * 登录请求。
	 */
	Cancelable loginRequest = null;

	/**
	 * 滚动至输入位置。
	 */
	private void scrollToInput() {
		// Posting runs LoginScrollRunnable on the UI thread 200 ms later, not inside the click.
		scrollView.postDelayed(new LoginScrollRunnable(this), 200);
	}


	/**
	 * 登录。
	 */
	private void attemptLogin() {

		// The button stays unclickable while a login is in progress; each early return below makes
		// it clickable again.
		loginButton.setClickable(false);

		// Only the account is trimmed, so spaces around the password count as part of it.
		account = accountInput.getText().toString().trim();
		password = passwordInput.getText().toString();

		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
			ToastUtils.showToast(context2, getString(R.string.login_hint));
			loginButton.setClickable(true);
			return;
		}

		// The account, after trimming, must pass KeyboardUtils.isAlphanumeric; otherwise the
		// username hint is shown and no request is sent.
		if (!KeyboardUtils.isAlphanumeric(account)) {
			ToastUtils.showToast(context2, getString(R.string.username_hint));
			loginButton.setClickable(true);
			return;
		}
		//隐藏键盘。
		KeyboardUtils.hideKeyboard(LoginActivity.this);

		// The cancelable dialog is shown before the network check, so a disconnected device
		// briefly shows it before dismissProgress.
		ProgressDialogUtils.showCancelableProgress(context2,
				getString(R.string.login_progress_dialog_content),
				new LoginCancelListener(this));
		if (!BaseApplication.isNetworkConnected(context2)) {
			ProgressDialogUtils.dismissProgress();
			ToastUtils.showToast(context2, getString(R.string.netword_disconnected));
			loginButton.setClickable(true);
			return;
		}

		// 标识。
		String imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

		//请求登录接口。
		loginRequest = manager.login(account, password, imei,
				new LoginCallback(this));
	}

	/**
	 * 设置全透明状态栏。
	 */
	private void setupTranslucentStatusBar() {
		//透明状态栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		//透明导航栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		// Together with the two window flags above, a transparent tint lets the layout draw behind
		// both system bars.
		StatusBarTint tintManager = new StatusBarTint(this);
		tintManager.setStatusBarVisible(true);
		tintManager.setNavBarVisible(true);
		tintManager.setTintColor(getResources().getColor(android.R.color.transparent));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initData() {
		scrollView = (BounceScrollView) findView(R.id.activity_login_scroll_view);

		loginButton = (Button) findView(R.id.activity_login_button_login);

		accountInput = (AutoCompleteTextView) findView(R.id.activity_login_account_edit_text);

		passwordInput = (EditText) findView(R.id.activity_login_password_edit_text);

		registerLink = (TextView) findView(R.id.activity_login_register);

		forgotPasswordLink = (TextView) findView(R.id.activity_login_forget_password);
	}

	@Override
	protected void initViews() {
		//设置状态栏为透明色。
		setupTranslucentStatusBar();
		// Must run before any click, since attemptLogin and onClick use context2 for toasts and
		// intents.
		context2 = this;
	}

	@Override
	public void doWhenNetDisconntected() {
		// Only records the disconnect; attemptLogin checks the network itself with
		// BaseApplication.isNetworkConnected.
		this.isconnected = false;
	}

	@Override
	protected void initListeners() {

		// 登录按钮添加点击监听器。
		loginButton.setOnClickListener(this);

		// 账号输入框添加点击监听器。
		accountInput.setOnClickListener(this);

		// 密码输入框添加点击监听器。
		passwordInput.setOnClickListener(this);

		// 忘记密码。
		forgotPasswordLink.setOnClickListener(this);

		// 注册账号。
		registerLink.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Both input fields share scrollToInput, which runs 200 ms after the click.
		switch (v.getId()) {

			// 登录。
			case R.id.activity_login_button_login:

				//登录。
				attemptLogin();
				break;
			//点击账号输入框，滚动至输入布局。
			case R.id.activity_login_account_edit_text:

				//滚动至输入布局。
				scrollToInput();
				break;
			//点击密码输入框，滚动至输入布局。
			case R.id.activity_login_password_edit_text:

				//滚动至输入布局。
				scrollToInput();
				break;
			// 忘记密码。
			case R.id.activity_login_forget_password:

				// WebViewActivity receives the page through the "Title" and "Url" extras, the same
				// keys the register link uses.
				Intent intent = new Intent(context2, WebViewActivity.class);
				intent.putExtra("Title", "登录遇到困难");
				intent.putExtra("Url", ApiUrls.forgetPasswordUrl);
				context2.startActivity(intent);
				break;
			// 注册账号。
			case R.id.activity_login_register:

				intent = new Intent(context2, WebViewActivity.class);
				intent.putExtra("Title", "注册账号");
				intent.putExtra("Url", ApiUrls.registerUrl);
				context2.startActivity(intent);

				break;
		}
	}

}
