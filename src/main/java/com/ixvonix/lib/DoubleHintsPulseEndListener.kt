package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/** After the pulses the badge flies onto its button (the last animator of the chain). */
class DoubleHintsPulseEndListener(private val helper: DoubleHintsAnimationHelper, private val next: ValueAnimator) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        next.start()
    }
}
