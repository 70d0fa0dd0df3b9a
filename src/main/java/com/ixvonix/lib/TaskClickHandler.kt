package com.ixvonix.lib

import android.view.View
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.SearchAdapter

/**
 * A tap on a search result opens the picture through the search screen.
 */
class TaskClickHandler(
    private val kind: Int,
    private val holder: SearchAdapter.PaintingTaskHolder,
    private val adapter: SearchAdapter,
    private val brief: PaintingTaskBrief
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener?.onTaskClick(brief)
    }
}
