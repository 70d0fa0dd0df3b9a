package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * Points the user at a view by pulsing it repeat times; onCardCounter marks the card counter
 * (rather than the hint button) as the target, for the log.
 */
class ViewHintAction(
    private val view: View,
    private val activity: PaintingTaskActivity,
    private val onCardCounter: Boolean,
    private val repeat: Int,
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        pulse(repeat)
    }

    private fun pulse(left: Int) {
        if (left <= 0) return
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200L).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(200L).withEndAction { pulse(left - 1) }.start()
        }.start()
    }
}
