/*
 * Stacks a preview that fills the frame under a centred lock icon. The lock is visible from
 * construction until setLock(false) is called. setTask keeps the brief for getTaskBrief, which
 * returns null before the first call. It then loads the preview through Glide, but only while the
 * context is alive.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.ixvonix.lib.isContextAlive
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The picture card of one constellation: its preview, covered by a lock until the constellation
 * is won.
 */
class ConstellationsTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val preview = AppCompatImageView(context)
    private val lock = AppCompatImageView(context)
    private var brief: PaintingTaskBrief? = null

    init {
        addView(preview, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        lock.setImageResource(android.R.drawable.ic_lock_lock)
        addView(lock, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun getTaskBrief(): PaintingTaskBrief? = brief

    fun setTask(task: PaintingTaskBrief) {
        brief = task
        if (context.isContextAlive()) {
            Glide.with(context).load(task.getPreview(false, true)).into(preview)
        }
    }

    fun setLock(locked: Boolean) {
        // GONE rather than INVISIBLE, so a hidden lock takes no layout space.
        lock.visibility = if (locked) View.VISIBLE else View.GONE
    }
}
