package com.ixvonix.lib

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTask

/**
 * The colour list under the picture: one numbered swatch per colour. The picked colour is
 * outlined and shows how many of its regions are filled; finished colours show a check, locked
 * ones are dimmed. A tap picks a colour, a long press may paint its whole group.
 */
class GroupIdAdapter(private val activity: PaintingTaskActivity) : RecyclerView.Adapter<GroupIdAdapter.Holder>() {

    interface OnGroupListener {
        fun onGroupSelected(groupId: Int)
        fun onGroupLongPressed(groupId: Int)
    }

    class Holder(val swatch: TextView) : RecyclerView.ViewHolder(swatch)

    var listener: OnGroupListener? = null
    var selectedGroupId = -1

    /** The same pick as selectedGroupId, under the name the unlock flow uses. */
    var activatedGroup: Int
        get() = selectedGroupId
        set(value) {
            selectedGroupId = value
        }

    /** True while the picked colour waits for its unlock ad. */
    var isWaitingForAd = false
    var sectionCount = 0
    var executedCount = 0
    private var groups: List<PaintingTask.SectionGroup> = emptyList()

    fun submitList(list: List<PaintingTask.SectionGroup>) {
        groups = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = (48 * parent.resources.displayMetrics.density).toInt()
        val swatch = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            layoutParams = RecyclerView.LayoutParams(size, size).apply {
                val margin = size / 8
                setMargins(margin, margin, margin, margin)
            }
        }
        return Holder(swatch)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = groups[position]
        val task = activity.paintingTask
        val done = task != null && task.getGroupExecutedCount(group.groupId) >= group.sections.size
        val locked = task?.isGroupLocked(group.groupId) == true
        val selected = group.groupId == selectedGroupId
        val swatch = holder.swatch
        swatch.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(group.color)
            if (selected) setStroke(6, Color.DKGRAY)
        }
        val light = Color.red(group.color) * 0.299 + Color.green(group.color) * 0.587 + Color.blue(group.color) * 0.114 > 150
        swatch.setTextColor(if (light) Color.BLACK else Color.WHITE)
        swatch.text = when {
            done -> "\u2713"
            selected && isWaitingForAd -> "\u2026"
            selected && sectionCount > 0 -> "${group.groupId}\n$executedCount/$sectionCount"
            else -> group.groupId.toString()
        }
        swatch.alpha = if (locked) 0.4f else 1f
        swatch.setOnClickListener { listener?.onGroupSelected(group.groupId) }
        swatch.setOnLongClickListener {
            listener?.onGroupLongPressed(group.groupId)
            true
        }
    }
}
