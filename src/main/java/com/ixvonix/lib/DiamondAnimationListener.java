package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.norsalix.art.activity.AchievementActivity;

/**
 * Hides the "+N diamonds" note of the achievement screen once it has flown away.
 */
public final class DiamondAnimationListener extends AnimatorListenerAdapter {
    private final AchievementActivity activity;

    public DiamondAnimationListener(AchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.tvDiamondRewardNotifyView.setVisibility(View.GONE);
        activity.tvDiamondRewardNotifyView.setAlpha(1f);
    }
}
