package com.ixvonix.lib

import android.view.View

/** Fades a tip in, and out again after a few seconds. */
class TipAnimator {
    fun show(tip: View, millis: Long = 3000L) {
        tip.alpha = 0f
        tip.visibility = View.VISIBLE
        tip.animate().alpha(1f).setStartDelay(0L).setDuration(300L).withEndAction {
            tip.animate().alpha(0f).setStartDelay(millis).setDuration(300L).withEndAction {
                tip.visibility = View.GONE
            }.start()
        }.start()
    }
}
