package com.norsalix.art.activity.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdFrequencyController;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.UnlockState;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

/**
 * The AdMob rewarded ad that unlocks a daily badge picture: the reward marks its enter ad as seen
 * and counts the ad; when the ad closes the picture opens if earned, and the next ad is preloaded.
 */
public final class AdUnlockCallback extends AdLoader.AdCallback {
    public final DailyBadgeFragment fragment;
    public final FragmentActivity activity;
    public final UnlockState state;
    public final PaintingTaskBrief task;

    public AdUnlockCallback(DailyBadgeFragment fragment, FragmentActivity activity, UnlockState state, PaintingTaskBrief task) {
        this.fragment = fragment;
        this.activity = activity;
        this.state = state;
        this.task = task;
    }

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        state.unlocked = true;
        fragment.markEnterAdShown(task.getId(), false);
        AdFrequencyController.recordAdShown(task.isAnimTask() ? "ad_unlock_anim" : "ad_special_card");
    }

    @Override
    public void onAdClosed() {
        fragment.setLoadingVisible(false);
        AdManager.preload(AdManager.INSTANCE, activity, "unlock", PaintingTaskListFragment.AD_PLACEMENTS);
        Bundle bundle = new Bundle();
        bundle.putString("adType", "admob");
        Analytics.Tracker.logEventWithParams(bundle, state.unlocked ? "RV_SpecialCard_Close_Rewarded" : "RV_SpecialCard_Close_No_Rewarded");
        if (state.unlocked) {
            fragment.startTaskActivity(task);
        }
    }
}
