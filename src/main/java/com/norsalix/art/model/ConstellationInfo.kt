package com.norsalix.art.model

import android.content.Context
import android.content.SharedPreferences
import com.ixvonix.lib.AppContext
import com.ixvonix.lib.ConstellationType

/**
 * Progress of the constellation (gacha) event: stars held, constellations redeemed, pictures
 * finished, and whether the finish dialog was shown. Kept in its own preference file.
 */
class ConstellationInfo private constructor() {

    private val prefs: SharedPreferences
        get() = AppContext.get().getSharedPreferences("constellations", Context.MODE_PRIVATE)

    /** Stars needed for one draw. */
    val starsPerDraw = 400

    fun getStars(): Int = prefs.getInt("stars", 0)

    fun addStars(count: Int) {
        prefs.edit().putInt("stars", getStars() + count).apply()
    }

    fun hasEnoughStar(needed: Int): Boolean = getStars() >= needed

    /** The event window in epoch millis; with no window recorded the event counts as running. */
    fun setInterval(startMillis: Long, endMillis: Long) {
        prefs.edit().putLong("start", startMillis).putLong("end", endMillis).apply()
    }

    fun isInInterval(): Boolean {
        val start = prefs.getLong("start", 0L)
        val end = prefs.getLong("end", 0L)
        if (start == 0L && end == 0L) return true
        val now = System.currentTimeMillis()
        return now in start..end
    }

    fun isRedeemed(type: ConstellationType): Boolean =
        prefs.getStringSet("redeemed", emptySet())!!.contains(type.name)

    /** Spends one draw of stars and marks type as redeemed. */
    fun redeem(type: ConstellationType) {
        val set = HashSet(prefs.getStringSet("redeemed", emptySet())!!)
        set.add(type.name)
        prefs.edit()
            .putStringSet("redeemed", set)
            .putInt("stars", (getStars() - starsPerDraw).coerceAtLeast(0))
            .apply()
    }

    fun isAllRedeemed(): Boolean = ConstellationType.values().all { isRedeemed(it) }

    /** Records the pictures of the event that are finished. */
    fun setFinishedTasks(taskIds: Collection<String>) {
        prefs.edit().putStringSet("finished", HashSet(taskIds)).apply()
    }

    /** All constellations redeemed and every one of their pictures finished. */
    fun isAllFinished(): Boolean =
        isAllRedeemed() && prefs.getStringSet("finished", emptySet())!!.size >= ConstellationType.values().size

    fun recordShownFinishDialog() {
        prefs.edit().putBoolean("finish_dialog_shown", true).apply()
    }

    fun hasShownFinishDialog(): Boolean = prefs.getBoolean("finish_dialog_shown", false)

    companion object {
        val constellationInfo: ConstellationInfo by lazy { ConstellationInfo() }
    }
}
