package com.ixvonix.lib

import com.google.gson.Gson
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.model.PaintingTaskBrief

/** Cached task data rows: the brief of each picture the user painted, as JSON, by id. */
class TaskDao(private val db: AppDatabase) {
    fun clearAll() {
        db.writableDatabase.delete("task", null, null)
    }

    /** Keeps the picture's brief, replacing the one kept before. */
    fun save(brief: PaintingTaskBrief) {
        db.writableDatabase.execSQL("INSERT OR REPLACE INTO task (id, data) VALUES (?, ?)", arrayOf<Any?>(brief.id, Gson().toJson(brief)))
    }

    /** The brief kept for this id; null when none was kept. */
    fun get(id: String): PaintingTaskBrief? =
        db.readableDatabase.rawQuery("SELECT data FROM task WHERE id = ?", arrayOf(id)).use { cursor ->
            if (cursor.moveToFirst()) Gson().fromJson(cursor.getString(0), PaintingTaskBrief::class.java) else null
        }
}
