/*
 * Reads and writes the unlock_task table: getAll lists rows by ascending unlock_time, and insert
 * uses CONFLICT_REPLACE, so a row clashing on a unique key is replaced rather than rejected.
 */
package com.norsalix.art.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.norsalix.art.database.entity.UnlockTaskInfo

/** Tasks the user has unlocked, one row per task id. */
open class UnlockTaskDao(private val db: AppDatabase) {
    fun getAll(): ArrayList<UnlockTaskInfo> {
        val result = ArrayList<UnlockTaskInfo>()
        // Columns are read by index, so the SELECT must keep task_id, unlock_time, name in
        // constructor order; use closes the cursor even if reading throws.
        db.readableDatabase.rawQuery("SELECT task_id, unlock_time, name FROM unlock_task ORDER BY unlock_time", null).use { cursor ->
            while (cursor.moveToNext()) {
                result.add(UnlockTaskInfo(cursor.getString(0), cursor.getLong(1), cursor.getString(2)))
            }
        }
        return result
    }

    fun insert(info: UnlockTaskInfo) {
        val values = ContentValues().apply {
            put("task_id", info.taskId)
            put("unlock_time", info.unlockTime)
            put("name", info.name)
        }
        db.writableDatabase.insertWithOnConflict("unlock_task", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }
}
