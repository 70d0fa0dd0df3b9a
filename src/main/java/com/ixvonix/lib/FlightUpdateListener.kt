package com.ixvonix.lib

import android.animation.ValueAnimator
import android.view.View

/**
 * A reward flying between an icon and the middle of the screen. The refs capture on the first
 * frame the offset (x, y) from the middle to the icon and the scale and alpha at the icon. The
 * flight is 1 - the animated value: it runs 1 to 0 as the reward flies in (value 0 to 1) and 0 to
 * 1 as it flies out (value 1 to 0).
 */
abstract class FlightUpdateListener(
    private val iconX: ValueRef,
    private val iconY: ValueRef,
    private val iconScale: ValueRef,
    private val iconAlpha: ValueRef,
) : ValueAnimator.AnimatorUpdateListener {
    protected abstract val flyer: View
    protected abstract val icon: View?
    protected abstract val container: View

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val flight = 1 - animation.animatedValue as Float
        val view = flyer
        val target = icon
        val dx = iconX.getOrSet { if (target == null) 0f else centerX(target) - centerX(view) }
        val dy = iconY.getOrSet { if (target == null) 0f else centerY(target) - centerY(view) }
        val scale = iconScale.getOrSet { 0.2f }
        val alpha = iconAlpha.getOrSet { 0f }
        view.translationX = dx * flight
        view.translationY = dy * flight
        view.scaleX = 1 - (1 - scale) * flight
        view.scaleY = view.scaleX
        container.alpha = 1 - (1 - alpha) * flight
    }
}
