package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** The card has landed: the overlay goes away and the owner hears the end. */
class CardAwardHideEndListener(private val animator: CardAwardAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.clContainer.visibility = View.GONE
        animator.bgLight?.clearAnimation()
        animator.finished = true
        animator.onFinishListener?.onFinish()
    }
}
