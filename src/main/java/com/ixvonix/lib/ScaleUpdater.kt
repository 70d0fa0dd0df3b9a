package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.DiamondRewardFinishActivity

/**
 * Grows the glow, the reward image and its text from nothing to full size (kind 2).
 */
class ScaleUpdater(private val activity: DiamondRewardFinishActivity, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        for (view in listOf(activity.lightImage, activity.diamondImage, activity.description)) {
            view?.scaleX = scale
            view?.scaleY = scale
        }
    }
}
