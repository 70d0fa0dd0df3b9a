package com.ixvonix.lib

import android.content.Context
import java.io.File

object FileUtils {
    /** A named folder under the app's files dir; not created here. */
    @JvmStatic
    fun getDir(context: Context, name: String): File = File(context.filesDir, name)

    @JvmStatic
    fun readText(path: String): String = File(path).readText()
}
