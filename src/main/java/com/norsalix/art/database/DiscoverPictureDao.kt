package com.norsalix.art.database

import com.norsalix.art.database.entity.LuckyFlopInfo

/** Cached picture lists of the discover page. */
class DiscoverPictureDao(private val db: AppDatabase) {
    /** Null while no lucky flop list has been stored. */
    fun getLuckyFlopInfo(): LuckyFlopInfo? =
        db.readableDatabase.rawQuery("SELECT tasks_json FROM discover_picture WHERE kind = ?", arrayOf(KIND_LUCKY_FLOP)).use { cursor ->
            if (cursor.moveToFirst()) LuckyFlopInfo(cursor.getString(0)) else null
        }

    /** Keeps the lucky flop list, replacing the one stored before. */
    fun insertLuckyFlopInfo(info: LuckyFlopInfo) {
        db.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO discover_picture (kind, tasks_json) VALUES (?, ?)",
            arrayOf<Any?>(KIND_LUCKY_FLOP, info.tasksJson)
        )
    }

    private companion object {
        const val KIND_LUCKY_FLOP = "lucky_flop"
    }
}
