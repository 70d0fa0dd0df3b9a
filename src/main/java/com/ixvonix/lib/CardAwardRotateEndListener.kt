package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/** After turning over the card flies onto its button (the last animator). */
class CardAwardRotateEndListener(private val animator: CardAwardAnimator, private val next: ValueAnimator) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.card.rotationY = 0f
        if (!animator.isStopped) next.start()
    }
}
