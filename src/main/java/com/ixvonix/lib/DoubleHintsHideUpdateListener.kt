package com.ixvonix.lib

import android.animation.ValueAnimator

/**
 * Moves the badge from the middle onto the double hints button while it shrinks (the animated
 * value runs 1 to 0). The refs hold the end offset (x, y), end scale and end alpha.
 */
class DoubleHintsHideUpdateListener(
    private val helper: DoubleHintsAnimationHelper,
    private val endX: ValueRef,
    private val endY: ValueRef,
    private val endScale: ValueRef,
    private val endAlpha: ValueRef,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val remaining = animation.animatedValue as Float
        val t = 1 - remaining
        val badge = helper.badge
        val target = helper.clDoubleHints
        val dx = endX.getOrSet { if (target == null) 0f else centerX(target) - centerX(badge) }
        val dy = endY.getOrSet { if (target == null) 0f else centerY(target) - centerY(badge) }
        val scale = endScale.getOrSet { 0.2f }
        val alpha = endAlpha.getOrSet { 0f }
        badge.translationX = dx * t
        badge.translationY = dy * t
        badge.scaleX = 1 - (1 - scale) * t
        badge.scaleY = badge.scaleX
        helper.clContainer.alpha = 1 - (1 - alpha) * t
    }
}
