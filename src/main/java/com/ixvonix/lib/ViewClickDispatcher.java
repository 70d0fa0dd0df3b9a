package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.ConstellationFinishDialog;

/**
 * Share button of the constellation finish dialog (kind 17): runs the secondary action (share; the
 * download button runs the primary one) and closes.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final ConstellationFinishDialog dialog;
    public final int kind;

    public ViewClickDispatcher(ConstellationFinishDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind != 17) {
            throw new IllegalArgumentException("Unknown click kind " + kind);
        }
        if (dialog.listener != null) {
            dialog.listener.onSecondaryAction();
        }
        dialog.dismissAllowingStateLoss();
    }
}
