/*
 * Ends the ad flow when a shown ad closes. It clears the shared loading flag, hides the loading
 * view if there is one, and then runs the deferred action. Status changes are ignored.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ResultProvider;

import org.jetbrains.annotations.Nullable;

/**
 * 广告关闭后
 */
public final class RewardDismissCallback extends AdManager.AdCallback {
    public final BooleanHolder flag;
    public final View target;
    public final ResultProvider<EventTrackerHolder> callback;

    public RewardDismissCallback(BooleanHolder flag, View view, ResultProvider<EventTrackerHolder> callback) {
        super();
        this.flag = flag;
        this.target = view;
        this.callback = callback;
    }

    @Override
    public final void onAdClosed() {
        // The flag is cleared before the action runs, so a delayed loading runnable that fires
        // later leaves the view hidden.
        this.flag.value = false;
        View view = this.target;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        this.callback.invoke();
    }

    @Override
    public final void onStatusChanged(int code, @Nullable String message) {
    }
}
