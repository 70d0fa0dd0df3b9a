/*
 * Works out the run of days once, when the view model is constructed. It uses the last recorded
 * day and the stored count from preferences, writes both back, and exposes the count as LiveData.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * How many days in a row the user has opened the library; a missed day starts again at 1.
 */
class AchievementReturnViewModel(application: Application) : AndroidViewModel(application) {
    val returnDayInfo: LiveData<Int>? = MutableLiveData(countToday())

    private fun countToday(): Int {
        // Locale.US keeps the date strings comparable whatever the device locale is.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val today = format.format(Calendar.getInstance().time)
        val yesterday = format.format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time)
        val last = PreferenceHelper.getString(getApplication(), PREF_LAST_DAY)
        var count = PreferenceHelper.getInt(getApplication(), 0, PREF_COUNT)
        // Example: a stored count of 4 with yesterday as the last day gives 5. Today as the last
        // day keeps 4 (at least 1). An older or missing day resets the count to 1.
        count = when (last) {
            today -> maxOf(count, 1)
            yesterday -> count + 1
            else -> 1
        }
        PreferenceHelper.putString(getApplication(), PREF_LAST_DAY, today)
        PreferenceHelper.putInt(getApplication(), count, PREF_COUNT)
        return count
    }

    companion object {
        const val PREF_LAST_DAY = "prefReturnDayLast"
        const val PREF_COUNT = "prefReturnDayCount"
    }
}
