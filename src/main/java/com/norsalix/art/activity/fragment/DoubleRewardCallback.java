/*
 * Ad callback bound to one DoubleRewardDialog. The onAdFailed overload that receives an amount and
 * a label sets the dialog's doubled flag, while the overload that receives only an error hides the
 * loading view. When the ad is dismissed, the loading view is hidden and the dialog closes.
 */
package com.norsalix.art.activity.fragment;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdListeners;

/**
 * The rewarded ad of DoubleRewardDialog: an earned reward marks the reward doubled, and the
 * dialog closes with the ad.
 */
public final class DoubleRewardCallback extends AdListeners.AdCallback {
    public final DoubleRewardDialog dialog;
    public final FragmentActivity activity;

    public DoubleRewardCallback(DoubleRewardDialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onAdFailed(int amount, @Nullable String label) {
        dialog.doubled = true;
    }

    @Override
    public void onAdFailed(@Nullable String error) {
        // loadingView stays null until the dialog's buttons are bound, so it is checked before
        // use.
        if (dialog.loadingView != null) {
            dialog.loadingView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onAdDismissed() {
        if (dialog.loadingView != null) {
            dialog.loadingView.setVisibility(android.view.View.GONE);
        }
        dialog.dismissAllowingStateLoss();
    }
}
