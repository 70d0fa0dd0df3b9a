package com.ixvonix.lib;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Builds the endless animation that makes the gift's star twinkle on the current check-in day.
 */
public final class AlphaAnimationInit extends LambdaBase implements ResultProvider<AlphaAnimation> {
    public static final AlphaAnimationInit INSTANCE = new AlphaAnimationInit();

    private AlphaAnimationInit() {
        super(0);
    }

    @Override
    public AlphaAnimation invoke() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.3f);
        animation.setDuration(600L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
