package com.ixvonix.lib

import android.graphics.Bitmap
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.SearchAdapter

/**
 * Long press on a search result: the captured row goes to the search listener; isPreviewFile
 * tells whether the image is the user's own progress.
 */
class TaskLongClickHandler(
    private val adapter: SearchAdapter,
    private val holder: SearchAdapter.PaintingTaskHolder,
    private val position: Int,
    private val brief: PaintingTaskBrief
) : RowCaptureLongClickListener(holder) {
    override fun onCaptured(location: IntArray, bitmap: Bitmap) {
        holder.listener?.onTaskPreviewReady(location, brief, bitmap, adapter.getPreviewPath(brief) != null)
    }
}
