package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** The badge has landed: the overlay goes away and the owner hears the end. */
class DoubleHintsHideEndListener(private val helper: DoubleHintsAnimationHelper) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        helper.clContainer.visibility = View.GONE
        helper.bgLight?.clearAnimation()
        helper.clDoubleHints?.visibility = View.VISIBLE
        helper.isShowing = false
        helper.isHidden = true
        helper.onFinishListener?.onFinish()
    }
}
