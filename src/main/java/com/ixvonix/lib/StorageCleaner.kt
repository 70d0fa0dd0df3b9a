package com.ixvonix.lib

import android.content.Context
import java.io.File

/**
 * Local copies of synced user data live in filesDir/sync, one file per data type
 * ("type_shared_preference", "type_my_work", ...). Clearing one makes the next sync start fresh.
 */
object StorageCleaner {
    @JvmStatic
    fun fileFor(context: Context, type: String): File = File(File(context.filesDir, "sync"), "$type.json")

    @JvmStatic
    fun clear(context: Context, type: String): Boolean = fileFor(context, type).delete()
}
