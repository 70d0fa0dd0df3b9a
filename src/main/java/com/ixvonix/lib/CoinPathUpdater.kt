package com.ixvonix.lib

import android.animation.ValueAnimator
import android.view.View

/**
 * Flies one coin from start to end (window coordinates) in a straight line; the coin becomes
 * visible on its first frame.
 */
class CoinPathUpdater(
    private val animator: ValueAnimator,
    private val coin: View,
    private val start: IntArray,
    private val end: IntArray
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        val parentPos = IntArray(2)
        (coin.parent as? View)?.getLocationInWindow(parentPos)
        coin.visibility = View.VISIBLE
        coin.x = start[0] + (end[0] - start[0]) * fraction - parentPos[0] - coin.width / 2f
        coin.y = start[1] + (end[1] - start[1]) * fraction - parentPos[1] - coin.height / 2f
    }
}
