package com.ixvonix.lib

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.norsalix.art.model.PaintingTask
import java.io.File

/** Shows a picture's saved preview, or its empty contour before it was started. */
class ThumbnailLoader {
    fun load(imageView: ImageView, taskId: String) {
        val context = imageView.context
        val preview = File(PaintingTask.getPreviewPath(context, taskId))
        val file = if (preview.exists()) preview else File(PaintingTask.getContourImagePath(context, taskId))
        if (file.exists()) imageView.setImageBitmap(BitmapFactory.decodeFile(file.path))
    }
}
