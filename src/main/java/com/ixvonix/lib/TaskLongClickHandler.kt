package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.SearchAdapter

/**
 * Long press on a search result: the row is captured with its place on screen for the enlarged
 * preview; isPreviewFile tells whether the image is the user's own progress.
 */
class TaskLongClickHandler(
    private val adapter: SearchAdapter,
    private val holder: SearchAdapter.PaintingTaskHolder,
    private val position: Int,
    private val brief: PaintingTaskBrief
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val view = holder.itemView
        if (view.width == 0 || view.height == 0) {
            return false
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val location = IntArray(2)
        view.getLocationInWindow(location)
        holder.listener?.onTaskPreviewReady(location, brief, bitmap, adapter.getPreviewPath(brief) != null)
        return true
    }
}
