/*
 * Negative button of the logout dialog: it only dismisses the dialog, so no session state is
 * cleared.
 */
package com.qx.pc.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    CancelClickListener(SettingsFragment settingsFragment) {
        fragment=settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
