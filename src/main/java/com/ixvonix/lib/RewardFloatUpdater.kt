package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity

/**
 * Floats the "+N" diamonds notice up by 60 dp while it fades out (kind 1).
 */
class RewardFloatUpdater(private val activity: PlayingTimeTaskFinishActivity, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val notice = activity.tvDiamondRewardNotifyView ?: return
        notice.translationY = -Dimens.toPx(60f) * value
        notice.alpha = 1f - value
    }
}
