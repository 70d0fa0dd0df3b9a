/*
 * Shows a long-pressed My Works picture enlarged, with detail and share buttons. Both buttons
 * forward to the list's TaskClickListener and then close. show fills the private fields directly,
 * tells the listener the long-click state is on, then adds the dialog. The fields are kept in
 * neither arguments nor saved state, so a dialog recreated by the system finds brief null and
 * closes itself at once. onDismiss runs the onClosed callback for every kind of close.
 */
package com.norsalix.art.activity.fragment

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The enlarged picture shown on a long press in My Works, with buttons to open its detail or share
 * it. While it shows, the rest of the list is dimmed.
 */
class TaskLongClickDialog : DialogFragment() {
    /**
     * Null until show sets it; a null brief makes onViewCreated dismiss immediately.
     */
    private var brief: PaintingTaskBrief? = null
    private var bitmap: Bitmap? = null
    private var position = 0
    private var listener: LocalTaskListFragment.TaskClickListener? = null
    private var onClosed: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_task_long_click, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val task = brief
        if (task == null) {
            dismissAllowingStateLoss()
            return
        }
        // A null bitmap leaves the image empty.
        view.findViewById<ImageView>(R.id.iv_preview)?.setImageBitmap(bitmap)
        view.findViewById<View>(R.id.tv_detail)?.setOnClickListener {
            // position is the card position given to show.
            listener?.onTaskDetailClick(position, task)
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.tv_share)?.setOnClickListener {
            listener?.onTaskShare(task)
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on any close, whether by button, back or outside tap, so the caller hears of each
        // one.
        onClosed?.invoke()
    }

    companion object {
        fun show(
            location: IntArray, brief: PaintingTaskBrief, cardPosition: Int, animationDone: Boolean, bitmap: Bitmap,
            animation: Boolean, listener: LocalTaskListFragment.TaskClickListener, onClosed: () -> Unit,
            fragmentManager: FragmentManager, allowStateLoss: Boolean
        ) {
            val dialog = TaskLongClickDialog()
            dialog.brief = brief
            dialog.bitmap = bitmap
            dialog.position = cardPosition
            dialog.listener = listener
            dialog.onClosed = onClosed
            // Signalled before the dialog is added, with null views.
            listener.onLongClickStateChanged(true, null, null)
            // commitAllowingStateLoss adds the dialog even after the host has saved its state,
            // where a plain show would throw; the dialog may then be missing after a restore.
            if (allowStateLoss) {
                fragmentManager.beginTransaction().add(dialog, "task_long_click").commitAllowingStateLoss()
            } else {
                dialog.show(fragmentManager, "task_long_click")
            }
        }

        /** Dims (show) or undims the list around the pressed picture. */
        fun highlight(
            show: Boolean, anchorView: View?, coverView: View?, list: RecyclerView,
            notHighlightArea: View, container: ViewGroup
        ) {
            // The overlay and container appear together and the list is disabled while dimmed;
            // hiding reverses all three.
            val visibility = if (show) View.VISIBLE else View.GONE
            notHighlightArea.visibility = visibility
            container.visibility = visibility
            list.isEnabled = !show
        }
    }
}
