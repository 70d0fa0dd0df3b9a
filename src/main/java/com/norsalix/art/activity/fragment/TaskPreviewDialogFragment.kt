package com.norsalix.art.activity.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.PaintingTaskListAdapter
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Large preview of a long-pressed picture. "Paint" hands the picture to the list's own click
 * listener, so it opens exactly as a tap would; anywhere else closes the preview.
 */
class TaskPreviewDialogFragment : DialogFragment() {

    /** Where the pressed card is on screen, [x, y]. */
    @JvmField
    var anchorLocation: IntArray? = null
    @JvmField
    var taskClickListener: PaintingTaskListAdapter.TaskActionListener? = null

    private var brief: PaintingTaskBrief? = null
    private var position = 0
    private var bitmap: Bitmap? = null

    fun bindTask(task: PaintingTaskBrief, position: Int, clickMode: Boolean) {
        this.brief = task
        this.position = position
    }

    fun setPreviewBitmap(preview: Bitmap) {
        bitmap = preview
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_task_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bitmap?.let { view.findViewById<AppCompatImageView>(R.id.iv_preview).setImageBitmap(it) }
        view.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_go).setOnClickListener {
            val task = brief
            dismissAllowingStateLoss()
            if (task != null) taskClickListener?.onTaskClick(position, task)
        }
    }

    companion object {
        /**
         * Dims the list (show) or restores it; the area that must stay bright is shown over it.
         */
        @JvmStatic
        fun animateHighlight(show: Boolean, from: View?, to: View?, list: RecyclerView, notHighlightArea: View?, container: ViewGroup) {
            list.animate().alpha(if (show) 0.3f else 1f).setDuration(200L).start()
            notHighlightArea?.visibility = if (show) View.VISIBLE else View.GONE
            container.isEnabled = !show
        }
    }
}
