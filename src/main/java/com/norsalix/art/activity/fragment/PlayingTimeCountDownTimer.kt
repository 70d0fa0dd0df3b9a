package com.norsalix.art.activity.fragment

import android.os.CountDownTimer
import android.view.View
import com.ixvonix.lib.PreferenceHelper
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Counts the time spent in the library while it is in front and shows it on the playing-time
 * guide. Each run adds the seconds it lasted to "prefLibraryPlayingSeconds"; the fragment stops
 * the run (calling onFinish) when it pauses.
 */
class PlayingTimeCountDownTimer(private val fragment: PaintingTaskListContainerFragment) :
    CountDownTimer(TOTAL_MS, TICK_MS) {
    private var elapsedMs = 0L

    override fun onTick(millisUntilFinished: Long) {
        elapsedMs = TOTAL_MS - millisUntilFinished
        val context = fragment.context ?: return
        val seconds = PreferenceHelper.getLong(context, PREF_SECONDS) + elapsedMs / 1000
        fragment.playingTimeProgress?.progress = ((seconds * 100) / GOAL_SECONDS).toInt().coerceAtMost(100)
        fragment.playingTimeDescription?.text =
            context.getString(R.string.playing_time_progress_description, seconds / 60, GOAL_SECONDS / 60)
    }

    override fun onFinish() {
        val context = fragment.context
        if (context != null && elapsedMs > 0) {
            val seconds = PreferenceHelper.getLong(context, PREF_SECONDS) + elapsedMs / 1000
            PreferenceHelper.putLong(seconds, context, PREF_SECONDS)
        }
        elapsedMs = 0
        fragment.clockIcon?.visibility = View.VISIBLE
    }

    companion object {
        const val PREF_SECONDS = "prefLibraryPlayingSeconds"
        const val TOTAL_MS = 60_000L
        const val TICK_MS = 1_000L
        const val GOAL_SECONDS = 600L
    }
}
