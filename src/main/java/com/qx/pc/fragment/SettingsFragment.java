/*
 * Settings screen with a profile header, web pages for personal info, password and the site, cache
 * clearing, about, logout and the update check. onResume fetches the profile, which
 * UserInfoCallback writes into the header views. The update check runs through VersionChecker to
 * UpdateHandler, which stores remoteVersionCode, apkUrl and forceUpdate and calls
 * showUpdateDialog. Confirming calls downloadApk, whose ApkDownloadCallback checks and installs
 * the file. The helper listeners and callbacks in this package reach back into the package-private
 * fields.
 */
package com.qx.pc.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qx.pc.ApiUrls;
import com.qx.pc.BaseApplication;
import com.qx.pc.R;
import com.qx.pc.ui.AboutActivity;
import com.qx.pc.ui.WebViewActivity;
import com.qx.pc.util.CacheUtils;
import com.qx.pc.util.ToastUtils;
import com.qx.pc.widget.VersionChecker;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SettingsFragment extends BaseFragment implements
        View.OnClickListener {
    private RelativeLayout personalInfoLayout;
    private RelativeLayout passwordLayout;
    private RelativeLayout checkUpdateLayout;
    private RelativeLayout cacheLayout;
    private RelativeLayout officialSiteLayout;

    private RelativeLayout aboutLayout;
    ImageView avatarView;
    TextView nameView;
    TextView kindergartenView;
    ImageOptions avatarOptions;
    private Button logoutButton;
    private Callback.Cancelable userInfoRequest = null;
    /**
     * Set by UpdateHandler; downloadApk builds the APK file name from it.
     */
    int remoteVersionCode;
    private AlertDialog.Builder updateDialogBuilder;
    /**
     * Replaced by each showUpdateDialog; UpdateConfirmListener and UpdateCancelListener dismiss
     * whichever dialog is current.
     */
    AlertDialog updateDialog;
    private Button updateConfirmButton;
    private Button updateCancelButton;
    private TextView updateTitleView;
    private TextView updateMessageView;

    /**
     * Receives the VersionChecker result; it is created with the fragment, on the looper of the
     * thread that creates it.
     */
    private Handler updateHandler = new UpdateHandler(this);
    /**
     * Starts true and is set false only by ResetDownloadFlagRunnable;
     * ApkDownloadCallback.onStarted shows its toast only while it is false.
     */
    boolean needDownload = true;
    /**
     * Empty until UpdateHandler stores the url from the version check; downloadApk reads it.
     */
    String apkUrl = "";
    /**
     * True for a forced update: the cancel button then does nothing, and because the dialog is not
     * cancelable it stays until confirmed.
     */
    boolean forceUpdate = false;

    void showUpdateDialog(String remark) {
        updateDialogBuilder = new AlertDialog.Builder(this.context);
        View dialogView = LayoutInflater.from(this.context).inflate(
                R.layout.dialog_login, null);
        updateDialogBuilder.setView(dialogView);
        updateDialog = updateDialogBuilder.show();
        // Back and outside touches no longer close it, so only the two buttons end the dialog.
        updateDialog.setCancelable(false);
        updateTitleView = (TextView) dialogView
                .findViewById(R.id.update_title_view);
        updateMessageView = (TextView) dialogView
                .findViewById(R.id.update_message_view);
        updateConfirmButton = (Button) dialogView
                .findViewById(R.id.update_confirm_btn);
        updateCancelButton = (Button) dialogView
                .findViewById(R.id.update_cancel_btn);
        updateTitleView.setText(R.string.update);
        updateMessageView.setText(remark);
        Window window = updateDialog.getWindow();
        Display display = ((WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 85.6% of the display, truncated: a 1080-pixel display gives 924 pixels.
        layoutParams.width = (int) (display.getWidth() * 0.856);
        layoutParams.alpha = 1.0f;
        window.setAttributes(layoutParams);
        updateConfirmButton.setOnClickListener(new UpdateConfirmListener(this));
        updateCancelButton.setOnClickListener(new UpdateCancelListener(this));
    }

    private void showLogoutDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        mBuilder.setMessage(getString(R.string.logout));
        mBuilder.setPositiveButton(
                getResources().getString(R.string.confirm),
                new LogoutClickListener(this));
        mBuilder.setNegativeButton(getResources().getString(R.string.cancel),
                new CancelClickListener(this));
        AlertDialog dialog = mBuilder.create();
        dialog.show();
    }


    private void checkUpdate() {
        boolean isNetConnected = BaseApplication
                .isNetworkConnected(getActivity());
        // Offline, the check stops here with a toast and VersionChecker is never called.
        if (!isNetConnected) {
            ToastUtils
                    .showToast(context, getString(R.string.no_network));

            return;
        }
        int versionCode = BaseApplication.getVersionCode(getActivity());
        // The answer arrives later as a message to updateHandler, not as a return value.
        VersionChecker.requestUpdate(updateHandler, versionCode);
    }




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews() {
        personalInfoLayout = findView(R.id.settings_personal_layout);
        passwordLayout = findView(R.id.settings_password_layout);
        checkUpdateLayout = findView(R.id.settings_check_update_layout);
        cacheLayout = findView(R.id.settings_cache_layout);
        aboutLayout = findView(R.id.settings_about_layout);
        officialSiteLayout = findView(R.id.settings_site_layout);
        logoutButton = findView(R.id.logout_btn);
        avatarView = findView(R.id.personal_head_view);
        nameView = findView(R.id.personal_name_view);
        kindergartenView = findView(R.id.kindergarten_view);

    }

    @Override
    protected void initData() {
        avatarOptions = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.default_user_icon)
                .setFailureDrawableId(R.drawable.default_user_icon_failed).build();
    }

    @Override
    protected void initListeners() {
        personalInfoLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        cacheLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        officialSiteLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }
    public void downloadApk() {
        //开始下载更新
        CacheUtils cacheUtils = new CacheUtils();
        String pocketRoot;
        try {
            // If reading the shared root fails, the external storage root is used instead.
            pocketRoot = CacheUtils.pocketRoot;
        } catch (Exception e) {
            pocketRoot = Environment.getExternalStorageDirectory().toString();
        }
        try {
            // The path is joined without a separator: with root /sdcard/pc/ and version 12 the
            // file is /sdcard/pc/pocketcourseware12.apk, so the root needs a trailing separator
            // for the file to land inside it.
            File apkFile = new File(pocketRoot + "pocketcourseware" + remoteVersionCode + ".apk");
            // Removes a file left by an earlier download of the same version; failures are
            // ignored.
            cacheUtils.deleteRecursively(apkFile);
        } catch (Exception e) {
        }

        RequestParams params = new RequestParams(apkUrl);
        // With resume and rename both off, the download writes a fresh file at exactly the path
        // deleted above.
        params.setAutoResume(false);
        params.setAutoRename(false);
        params.setSaveFilePath(pocketRoot+"pocketcourseware" + remoteVersionCode + ".apk");
        params.setCancelFast(true);

        // A new ApkDownloadCallback is made for each download; it reports progress and installs
        // the saved file.
        x.http().get(params, new ApkDownloadCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settings_personal_layout:
                Intent personalIntent = new Intent(context, WebViewActivity.class);
                personalIntent.putExtra("Title", "个人信息");
                // The login code travels as a query parameter, as on the password page below.
                personalIntent.putExtra("Url", ApiUrls.personalInfoUrl + "?"
                        + "loginCode=" + BaseApplication.loginInfo.getLoginCode());
                context.startActivity(personalIntent);

                break;
            case R.id.settings_password_layout:

                Intent password = new Intent(context, WebViewActivity.class);
                password.putExtra("Title", "密码修改");
                password.putExtra("Url", ApiUrls.updatePasswordUrl + "?"
                        + "loginCode=" + BaseApplication.loginInfo.getLoginCode());
                context.startActivity(password);

                break;
            case R.id.settings_check_update_layout:
                checkUpdate();
                break;
            case R.id.settings_cache_layout:
                long cache = CacheUtils.clearAppCache(context);
                String msg = "已清除";
                // Integer division: 3000 gives 2MB, while 1024 itself is not above the limit and
                // shows 1024KB.
                if (cache > 1024) {
                    msg += cache / 1024 + "MB";
                } else {
                    msg += cache + "KB";
                }
                ToastUtils.showToast(context, msg);
                break;
            case R.id.settings_site_layout:

                Intent siteIntent = new Intent(context, WebViewActivity.class);
                siteIntent.putExtra("Title", "官网");
                siteIntent.putExtra("Url", ApiUrls.siteUrl);
                context.startActivity(siteIntent);

                break;
            case R.id.settings_about_layout:
                AboutActivity.launch(context);
                break;
            case R.id.logout_btn:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header is refreshed whenever the screen returns; the field
        // keeps only the latest request.
        userInfoRequest = apiClient.getPersonInfo(BaseApplication.loginInfo.getLoginCode(), new UserInfoCallback(this));
    }
}
