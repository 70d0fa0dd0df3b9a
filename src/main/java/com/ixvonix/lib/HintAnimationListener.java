package com.ixvonix.lib;

import android.view.View;
import android.view.animation.Animation;

import com.norsalix.art.activity.AchievementActivity;

/**
 * Hides the hint reward animation of the achievement screen when it ends.
 */
public final class HintAnimationListener implements Animation.AnimationListener {
    private final AchievementActivity activity;

    public HintAnimationListener(AchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.hintAnimation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.hintAnimation.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Nothing changes between repeats.
    }
}
