package com.ixvonix.lib

import com.norsalix.art.database.AppDatabase

/** Cached task data rows. */
class TaskDao(private val db: AppDatabase) {
    fun clearAll() {
        db.writableDatabase.delete("task", null, null)
    }
}
