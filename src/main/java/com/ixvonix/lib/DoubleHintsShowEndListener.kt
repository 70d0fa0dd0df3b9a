package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/** Once the badge is in place it pulses (the next animator of the chain). */
class DoubleHintsShowEndListener(private val helper: DoubleHintsAnimationHelper, private val next: ValueAnimator) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        helper.openGiftView?.playAnimation()
        next.start()
    }
}
