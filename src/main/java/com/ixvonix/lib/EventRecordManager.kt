package com.ixvonix.lib

/**
 * Remembers which events the user has been shown, by kind, so they no longer count as new.
 */
object EventRecordManager {
    @JvmStatic
    fun recordCardEvent(id: String) = record("prefSeenCardEvents", id)

    @JvmStatic
    fun recordPuzzleEvent(id: String) = record("prefSeenPuzzleEvents", id)

    @JvmStatic
    fun recordBadgeEvent(id: String) = record("prefSeenBadgeEvents", id)

    @JvmStatic
    fun isRecorded(key: String, id: String): Boolean = PreferenceHelper.getStringSet(AppContext.get(), key).contains(id)

    private fun record(key: String, id: String) {
        val context = AppContext.get()
        val set = HashSet<String>(PreferenceHelper.getStringSet(context, key))
        if (set.add(id)) PreferenceHelper.putStringSet(context, key, set)
    }
}
