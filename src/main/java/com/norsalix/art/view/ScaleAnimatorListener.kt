/*
 * Restores a view's scale to 1 over 300 ms when a scale animation ends. It first detaches itself
 * from the animator, so the restoring animation does not call it again.
 */
package com.norsalix.art.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

class ScaleAnimatorListener(private val animator: ViewPropertyAnimator,
                            private val view: View) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        animator.setListener(null)
        view.animate().scaleX(1F).scaleY(1F).setDuration(300)
    }
}
