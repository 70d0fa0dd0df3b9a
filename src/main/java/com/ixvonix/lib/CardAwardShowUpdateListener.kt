package com.ixvonix.lib

import android.animation.ValueAnimator

/** The card flies from the gift icon to the middle and grows in; refs: start x, y, scale, alpha. */
class CardAwardShowUpdateListener(
    private val animator: CardAwardAnimator,
    private val startX: ValueRef,
    private val startY: ValueRef,
    private val startScale: ValueRef,
    private val startAlpha: ValueRef,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val t = animation.animatedValue as Float
        val card = animator.card
        val gift = animator.ivGift
        val dx = startX.getOrSet { if (gift == null) 0f else centerX(gift) - centerX(card) }
        val dy = startY.getOrSet { if (gift == null) 0f else centerY(gift) - centerY(card) }
        val scale = startScale.getOrSet { 0.2f }
        val alpha = startAlpha.getOrSet { 0f }
        card.translationX = dx * (1 - t)
        card.translationY = dy * (1 - t)
        card.scaleX = scale + (1 - scale) * t
        card.scaleY = card.scaleX
        animator.clContainer.alpha = alpha + (1 - alpha) * t
    }
}
