/*
 * Confirm button of the update dialog: starts downloadApk, then dismisses the dialog, for optional
 * and forced updates alike.
 */
package com.qx.pc.fragment;

import android.view.View;

class UpdateConfirmListener implements View.OnClickListener {
    final SettingsFragment fragment;

    UpdateConfirmListener(SettingsFragment settingsFragment) {
        fragment=settingsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.downloadApk();
        fragment.updateDialog.dismiss();
    }
}
