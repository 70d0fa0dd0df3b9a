/*
 * Waits up to 7000 ms for the native unlock ad after DailyTaskClickListener found it not ready. On
 * each tick, while the activity is resumed and AdManager reports the sources ready, the ad is
 * shown with the shared RewardVideoCallback, the overlay is hidden and the timer stops. At the
 * end, a resumed activity hides the overlay and shows either the ad or a failure toast. A paused
 * one is left as it is.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.CountDownTimer;

import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.EventLogger;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;

public final class NativeAdCountDownTimer extends CountDownTimer {
    public final DailyDetailActivity activity;
    public final Activity hostActivity;
    public final RewardVideoCallback callback;

    public NativeAdCountDownTimer(DailyDetailActivity dailyDetailActivity, DailyDetailActivity dailyDetailActivity2, RewardVideoCallback rewardVideoCallback, long interval) {
        // 7000 ms in total; the interval sets how often readiness is polled, which is 700 ms from
        // the click listener.
        super(7000L, interval);
        this.activity = dailyDetailActivity;
        this.hostActivity = dailyDetailActivity2;
        this.callback = rewardVideoCallback;
    }

    @Override
    public final void onFinish() {
        if (this.activity.resumed) {
            DailyDetailActivity.setLoadingAdVisible(this.activity, false);
            if (AdManager.isReady(this.activity, PaintingTaskListFragment.AD_SOURCES)) {
                AdManager.show(this.hostActivity, "unlock", PaintingTaskListFragment.AD_SOURCES, this.callback);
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
        // Cancelling first stops later ticks; if the ad is still ready, the next check shows it.
        if (this.activity.resumed && AdManager.isReady(this.activity, PaintingTaskListFragment.AD_SOURCES)) {
            cancel();
        }
        if (this.activity.resumed && AdManager.isReady(this.activity, PaintingTaskListFragment.AD_SOURCES)) {
            AdManager.show(this.hostActivity, "unlock", PaintingTaskListFragment.AD_SOURCES, this.callback);
            EventLogger.Companion.logDefault(EventLogger.Companion, "RewardVideo_SpecialCard_show");
            DailyDetailActivity.setLoadingAdVisible(this.activity, false);
            cancel();
        }
    }
}
