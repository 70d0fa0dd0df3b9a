/*
 * Reads and writes rows of execute_state, holding one status string per task id. Both reads go
 * through query, which maps each row to an ExecuteState.
 */
package com.norsalix.art.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.norsalix.art.database.entity.ExecuteState

/** Painting progress per task id: None, Processing or Done. */
class ExecuteStateDao(private val db: AppDatabase) {
    fun getAll(): ArrayList<ExecuteState> = query("SELECT id, status FROM execute_state", null)

    fun getByStatus(status: String): ArrayList<ExecuteState> =
        query("SELECT id, status FROM execute_state WHERE status = ?", arrayOf(status))

    /**
     * CONFLICT_REPLACE means saving an id already present overwrites its status, so each id keeps
     * one row.
     */
    fun save(state: ExecuteState) {
        val values = ContentValues().apply {
            put("id", state.id)
            put("status", state.status)
        }
        db.writableDatabase.insertWithOnConflict("execute_state", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Deleting an id that has no row changes nothing.
     */
    fun delete(id: String) {
        db.writableDatabase.delete("execute_state", "id = ?", arrayOf(id))
    }

    /**
     * Returns an empty list when nothing matches; use closes the cursor even if reading throws.
     */
    private fun query(sql: String, args: Array<String>?): ArrayList<ExecuteState> {
        val result = ArrayList<ExecuteState>()
        db.readableDatabase.rawQuery(sql, args).use { cursor ->
            while (cursor.moveToNext()) result.add(ExecuteState(cursor.getString(0), cursor.getString(1)))
        }
        return result
    }
}
