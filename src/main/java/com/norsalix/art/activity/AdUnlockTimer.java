/*
 * Waits up to seven seconds for an unlock ad on the finished-task screen, checking readiness at
 * the given interval. The first tick that finds an ad ready tries to show it, hides the loading
 * view and stops the timer. If no ad becomes ready, onFinish makes one last attempt, or shows a
 * failure toast and logs the error. A shown ad is recorded for frequency control, marked against
 * positionKey, and sets the activity's isDownloadPaused flag.
 */
package com.norsalix.art.activity;

import android.os.CountDownTimer;

import com.ixvonix.lib.AdFrequencyController;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.activity.fragment.AdPlacementList;
import com.norsalix.art.model.PaintingTaskBrief;

public final class AdUnlockTimer extends CountDownTimer {

    public final TaskFinishedWithRecommendListActivity activity;
    public final CardActionListener taskListener;
    public final int index;
    public final String source;
    public final PaintingTaskBrief brief;
    public final String positionKey;

    public AdUnlockTimer(TaskFinishedWithRecommendListActivity activity, CardActionListener f, PaintingTaskBrief event, String eventType, int position, String key, long interval) {
        // The total window is fixed at 7000 ms and only the tick interval comes from the caller,
        // so an interval of 1000 gives roughly seven readiness checks.
        super(7000L, interval);
        this.activity = activity;
        this.taskListener = f;
        this.brief = event;
        this.source = eventType;
        this.index = position;
        this.positionKey = key;
    }

    @Override
    public void onFinish() {
        this.activity.setLoadingVisible(false);
        if (AdManager.isAdReady(this.activity, AdPlacementList.adPlacements)) {
            if (this.taskListener.showUnlockAd(this.index, this.brief, this.source)) {
                this.taskListener.markEnterAdShown(this.positionKey, false);
                AdFrequencyController.recordAdShown("ad_new_card");
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
                taskFinishedWithRecommendListActivity.isDownloadPaused = true;
            }
        } else {
            ToastHelper.instance.makeText(this.activity, R.string.toast_message_unlock_fail, 0).show();
            Analytics.instance.logEvent(BundleUtils.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
        cancel();
    }

    @Override
    public void onTick(long j) {
        if (AdManager.isAdReady(this.activity, AdPlacementList.adPlacements)) {
            if (this.taskListener.showUnlockAd(this.index, this.brief, this.source)) {
                AdFrequencyController.recordAdShown("ad_new_card");
                this.taskListener.markEnterAdShown(this.positionKey, false);
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
                taskFinishedWithRecommendListActivity.isDownloadPaused = true;
            }
            // Loading is hidden and the timer cancelled as soon as the ad is ready, even if
            // showUnlockAd returns false, so no later tick retries.
            this.activity.setLoadingVisible(false);
            cancel();
        }
    }
}
