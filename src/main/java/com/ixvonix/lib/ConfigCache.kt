package com.ixvonix.lib

import com.google.gson.Gson
import java.io.File

/** Small JSON snapshots kept in filesDir/config_cache, one file per name. */
object ConfigCache {
    @JvmStatic
    fun save(value: Any, name: String) {
        val dir = FileUtils.getDir(AppContextHolder.get(), "config_cache")
        dir.mkdirs()
        File(dir, name).writeText(Gson().toJson(value))
    }
}
