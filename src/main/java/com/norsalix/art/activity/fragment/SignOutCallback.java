/*
 * Resets the sync status to NONE when the confirm dialog reports confirmation, using the activity
 * passed to the constructor.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.UploadManager;

@SuppressWarnings("all")
public final class SignOutCallback implements ConfirmDialog.Callback {
    public final FragmentActivity parentActivity;

    @Override
    public final void onConfirmed() {
        UploadManager.setSyncStatus(this.parentActivity, "NONE");
    }

    public SignOutCallback(FragmentActivity parentActivity) {
        this.parentActivity = parentActivity;
    }
}
