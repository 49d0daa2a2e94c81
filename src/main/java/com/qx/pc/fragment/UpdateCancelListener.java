/*
 * Cancel button of the update dialog: it dismisses the dialog only when forceUpdate is false;
 * otherwise the click does nothing.
 */
package com.qx.pc.fragment;

import android.view.View;

class UpdateCancelListener implements View.OnClickListener {
    final SettingsFragment fragment;

    UpdateCancelListener(SettingsFragment settingsFragment) {
        fragment=settingsFragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.forceUpdate) {
            fragment.updateDialog.dismiss();
        }
    }
}
