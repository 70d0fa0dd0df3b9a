package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.norsalix.art.activity.AchievementActivity;

/**
 * Moves the "+N diamonds" note of the achievement screen up and away: on the first frame it records
 * where the note starts and how far to go (a quarter of the note's parent height), then each frame
 * places, shrinks and fades it by the animated fraction.
 */
public final class DiamondUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ValueHolder<Float> startX;
    private final ValueHolder<Float> startY;
    private final AchievementActivity activity;
    private final ValueHolder<Float> distanceX;
    private final ValueHolder<Float> distanceY;

    public DiamondUpdateListener(ValueHolder<Float> startX, ValueHolder<Float> startY, AchievementActivity activity,
                                 ValueHolder<Float> distanceX, ValueHolder<Float> distanceY) {
        this.startX = startX;
        this.startY = startY;
        this.activity = activity;
        this.distanceX = distanceX;
        this.distanceY = distanceY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        AppCompatTextView note = activity.tvDiamondRewardNotifyView;
        float f = (Float) animation.getAnimatedValue();
        if (startX.value == null) {
            startX.value = note.getTranslationX();
            startY.value = note.getTranslationY();
            distanceX.value = 0f;
            View parent = (View) note.getParent();
            distanceY.value = parent != null ? -parent.getHeight() / 4f : -note.getHeight() * 2f;
        }
        note.setTranslationX(startX.value + distanceX.value * f);
        note.setTranslationY(startY.value + distanceY.value * f);
        note.setScaleX(1f - 0.5f * f);
        note.setScaleY(1f - 0.5f * f);
        note.setAlpha(1f - f);
    }

}
