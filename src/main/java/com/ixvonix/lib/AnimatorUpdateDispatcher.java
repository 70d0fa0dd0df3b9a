package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;

import com.norsalix.art.activity.FeedbackActivity;

/**
 * Animation steps of several screens; kind picks the target. Kind 2: the feedback screen's
 * diamond notice rises and fades out as the animation runs from 0 to 1.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        if (kind == 2) {
            View notice = ((FeedbackActivity) target).tvRewardTotalCoinCount;
            if (notice != null) {
                notice.setAlpha(1f - progress);
                notice.setTranslationY(-notice.getHeight() * progress);
            }
        }
    }
}
