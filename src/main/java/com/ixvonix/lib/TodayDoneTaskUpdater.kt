package com.ixvonix.lib

import android.content.Context

/**
 * Today's finished pictures, kept as a string set under a key with the day it belongs to under
 * "<key>Date"; a new day starts an empty set.
 */
object TodayDoneTaskUpdater {

    /** Empties the set when it was written on an earlier day. */
    @JvmStatic
    fun update(key: String) {
        val context = ContextProvider.get()
        if (PreferenceHelper.getString(context, key + "Date") != DateUtils.today()) {
            PreferenceHelper.putStringSet(context, key, emptySet())
            PreferenceHelper.putString(context, key + "Date", DateUtils.today())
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
        }
    }
}
