package com.ixvonix.lib;

import android.view.animation.RotateAnimation;
import android.view.animation.Animation;

/**
 * Builds the endless animation that turns the hint icon back and forth on the current check-in day.
 */
public final class RotateAnimationInit extends LambdaBase implements ResultProvider<RotateAnimation> {
    public static final RotateAnimationInit INSTANCE = new RotateAnimationInit();

    private RotateAnimationInit() {
        super(0);
    }

    @Override
    public RotateAnimation invoke() {
        RotateAnimation animation = new RotateAnimation(-15f, 15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
