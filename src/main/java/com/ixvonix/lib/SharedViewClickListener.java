package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.EasterRedeemDialog;

/**
 * Confirm button of the Easter redeem dialog (kind 4): tells the listener and closes.
 */
public final class SharedViewClickListener implements View.OnClickListener {
    public final EasterRedeemDialog dialog;
    public final int kind;

    public SharedViewClickListener(EasterRedeemDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
        dialog.dismissAllowingStateLoss();
    }
}
