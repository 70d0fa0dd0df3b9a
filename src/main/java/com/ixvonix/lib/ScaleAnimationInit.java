/*
 * Each call to invoke() on the shared INSTANCE builds a new pulsing animation that grows its view
 * by 15% and shrinks it back, forever.
 */
package com.ixvonix.lib;

import android.view.animation.ScaleAnimation;
import android.view.animation.Animation;

/**
 * Builds the endless animation that pulses a reward on the current check-in day.
 */
public final class ScaleAnimationInit extends LambdaBase implements ResultProvider<ScaleAnimation> {
    public static final ScaleAnimationInit INSTANCE = new ScaleAnimationInit();

    private ScaleAnimationInit() {
        super(0);
    }

    @Override
    public ScaleAnimation invoke() {
        // The 0.5 pivots relative to the view keep its centre fixed, so a 100 px view reaches 115
        // px, 7.5 px past each side.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.15f, 1f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
