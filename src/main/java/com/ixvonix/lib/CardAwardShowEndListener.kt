package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/** Once the card is in the middle it turns over (the next animator). */
class CardAwardShowEndListener(private val animator: CardAwardAnimator, private val next: ValueAnimator) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!animator.isStopped) next.start()
    }
}
