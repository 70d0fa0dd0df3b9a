/*
 * On each animation frame, sets both scale axes of the activity's double-reward button to the
 * animated value.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity

/**
 * Pulses the double-reward button with the animated scale, 1 → 1.1 → 1 (kind 2).
 */
class PulseUpdateListener(private val activity: PlayingTimeTaskFinishActivity, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        val scale = animation.animatedValue as Float
        // Frames that arrive while the button is null are skipped.
        val button = activity.clDoubleRewardBtn ?: return
        button.scaleX = scale
        button.scaleY = scale
    }
}
