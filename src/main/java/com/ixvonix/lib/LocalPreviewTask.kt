package com.ixvonix.lib

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.norsalix.art.view.SearchAdapter
import java.io.File

/**
 * Loads a search result's local preview (the user's progress); the file's modification time keys
 * the cache because the file changes as the user paints.
 */
class LocalPreviewTask(private val kind: Int, private val holder: SearchAdapter.PaintingTaskHolder, private val path: String) :
    Runnable {
    override fun run() {
        val image = holder.previewImage
        if (!ContextChecks.isAlive(image.context)) {
            return
        }
        val file = File(path)
        Glide.with(image.context).load(file).signature(ObjectKey(file.lastModified())).into(image)
        holder.loadingView?.visibility = View.GONE
    }
}
