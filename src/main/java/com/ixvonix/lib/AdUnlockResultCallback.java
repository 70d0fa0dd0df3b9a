package com.ixvonix.lib;

import androidx.annotation.Nullable;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Result of the unlock ad shown for a theme picture through AdManager: a granted reward marks
 * the picture and counts toward the ad frequency; the picture opens once the ad closes, and the
 * next unlock ad is loaded.
 */
public final class AdUnlockResultCallback extends AdSdk.RewardCallback {
    private final ThemeDetailActivity activity;
    private final PaintingTaskBrief task;
    private boolean rewarded;

    public AdUnlockResultCallback(ThemeDetailActivity activity, PaintingTaskBrief task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onRewarded(int amount, @Nullable String rewardType) {
        rewarded = true;
        activity.markTaskAdShown(task.getId(), false);
        AdFrequencyController.recordAdShown(activity.getAdUnlockKey(task));
    }

    @Override
    public void onAdClosed() {
        activity.setLoadingAdVisible(false);
        AdManager.load(AdManager.INSTANCE, activity, "unlock", PaintingTaskListFragment.rewardAdLocations);
        if (rewarded) {
            activity.openTask(task, true);
        }
    }
}
