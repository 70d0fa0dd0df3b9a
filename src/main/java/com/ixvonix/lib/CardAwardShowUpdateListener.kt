package com.ixvonix.lib

import android.view.View

/** The card flies from the gift icon to the middle and grows in; refs: start x, y, scale, alpha. */
open class CardAwardShowUpdateListener(
    protected val animator: CardAwardAnimator,
    startX: ValueRef,
    startY: ValueRef,
    startScale: ValueRef,
    startAlpha: ValueRef,
) : FlightUpdateListener(startX, startY, startScale, startAlpha) {
    override val flyer: View get() = animator.card
    override val icon: View? get() = animator.ivGift
    override val container: View get() = animator.clContainer
}
