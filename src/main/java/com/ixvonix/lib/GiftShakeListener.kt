package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** After a round of shaking the next one follows 3 s later, until shaking is stopped. */
class GiftShakeListener(private val shaker: GiftShakeAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        shaker.ivGift?.rotation = 0f
        if (!shaker.stopped) {
            shaker.handler.postDelayed(shaker.shakeRunnable, 3000L)
        }
    }
}
