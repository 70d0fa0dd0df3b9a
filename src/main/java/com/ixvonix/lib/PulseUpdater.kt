package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.DiamondRewardFinishActivity

/**
 * Makes the gift box hop (kind 4): the value goes 0 → 1 → 0 twice; at 1 the box is 20 dp up and
 * at full height, at 0 it rests squashed to 0.9.
 */
class PulseUpdater(private val activity: DiamondRewardFinishActivity, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val gift = activity.giftImage ?: return
        gift.translationY = -Dimens.toPx(20f) * value
        gift.scaleY = 0.9f + 0.1f * value
    }
}
