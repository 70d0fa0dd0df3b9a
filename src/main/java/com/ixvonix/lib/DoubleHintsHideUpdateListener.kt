package com.ixvonix.lib

import android.view.View

/**
 * Moves the badge from the middle onto the double hints button while it shrinks (the animated
 * value runs 1 to 0). The refs hold the end offset (x, y), end scale and end alpha.
 */
class DoubleHintsHideUpdateListener(
    helper: DoubleHintsAnimationHelper,
    endX: ValueRef,
    endY: ValueRef,
    endScale: ValueRef,
    endAlpha: ValueRef,
) : DoubleHintsShowUpdateListener(helper, endX, endY, endScale, endAlpha) {
    override val icon: View? get() = helper.clDoubleHints
}
