package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.norsalix.art.activity.CoinBonusActivity
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity

/**
 * Replays the button animation of a reward screen every two seconds while the screen is
 * visible. onStop clears the visible flag before cancelling, so a cancel does not replay.
 */
class ButtonAnimatorListener private constructor(private val screen: Any) : AnimatorListenerAdapter() {

    constructor(activity: CoinBonusActivity) : this(activity as Any)

    constructor(activity: PlayingTimeTaskFinishActivity) : this(activity as Any)

    override fun onAnimationEnd(animation: Animator) {
        val visible = when (screen) {
            is CoinBonusActivity -> screen.isStarted
            is PlayingTimeTaskFinishActivity -> screen.isVisibleToUser
            else -> false
        }
        if (visible) {
            (animation as ValueAnimator).startDelay = 2000L
            animation.start()
        }
    }
}
