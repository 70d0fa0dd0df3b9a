package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.norsalix.art.activity.DiamondRewardFinishActivity

/**
 * The gift box has hopped: it opens, that is, it hides and the glow, the reward and its text
 * take its place (they grow in next).
 */
class AnimatorEndListener(private val activity: DiamondRewardFinishActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.giftImage?.visibility = View.GONE
        activity.lightImage?.visibility = View.VISIBLE
        activity.diamondImage?.visibility = View.VISIBLE
        activity.description?.visibility = View.VISIBLE
    }
}
