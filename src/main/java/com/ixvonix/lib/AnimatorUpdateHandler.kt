package com.ixvonix.lib

import android.animation.ValueAnimator

/**
 * Applies an animated float to the double hints badge: mode 5 (the pulse) scales it, any other
 * mode fades it.
 */
class AnimatorUpdateHandler(private val helper: DoubleHintsAnimationHelper, private val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val badge = helper.badge
        if (mode == 5) {
            badge.scaleX = value
            badge.scaleY = value
        } else {
            badge.alpha = value
        }
    }
}
