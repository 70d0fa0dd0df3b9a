package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity

/**
 * The "+N" notice has floated away: the reward screen closes.
 */
class RewardAnimatorListener(private val activity: PlayingTimeTaskFinishActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!activity.isFinishing) {
            activity.finish()
        }
    }
}
