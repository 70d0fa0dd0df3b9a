package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Long press on a picture's row: the row is captured as a bitmap with its place on screen, which
 * onCaptured hands to the listener that shows the enlarged preview.
 */
abstract class RowCaptureLongClickListener(private val row: RecyclerView.ViewHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val view = row.itemView
        if (view.width == 0 || view.height == 0) {
            return false
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val location = IntArray(2)
        view.getLocationInWindow(location)
        onCaptured(location, bitmap)
        return true
    }

    protected abstract fun onCaptured(location: IntArray, bitmap: Bitmap)
}

/** Long press on a picture of a list: the list's listener shows the enlarged preview. */
class TaskLongPressListener(
    private val position: Int,
    holder: RecyclerView.ViewHolder,
    private val task: PaintingTaskBrief,
    private val adapter: PaintingTaskListAdapter
) : RowCaptureLongClickListener(holder) {
    override fun onCaptured(location: IntArray, bitmap: Bitmap) {
        adapter.getListener()?.onPreviewCaptured(location, task, position, false, bitmap, false)
    }
}
