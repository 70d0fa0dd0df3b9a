package com.ixvonix.lib

import android.view.View

/**
 * Moves the badge from the gift icon to its place in the middle while it grows in. The refs hold
 * the start offset (x, y) and the start scale and alpha, captured on the first frame.
 */
open class DoubleHintsShowUpdateListener(
    protected val helper: DoubleHintsAnimationHelper,
    startX: ValueRef,
    startY: ValueRef,
    startScale: ValueRef,
    startAlpha: ValueRef,
) : FlightUpdateListener(startX, startY, startScale, startAlpha) {
    override val flyer: View get() = helper.badge
    override val icon: View? get() = helper.ivGift
    override val container: View get() = helper.clContainer
}
