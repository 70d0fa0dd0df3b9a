/*
 * Click handler that dismisses the dialog, allowing state loss so the dismissal does not throw
 * when the host's state is already saved.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.EasterRedeemDialog;

/**
 * Close button of the Easter redeem dialog (kind 28).
 */
public final class SharedClickListener implements View.OnClickListener {
    public final EasterRedeemDialog dialog;
    public final int kind;

    public SharedClickListener(EasterRedeemDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }
}
