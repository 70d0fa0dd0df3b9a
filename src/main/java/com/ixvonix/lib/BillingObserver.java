package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.AchievementActivity;

/**
 * A completed purchase on the achievement screen (kind 0) turns on reward mode: every entry shows
 * and rewards are paid in diamonds.
 */
public final class BillingObserver implements Observer<Object> {
    public final AchievementActivity activity;
    public final int kind;

    public BillingObserver(AchievementActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object purchase) {
        if (purchase != null) {
            activity.setRewardMode(true);
            activity.updateAchievementList();
        }
    }
}
