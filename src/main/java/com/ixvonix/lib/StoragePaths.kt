package com.ixvonix.lib

import android.content.Context
import java.io.File

object StoragePaths {
    /** Folder of the downloaded picture packages and painting progress, one subfolder per picture. */
    @JvmStatic
    fun getContentDir(context: Context): String {
        val dir = File(context.filesDir, "content")
        dir.mkdirs()
        return dir.absolutePath
    }
}
