package com.ixvonix.lib

import android.view.View

/**
 * The card flies from the middle onto the card award button and shrinks (the animated value runs
 * 1 to 0); refs: end x, y, scale, alpha.
 */
class CardAwardHideUpdateListener(
    animator: CardAwardAnimator,
    endX: ValueRef,
    endY: ValueRef,
    endScale: ValueRef,
    endAlpha: ValueRef,
) : CardAwardShowUpdateListener(animator, endX, endY, endScale, endAlpha) {
    override val icon: View? get() = animator.clCardAward
}
