package com.ixvonix.lib

import android.animation.ValueAnimator

/** Turns the card about its vertical axis; turns is how many half turns show its face (for the log). */
class CardAwardRotateUpdateListener(private val animator: CardAwardAnimator, private val turns: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        animator.card.rotationY = animation.animatedValue as Float
    }
}
