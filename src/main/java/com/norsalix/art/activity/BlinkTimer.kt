package com.norsalix.art.activity

import android.os.CountDownTimer

/** Blinks the hint button for 3 s to point at it while a start is pending. */
class BlinkTimer(private val activity: PaintingTaskActivity) : CountDownTimer(3000L, 300L) {
    override fun onTick(millisUntilFinished: Long) {
        val view = activity.hintView
        view.alpha = if (view.alpha < 1f) 1f else 0.4f
    }

    override fun onFinish() {
        activity.hintView.alpha = 1f
    }
}
