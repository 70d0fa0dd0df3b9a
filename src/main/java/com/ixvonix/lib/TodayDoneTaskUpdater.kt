package com.ixvonix.lib

import android.content.Context
import com.bluelinelabs.logansquare.LoganSquare
import com.norsalix.art.activity.fragment.FreeVipDataInfo

/**
 * Today's finished pictures, kept as a string set under a key with the day it belongs to under
 * "<key>Date"; a new day starts an empty set.
 */
object TodayDoneTaskUpdater {

    /**
     * Empties the set when it was written on an earlier day; the free VIP count of today's pictures
     * starts again with it, the VIP units earned stay.
     */
    @JvmStatic
    fun update(key: String) {
        val context = ContextProvider.get()
        if (PreferenceHelper.getString(context, key + "Date") != DateUtils.today()) {
            PreferenceHelper.putStringSet(context, key, emptySet())
            PreferenceHelper.putString(context, key + "Date", DateUtils.today())
            if (key == "prefTodayDoneTask" && PreferenceHelper.getString(context, "prefFreeVip") != null) {
                countFreeVip(context, 0)
            }
        }
    }

    /** Adds a picture finished today; from is where it was opened, for the log. */
    @JvmStatic
    fun add(context: Context, key: String, taskId: String, from: String) {
        update(key)
        val ids = PreferenceHelper.getStringSet(context, key)
        if (ids.add(taskId)) {
            PreferenceHelper.putStringSet(context, key, ids)
            LogUtils.debug("TodayDoneTask", "$taskId from $from")
            if (key == "prefTodayDoneTask") {
                countFreeVip(context, ids.size)
            }
        }
    }

    /**
     * A finished picture counts toward the free VIP experience (prefFreeVip, as FreeVipFragment
     * reads it): today's number, and one VIP unit for each of the day's three tasks (colour 1, 2
     * and 3 pictures) it completes; 0 starts a new day.
     */
    private fun countFreeVip(context: Context, today: Int) {
        val info = LoganSquare.parse(PreferenceHelper.getConfigDate(context, "prefFreeVip"), FreeVipDataInfo::class.java)
        info.todayPaintedNumber = today
        if (today in 1..3) {
            info.count++
        }
        PreferenceHelper.putString(context, "prefFreeVip", LoganSquare.serialize(info))
    }
}
