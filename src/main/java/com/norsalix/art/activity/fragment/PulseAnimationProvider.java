/*
 * Builds the endlessly repeating scale animation that CheckInRewardDialog uses to pulse its
 * check-in title. Each invoke returns a new ScaleAnimation, and the dialog's lazy delegate keeps
 * the one it gets.
 */
package com.norsalix.art.activity.fragment;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ResultProvider;

public final class PulseAnimationProvider extends LambdaBase implements ResultProvider {
    public static final PulseAnimationProvider instance = new PulseAnimationProvider();

    @Override
    public final Object invoke() {
        // Scales from 1.0 to 1.1 around the centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(800);
        // One grow-and-shrink cycle takes 1600 ms.
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        // REVERSE makes every repeat after the first swap direction, so the view swells and then
        // shrinks back instead of snapping back to full size.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        return scaleAnimation;
    }

    public PulseAnimationProvider() {
        super(0);
    }
}
