package com.ixvonix.lib

import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.model.ExecuteStatus

/** Reads and writes painting progress states in the app database. */
object ExecuteStateRepository {
    @JvmStatic
    fun getByStatus(status: ExecuteStatus): ArrayList<ExecuteState> =
        AppDatabase.getInstance().executeStateDao().getByStatus(status.name)

    @JvmStatic
    fun save(id: String, status: ExecuteStatus) =
        AppDatabase.getInstance().executeStateDao().save(ExecuteState(id, status.name))

    /** Forgets the picture's progress, so no list shows it as started or finished. */
    @JvmStatic
    fun delete(id: String) = AppDatabase.getInstance().executeStateDao().delete(id)
}
