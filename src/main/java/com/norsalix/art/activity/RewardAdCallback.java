/*
 * Handles the "unlock" rewarded ad opened from the daily grid. A reward sets the shared flag and
 * marks the task's entry ad as shown. Closing the ad hides the loading overlay and, only if a
 * reward came first, records the ad for frequency control and starts the task. Closing without a
 * reward leaves the task unopened.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdFrequencyController;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.BooleanHolder;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class RewardAdCallback extends AdLoader.AdCallback {

    public final DailyDetailActivity activity;
    public final BooleanHolder rewarded;
    public final PaintingTaskBrief taskBrief;
    public final DailyTaskClickListener listener;

    public RewardAdCallback(DailyDetailActivity dailyDetailActivity, BooleanHolder booleanHolder, PaintingTaskBrief paintingTaskBrief, DailyTaskClickListener taskClickListener) {
        super();
        this.activity = dailyDetailActivity;
        this.rewarded = booleanHolder;
        this.taskBrief = paintingTaskBrief;
        this.listener = taskClickListener;
    }

    @Override
    public final void onAdClosed() {
        DailyDetailActivity.setLoadingAdVisible(this.activity, false);
        // Depends on onRewarded having run before the close.
        if (this.rewarded.value) {
            AdFrequencyController.recordAdShown("ad_special_card");
            this.activity.startPaintingTask(this.taskBrief);
        }
    }

    @Override
    public final void onRewarded(int amount, @Nullable String type) {
        this.rewarded.value = true;
        this.listener.markEnterAdShown(this.taskBrief.getId(), false);
    }
}
