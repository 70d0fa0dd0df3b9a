package com.ixvonix.lib

import android.animation.ValueAnimator

/** Turns the gift icon by the animated angle; repeat is the shakes per round, for the log. */
class GiftShakeUpdateListener(private val shaker: GiftShakeAnimator, private val repeat: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        shaker.ivGift?.rotation = animation.animatedValue as Float
    }
}
