/*
 * Reports the native unlock ad's events for the daily grid and opens the task after a rewarded
 * view. onRewarded sets the shared flag, marks the entry ad shown and logs completion. onAdClosed
 * hides the overlay, preloads the next "unlock" ad and, only when the flag is set, records the ad
 * for frequency control and starts the task. Load, failure and show events are logged with adType
 * "admob".
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixvonix.lib.AdFrequencyController;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.EventLogger;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class RewardVideoCallback extends AdLoader.AdCallback {

    public final DailyDetailActivity activity;
    public final Activity hostActivity;
    public final BooleanHolder rewarded;
    public final PaintingTaskBrief taskBrief;
    public final DailyTaskClickListener listener;

    public RewardVideoCallback(DailyDetailActivity dailyDetailActivity, DailyDetailActivity dailyDetailActivity2, BooleanHolder booleanHolder, PaintingTaskBrief paintingTaskBrief, DailyTaskClickListener taskClickListener) {
        super();
        this.activity = dailyDetailActivity;
        this.hostActivity = dailyDetailActivity2;
        this.rewarded = booleanHolder;
        this.taskBrief = paintingTaskBrief;
        this.listener = taskClickListener;
    }

    @Override
    public final void onAdClosed() {
        DailyDetailActivity.setLoadingAdVisible(this.activity, false);
        // Preloads on every close, rewarded or not, so the next special card tap may find an ad
        // ready.
        AdManager.preload(AdManager.INSTANCE, this.hostActivity, "unlock", PaintingTaskListFragment.AD_SOURCES);
        Bundle bundle = BundleUtils.of("adType", "admob");
        // Default event name; it is replaced by the rewarded one only when a reward arrived before
        // closing.
        String eventName = "RV_SpecialCard_Close_No_Rewarded";
        if (this.rewarded.value) {
            AdFrequencyController.recordAdShown("ad_special_card");
            this.activity.startPaintingTask(this.taskBrief);
            eventName = "RV_SpecialCard_Close_Rewarded";
        }
        EventLogger.Companion.logEvent(bundle, eventName);
    }

    @Override
    public final void onAdFailedToLoad(@Nullable String error) {
        // Load failure and load success share one event name and differ only in the result value.
        Bundle bundle = new Bundle();
        bundle.putString("result", "fail");
        bundle.putString("adType", "admob");
        EventLogger.Companion.logEvent(bundle, "RV_SpecialCard_Request");
    }

    @Override
    public final void onAdLoaded(@Nullable Object ad) {
        Bundle bundle = new Bundle();
        bundle.putString("result", "success");
        bundle.putString("adType", "admob");
        EventLogger.Companion.logEvent(bundle, "RV_SpecialCard_Request");
    }

    @Override
    public final void onRewarded(int amount, @Nullable String type) {
        this.rewarded.value = true;
        this.listener.markEnterAdShown(this.taskBrief.getId(), false);
        EventLogger.Companion.logEvent(BundleUtils.of("adType", "admob"), "RV_SpecialCard_Finish");
    }

    @Override
    public final void onAdShown() {
        // Logged when the ad appears, before any reward can arrive.
        EventLogger.Companion.logEvent(BundleUtils.of("adType", "admob"), "RV_SpecialCard_Show");
    }
}
