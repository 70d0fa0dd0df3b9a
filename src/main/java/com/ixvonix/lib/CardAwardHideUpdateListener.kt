package com.ixvonix.lib

import android.animation.ValueAnimator

/**
 * The card flies from the middle onto the card award button and shrinks (the animated value runs
 * 1 to 0); refs: end x, y, scale, alpha.
 */
class CardAwardHideUpdateListener(
    private val animator: CardAwardAnimator,
    private val endX: ValueRef,
    private val endY: ValueRef,
    private val endScale: ValueRef,
    private val endAlpha: ValueRef,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val t = 1 - animation.animatedValue as Float
        val card = animator.card
        val target = animator.clCardAward
        val dx = endX.getOrSet { if (target == null) 0f else centerX(target) - centerX(card) }
        val dy = endY.getOrSet { if (target == null) 0f else centerY(target) - centerY(card) }
        val scale = endScale.getOrSet { 0.2f }
        val alpha = endAlpha.getOrSet { 0f }
        card.translationX = dx * t
        card.translationY = dy * t
        card.scaleX = 1 - (1 - scale) * t
        card.scaleY = card.scaleX
        animator.clContainer.alpha = 1 - (1 - alpha) * t
    }
}
