/*
 * Receives the load result for an ad space whose load was started by
 * DiscoverFragment.runWithRewardAd. On success it shows the ad from the same space and passes the
 * loading flag, view and action to a RewardDismissCallback. On failure it ends the loading state
 * and shows a toast without running the action.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdSpace;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ResultProvider;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.view.LoadingView;

import org.jetbrains.annotations.Nullable;

/**
 * 广告加载回调，加载成功后展示广告
 */
public final class RewardAdCallback extends AdManager.AdCallback {

    public final AdSpace adSpace;

    public RewardAdCallback(AdSpace adSpace, FragmentActivity fragmentActivity, BooleanHolder flag,
                            LoadingView loadingView, ResultProvider callback) {
        super();
        this.adSpace = adSpace;
        this.activity = fragmentActivity;
        this.flag = flag;
        this.target = loadingView;
        this.callback = callback;
    }

    public final FragmentActivity activity;
    public final BooleanHolder flag;
    public final View target;
    public final ResultProvider<EventTrackerHolder> callback;

    @Override
    public final void onAdFailed(@Nullable String errorMessage) {
        // The flag is cleared first, so a ShowLoadingRunnable that has not yet run keeps the view
        // hidden.
        this.flag.value = false;
        View target = this.target;
        if (target != null) {
            target.setVisibility(View.GONE);
        }

        FragmentActivity fragmentActivity = this.activity;
        ToastHelper.Factory.makeTextRes(fragmentActivity, R.string.toast_message_reward_fail, 0).show();
    }

    @Override
    public final void onAdLoaded(@Nullable Object data) {
        // The dismiss callback receives the shared flag and view so it can end the loading state,
        // and only then runs the action.
        this.adSpace.showAd(this.activity, new RewardDismissCallback(this.flag, this.target, this.callback));
    }
}
