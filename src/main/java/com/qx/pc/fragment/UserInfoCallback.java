/*
 * Fills the settings header after the profile request made in onResume: the name and kindergarten
 * text and the avatar image. It reads BaseApplication.loginInfo rather than its argument. It loads
 * the avatar with avatarOptions, which initData builds before the first onResume. Failures are
 * only logged.
 */
package com.qx.pc.fragment;

import com.qx.pc.BaseApplication;
import com.qx.pc.api.ResultCallback;
import com.qx.pc.model.LoginInfo;
import com.qx.pc.util.LogUtils;

import org.xutils.x;

class UserInfoCallback implements ResultCallback<LoginInfo> {
    final SettingsFragment fragment;

    UserInfoCallback(SettingsFragment settingsFragment) {
        fragment=settingsFragment;
    }

    @Override
    public void onResult(LoginInfo loginInfo) {
        fragment.nameView.setText(BaseApplication.loginInfo
                .getNickname());
        fragment.kindergartenView.setText(BaseApplication.loginInfo
                .getKindergarten());
        x.image().bind(fragment.avatarView,
                BaseApplication.loginInfo.getAvatar(),
                fragment.avatarOptions);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        LogUtils.logError("error....."+strMsg);

    }
}
