package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.CoinBonusActivity

/**
 * Moves the double-reward badge between its start and the top of its bounce; the animated value
 * goes 0 → 1 → 0.
 */
class ButtonPulseUpdater(
    private val activity: CoinBonusActivity,
    private val startY: Float,
    private val endY: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        activity.clDoubleRewardAmount.y = startY + (endY - startY) * value
    }
}
