/*
 * Tap handler that closes the check-in reward dialog; kind is stored for the creator, while
 * onClick only dismisses.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.CheckInRewardDialog;

/**
 * Close button of the check-in dialog (kind 1).
 */
public final class CheckInClickListener implements View.OnClickListener {
    public final CheckInRewardDialog dialog;
    public final int kind;

    public CheckInClickListener(CheckInRewardDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Dismisses even after the host has saved its state.
        dialog.dismissAllowingStateLoss();
    }
}
