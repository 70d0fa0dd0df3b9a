package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.norsalix.art.activity.ThemeRewardActivity;
import com.norsalix.art.view.AchievementReturnDayView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

/**
 * Click handler chosen by kind: 6 closes the return-day panel until tomorrow, 7 closes the daily
 * card screen, 8 plays the daily quest video to double the hints, 13 closes the theme reward.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object host;
    public final int kind;

    public ViewClickListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 6: {
                AchievementReturnDayView view = (AchievementReturnDayView) host;
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                PreferenceHelper.putString(view.getContext(), "pref_achievement_return_day_close_day", today);
                view.setVisibility(View.GONE);
                break;
            }
            case 7:
                ((DailyDetailActivity) host).finish();
                break;
            case 8: {
                final DiamondRewardFinishActivity activity = (DiamondRewardFinishActivity) host;
                final int base = activity.getRewardAmount();
                activity.getAdManager().show(activity, new AdListeners.AdCallback() {
                    private boolean rewarded;

                    // AdSpace reports an earned reward through this overload.
                    @Override
                    public void onAdFailed(int amount, @Nullable String label) {
                        rewarded = true;
                    }

                    @Override
                    public void onAdDismissed() {
                        activity.finishWithHintCount(rewarded ? base * 2 : base);
                    }

                    @Override
                    public void onAdFailed(@Nullable String error) {
                        activity.finishWithHintCount(base);
                    }
                });
                break;
            }
            case 13:
                ((Activity) host).finish();
                break;
            default:
                throw new IllegalArgumentException("Unknown click kind " + kind);
        }
    }
}
