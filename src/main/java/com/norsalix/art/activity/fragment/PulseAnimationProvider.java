package com.norsalix.art.activity.fragment;

import android.view.animation.ScaleAnimation;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ResultProvider;

/**
 * One shared instance. Each call returns a new animation, so every dialog's lazy field holds its
 * own.
 */
public final class PulseAnimationProvider extends LambdaBase implements ResultProvider {
    public static final PulseAnimationProvider instance = new PulseAnimationProvider();

    @Override
    public final Object invoke() {
        // Scales from 1.0 to 1.1 around the centre: pivot type 1 is RELATIVE_TO_SELF, at 0.5.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(800);
        // Repeat count -1 is INFINITE and mode 2 is REVERSE, so one grow-and-shrink cycle takes
        // 1600 ms.
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(2);
        return scaleAnimation;
    }

    public PulseAnimationProvider() {
        super(0);
    }
}
