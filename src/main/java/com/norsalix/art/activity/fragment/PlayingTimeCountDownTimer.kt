package com.norsalix.art.activity.fragment

import android.content.Intent
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import com.ixvonix.lib.AchievementLevels
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.RewardCalculator
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Counts the time spent in the library while it is in front and shows it on the playing-time
 * guide. Each run adds the seconds it lasted to "prefLibraryPlayingSeconds"; the fragment stops
 * the run (calling onFinish) when it pauses.
 */
class PlayingTimeCountDownTimer(private val fragment: PaintingTaskListContainerFragment) :
    CountDownTimer(TOTAL_MS, TICK_MS) {
    private var elapsedMs = 0L
    private var stopAtMs = 0L

    override fun onTick(millisUntilFinished: Long) {
        stopAtMs = SystemClock.elapsedRealtime() + millisUntilFinished
        val before = elapsedMs / 1000
        elapsedMs = TOTAL_MS - millisUntilFinished
        val context = fragment.context ?: return
        val saved = PreferenceHelper.getLong(context, PREF_SECONDS)
        val seconds = saved + elapsedMs / 1000
        // A playing-time achievement (minutes) reached in this tick opens its reward.
        val reached = AchievementLevels.levels.firstOrNull { it.threshold * 60L in saved + before + 1..seconds }
        if (reached != null) {
            context.startActivity(Intent(context, PlayingTimeTaskFinishActivity::class.java)
                .putExtra("extra_time", reached.threshold)
                .putExtra("extra_reward", RewardCalculator.rewardFor(0)))
        }
        fragment.playingTimeProgress?.progress = ((seconds * 100) / GOAL_SECONDS).toInt().coerceAtMost(100)
        fragment.playingTimeDescription?.text =
            context.getString(R.string.playing_time_progress_description, seconds / 60, GOAL_SECONDS / 60)
    }

    override fun onFinish() {
        val context = fragment.context
        // A run that reached its end counts the whole minute.
        if (stopAtMs != 0L && SystemClock.elapsedRealtime() + TICK_MS / 2 >= stopAtMs) elapsedMs = TOTAL_MS
        stopAtMs = 0L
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
