/*
 * Holds the splash views and the tip text. run shows the app name, hides the picture tip and fades
 * the text in over 300 ms.
 */
package com.ixvonix.lib

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/** Replaces the splash's picture tip with today's tip text, fading it in. */
class TodayTipsRunnable(
    private val appName: AppCompatImageView?,
    private val textTips: AppCompatImageView?,
    private val tvTips: AppCompatTextView,
    private val tips: String,
) : Runnable {
    override fun run() {
        appName?.visibility = View.VISIBLE
        textTips?.visibility = View.GONE
        tvTips.text = tips
        // Alpha is zeroed before the view becomes visible, so the text never flashes at full
        // opacity.
        tvTips.alpha = 0f
        tvTips.visibility = View.VISIBLE
        tvTips.animate().alpha(1f).setDuration(300L).start()
    }
}
