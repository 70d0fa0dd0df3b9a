package com.ixvonix.lib

import android.content.Context
import java.io.File

/** Moves a data type's copy from the old location (filesDir root) into filesDir/sync. */
object StorageMigrator {
    @JvmStatic
    fun migrate(context: Context, type: String) {
        val legacy = File(context.filesDir, "$type.json")
        if (!legacy.exists()) return
        val target = StorageCleaner.fileFor(context, type)
        target.parentFile?.mkdirs()
        if (target.exists() || !legacy.renameTo(target)) legacy.delete()
    }
}
