package com.norsalix.art.activity.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.PaintingTaskListAdapter
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Enlarged preview of a long-pressed picture. "Paint" opens the picture through the list's
 * action listener, as a tap would; a tap beside the card closes the preview. While it is shown
 * the list behind is dimmed and holds still (bindPreview).
 */
class TaskPreviewDialog : BaseDialogFragment() {

    /** Screen position of the pressed item, where the preview grows from. */
    @JvmField
    var location: IntArray? = null

    var originLocation: IntArray?
        get() = location
        set(value) {
            location = value
        }

    @JvmField
    var taskActionListener: PaintingTaskListAdapter.TaskActionListener? = null

    private var task: PaintingTaskBrief? = null
    private var position = 0
    private var bitmap: Bitmap? = null

    fun setTask(task: PaintingTaskBrief, position: Int, outsideList: Boolean) {
        this.task = task
        this.position = position
    }

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    fun setPreviewBitmap(bitmap: Bitmap) = setBitmap(bitmap)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_task_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<ImageView>(view, R.id.iv_preview).setImageBitmap(bitmap)
        view.setOnClickListener { dismissAllowingStateLoss() }
        ViewCompat.requireViewById<View>(view, R.id.tv_go).setOnClickListener {
            val brief = task
            if (brief != null) {
                taskActionListener?.onTaskClick(position, brief)
            }
            dismissAllowingStateLoss()
        }
    }

    object Helper {
        /**
         * Dims everything but the pressed item while the preview shows: the overlay appears, the
         * item hides (the preview stands in for it) and the list stops scrolling. Hiding restores
         * all three.
         */
        @JvmStatic
        fun bindPreview(
            show: Boolean,
            originView: View?,
            targetView: View?,
            list: RecyclerView,
            notHighlightArea: View?,
            container: ViewGroup
        ) {
            notHighlightArea?.visibility = if (show) View.VISIBLE else View.GONE
            originView?.visibility = if (show) View.INVISIBLE else View.VISIBLE
            targetView?.visibility = if (show) View.VISIBLE else View.GONE
            list.suppressLayout(show)
            container.isClickable = show
        }
    }

    companion object {
        @JvmField
        val TAG: String = TaskPreviewDialog::class.java.simpleName

        @JvmStatic
        fun animateTransition(
            show: Boolean,
            originView: View?,
            targetView: View?,
            list: RecyclerView,
            notHighlightArea: View?,
            container: ViewGroup
        ) = Helper.bindPreview(show, originView, targetView, list, notHighlightArea, container)
    }
}
