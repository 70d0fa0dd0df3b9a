package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * State of the free VIP screen: taskState is true while the weekend surprise can be collected.
 */
class FreeVipViewModel : ViewModel() {
    val taskState = MutableLiveData<Boolean>()

    /** Whether [date] ("yyyy-MM-dd") is a Saturday or Sunday; an unreadable date counts as today. */
    fun isWeekend(date: String?): Boolean {
        val calendar = Calendar.getInstance()
        if (date != null) {
            try {
                SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)?.let { calendar.time = it }
            } catch (e: ParseException) {
                // keep today
            }
        }
        val day = calendar.get(Calendar.DAY_OF_WEEK)
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY
    }
}
