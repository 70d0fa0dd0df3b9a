package com.ixvonix.lib;

import android.view.animation.Animation;

/**
 * Listener of the rare card's blinking border. The blink ends fully opaque by itself (an even
 * number of reversed passes), so no step needs handling; the listener only takes the slot.
 */
public final class RepeatAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
