package com.ixvonix.lib

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/** Today's tip could not be loaded: the splash keeps the built-in picture tip and no text. */
class TipsFallbackRunnable(
    private val appName: AppCompatImageView?,
    private val textTips: AppCompatImageView?,
    private val tvTips: AppCompatTextView,
    private val activity: Activity,
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        appName?.visibility = View.VISIBLE
        textTips?.visibility = View.VISIBLE
        tvTips.visibility = View.GONE
    }
}
