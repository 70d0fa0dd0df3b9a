package com.ixvonix.lib

import android.animation.ValueAnimator

/**
 * Moves the badge from the gift icon to its place in the middle while it grows in. The refs hold
 * the start offset (x, y) and the start scale and alpha, captured on the first frame.
 */
class DoubleHintsShowUpdateListener(
    private val helper: DoubleHintsAnimationHelper,
    private val startX: ValueRef,
    private val startY: ValueRef,
    private val startScale: ValueRef,
    private val startAlpha: ValueRef,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val t = animation.animatedValue as Float
        val badge = helper.badge
        val gift = helper.ivGift
        val dx = startX.getOrSet { if (gift == null) 0f else centerX(gift) - centerX(badge) }
        val dy = startY.getOrSet { if (gift == null) 0f else centerY(gift) - centerY(badge) }
        val scale = startScale.getOrSet { 0.2f }
        val alpha = startAlpha.getOrSet { 0f }
        badge.translationX = dx * (1 - t)
        badge.translationY = dy * (1 - t)
        badge.scaleX = scale + (1 - scale) * t
        badge.scaleY = badge.scaleX
        helper.clContainer.alpha = alpha + (1 - alpha) * t
    }
}
