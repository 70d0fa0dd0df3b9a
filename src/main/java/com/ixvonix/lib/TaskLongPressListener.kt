package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Long press on a picture: the row is captured as a bitmap with its place on screen, and the
 * listener shows the enlarged preview from it.
 */
class TaskLongPressListener(
    private val position: Int,
    private val holder: RecyclerView.ViewHolder,
    private val task: PaintingTaskBrief,
    private val adapter: PaintingTaskListAdapter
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
        adapter.getListener()?.onPreviewCaptured(location, task, position, false, bitmap, false)
        return true
    }
}
