package com.ixvonix.lib

import android.os.CountDownTimer
import com.norsalix.art.activity.PaintingTaskActivity

/** Counts the painting time of this visit into the activity's durationMillis, once a second. */
class SessionTimer(private val startMillis: Long, private val activity: PaintingTaskActivity) :
    CountDownTimer(Long.MAX_VALUE, 1000L) {
    private var elapsed = 0L

    override fun onTick(millisUntilFinished: Long) {
        elapsed = Long.MAX_VALUE - millisUntilFinished
        activity.durationMillis = startMillis + elapsed
    }

    override fun onFinish() {}
}
