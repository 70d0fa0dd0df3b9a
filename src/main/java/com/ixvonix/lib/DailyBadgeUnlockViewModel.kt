package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

/**
 * Unlocks the daily badge picture for pumpkin props: the picture is recorded as unlocked and the
 * props are paid.
 */
class DailyBadgeUnlockViewModel(application: Application) : AndroidViewModel(application) {
    fun unlockTask(context: Context, taskId: String) {
        if (taskId.isNotEmpty()) {
            TaskRepository.insertUnlockTask(context, taskId)
        }
    }

    fun consumeProps(context: Context) {
        val props = PreferenceHelper.getLong(context, PREF_PROPS)
        PreferenceHelper.putLong(maxOf(0L, props - PRICE), context, PREF_PROPS)
    }

    companion object {
        const val PREF_PROPS = "prefPumpkinPropsCount"
        const val PRICE = 300L
    }
}
