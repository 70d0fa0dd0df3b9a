package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.DailyBadgeFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

/**
 * The rewarded video that unlocks a daily badge picture: the reward marks the picture's enter ad
 * as seen and counts the ad; when the video closes the picture opens if it was earned, and the next
 * video starts loading.
 */
public class RewardUnlockListener extends AdLoader.AdCallback {
    public final DailyBadgeFragment fragment;
    public final FragmentActivity activity;
    public final UnlockState state;
    public final PaintingTaskBrief task;

    public RewardUnlockListener(DailyBadgeFragment fragment, FragmentActivity activity, UnlockState state, PaintingTaskBrief task) {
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
        reloadAd();
        if (state.unlocked) {
            fragment.startTaskActivity(task);
        }
    }

    /** Starts loading the next video once this one has closed. */
    protected void reloadAd() {
        RewardVideoHelper.reload(activity, "unlock");
    }
}
