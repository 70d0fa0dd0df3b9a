package com.ixvonix.lib

import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.ExecuteState

/** Every progress state stored on this device. */
object LocalExecuteStates {
    @JvmStatic
    fun getAll(): List<ExecuteState> = AppDatabase.getInstance().executeStateDao().getAll()
}
