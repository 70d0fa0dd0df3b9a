package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.model.PaintingTask
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.Callable

/**
 * Copies the picture's animated GIF where the FileProvider can share it; fails when the picture
 * has no GIF.
 */
class AnimGifCallable(
    private val kind: Int,
    private val gifPath: String,
    private val activity: Activity,
    private val task: PaintingTask
) : Callable<File> {
    override fun call(): File {
        val source = File(gifPath)
        if (!source.exists()) {
            throw FileNotFoundException(gifPath)
        }
        val dir = File(activity.cacheDir, "share").apply { mkdirs() }
        return source.copyTo(File(dir, task.id + ".gif"), overwrite = true)
    }
}
