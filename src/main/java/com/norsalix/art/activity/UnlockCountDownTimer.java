/*
 * Waits up to 7000 ms for the "unlock" rewarded ad that DailyTaskClickListener started loading.
 * While the activity is resumed, the first tick that finds the ad ready shows it through
 * RewardedAdLauncher, hides the loading overlay and stops the timer. The listener set before the
 * timer started receives the ad's events. When time runs out, a resumed activity gets either the
 * ad or a failure toast.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.CountDownTimer;

import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.EventLogger;
import com.ixvonix.lib.RewardedAdLauncher;
import com.ixvonix.lib.RewardedAds;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.book.theme.joker.R;

public final class UnlockCountDownTimer extends CountDownTimer {
    public final DailyDetailActivity activity;
    public final Activity hostActivity;

    public UnlockCountDownTimer(DailyDetailActivity dailyDetailActivity, DailyDetailActivity dailyDetailActivity2, long interval) {
        // 7000 ms in total; with the 700 ms interval the click listener passes, the ad is polled
        // about ten times.
        super(7000L, interval);
        this.activity = dailyDetailActivity;
        this.hostActivity = dailyDetailActivity2;
    }

    @Override
    public final void onFinish() {
        // If the screen is paused at the end, neither the ad nor the toast appears, and the
        // loading overlay is hidden.
        DailyDetailActivity.setLoadingAdVisible(this.activity, false);
        if (this.activity.resumed) {
            if (RewardedAds.isReady("unlock")) {
                RewardedAdLauncher.show();
                EventLogger.Companion.logDefault(EventLogger.Companion, "RewardVideo_SpecialCard_show");
            } else {
                ToastHelper.Companion.makeText(this.hostActivity, R.string.toast_message_unlock_fail, 0).show();
                EventLogger.Companion.logEvent(BundleUtils.of("type", "Ad is not ready"), "ErrorMessage_onCreate");
            }
            cancel();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Cancelling first stops further ticks; the ad is shown if it is still ready.
        if (this.activity.resumed && RewardedAds.isReady("unlock")) {
            cancel();
        }
        if (this.activity.resumed && RewardedAds.isReady("unlock")) {
            RewardedAdLauncher.show();
            EventLogger.Companion.logDefault(EventLogger.Companion, "RewardVideo_SpecialCard_show");
            DailyDetailActivity.setLoadingAdVisible(this.activity, false);
            cancel();
        }
    }
}
