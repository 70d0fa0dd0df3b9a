package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.DiamondRewardFinishActivity

/**
 * Turns the glow behind the reward one full circle per run (kind 1).
 */
class RotationUpdater(private val activity: DiamondRewardFinishActivity, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.lightImage?.rotation = 360f * (animation.animatedValue as Float)
    }
}
