package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView

/**
 * When the reward card has flipped to its picture, the glow behind it goes and its action button
 * becomes usable.
 */
class FlipEndListener(private val view: ConstellationsRewardTaskAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.revealBackground.visibility = View.GONE
        view.cardActionView.isEnabled = true
    }
}
