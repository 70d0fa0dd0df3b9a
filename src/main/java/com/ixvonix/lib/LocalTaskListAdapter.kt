/*
 * Lays out a My Works page as one row list on top of the base picture adapter: the page's own
 * pictures (or a single empty row), then, when recommendBriefs is non-empty, a title row and the
 * recommendations. getItemCount, getItemViewType and getItemAt all derive positions from ownCount,
 * so a change to one needs the same change in the others. The base adapter's events arrive through
 * bridge, which forwards them to taskClickListener. setItems refreshes the whole list, shows the
 * attached RecyclerView and reports onItemsUpdated, while changed recommendations need
 * notifyRecommendChanged.
 */
package com.ixvonix.lib

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The rows of a My Works page: the user's pictures (as the library shows them), or a "start now"
 * row (type 15) when there are none, then a "you may like" title (type 19) and recommended
 * pictures when there are recommendations.
 */
class LocalTaskListAdapter(context: Context) : PaintingTaskListAdapter(context, layoutMode = 2) {

    interface OnStartNowClickListener {
        fun onStartNowClick()
    }

    /** What My Works does with its rows. */
    interface TaskListener {
        fun taskLongClick(location: IntArray, brief: PaintingTaskBrief, cardPosition: Int, animationDone: Boolean, bitmap: Bitmap, animation: Boolean)
        fun onThemeColorChanged(originalColor: Float, newColor: Float)
        fun onLongClickStateChanged(show: Boolean, anchorView: View?, coverView: View?)
        fun onTaskShare(brief: PaintingTaskBrief)
        fun onItemsUpdated()
        fun onTaskChanged(task: PaintingTaskBrief, changed: Boolean)
        fun onTaskDetailClick(position: Int, task: PaintingTaskBrief)
        fun onTaskClick(position: Int, task: PaintingTaskBrief)
        fun onLoadMore()
        fun onHeaderClick()
        fun onFooterClick()
        fun onBackToTop()
    }

    /**
     * Receives every event that bridge forwards; while it is null, those events are dropped.
     */
    var taskClickListener: TaskListener? = null
    var onStartNowClickListener: OnStartNowClickListener? = null
    /**
     * Zero keeps the text from the empty-row layout; any other value is a string resource that
     * replaces it when the empty row binds.
     */
    var emptyMessageTitleRes: Int = 0
    var emptyMessageSubtitleRes: Int = 0
    /** Registers an observer on the host's lifecycle; the adapter uses it to clear its view pool. */
    var removeDetachedViewPool: ((LifecycleObserver) -> kotlin.Unit)? = null
    /** True on pages whose rows hide the painting progress; only those pages offer long press. */
    var shouldHideProgress: Boolean = false
    /**
     * Assigning this does not refresh any rows; call notifyRecommendChanged afterwards.
     */
    var recommendBriefs: List<PaintingTaskBrief> = emptyList()

    /**
     * Maps the base adapter's callbacks onto TaskListener: a jigsaw click becomes a detail click,
     * scroll end becomes onLoadMore, refresh becomes onItemsUpdated, and dismissing the long-press
     * preview reports state false with no views. Callbacks with empty bodies are dropped.
     */
    private val bridge = object : TaskActionListener {
        override fun onTaskClick(position: Int, task: PaintingTaskBrief) {
            taskClickListener?.onTaskClick(position, task)
        }

        override fun onJigsawClick(position: Int, task: PaintingTaskBrief) {
            taskClickListener?.onTaskDetailClick(position, task)
        }

        override fun onPreviewCaptured(pos: IntArray, task: PaintingTaskBrief, position: Int, isClickMode: Boolean, bitmap: Bitmap, showTimeLimit: Boolean) {
            taskClickListener?.taskLongClick(pos, task, position, isClickMode, bitmap, showTimeLimit)
        }

        override fun onTaskLongPress(pos: Point, task: PaintingTaskBrief) {}
        override fun onPreviewTransition(toNext: Boolean, target1: View?, target2: View?) {
            taskClickListener?.onLongClickStateChanged(toNext, target1, target2)
        }
        override fun onDismiss() {
            taskClickListener?.onLongClickStateChanged(false, null, null)
        }
        override fun onSwipe(dx: Float, dy: Float) {}
        override fun onScrollEnd() {
            taskClickListener?.onLoadMore()
        }
        override fun onTaskOpen(task: PaintingTaskBrief, isClickMode: Boolean) {
            taskClickListener?.onTaskChanged(task, isClickMode)
        }
        override fun onNewTask() {}
        override fun onRefresh() {
            taskClickListener?.onItemsUpdated()
        }
        override fun onUnlockTask(task: PaintingTaskBrief) {}
        override fun onHide() {}
    }

    override fun getListener(): TaskActionListener = bridge

    /**
     * One when there are no own pictures, to hold the start-now row.
     */
    private val emptyRowCount: Int
        get() = if (items.isEmpty()) 1 else 0

    private val ownCount: Int
        get() = if (items.isEmpty()) 1 else items.size

    /**
     * Example: 3 pictures and 4 recommendations give 3 + 1 + 4 = 8 rows, and no pictures with 2
     * recommendations give 1 + 1 + 2 = 4.
     */
    override fun getItemCount(): Int = ownCount + if (recommendBriefs.isEmpty()) 0 else 1 + recommendBriefs.size

    /**
     * Position ownCount is the title row only when recommendations exist; every other row falls to
     * type 2, which the base adapter creates and binds.
     */
    override fun getItemViewType(position: Int): Int = when {
        items.isEmpty() && position == 0 -> TYPE_EMPTY
        recommendBriefs.isNotEmpty() && position == ownCount -> TYPE_RECOMMEND_TITLE
        else -> 2
    }

    /**
     * With 3 pictures and 4 recommendations, positions 0 to 2 are pictures, 3 is the title (null)
     * and 4 to 7 map to recommendBriefs 0 to 3; the empty row also gives null.
     */
    override fun getItemAt(position: Int): PaintingTaskBrief? = when {
        position < ownCount -> if (emptyRowCount == 1) null else items.getOrNull(position)
        position == ownCount -> null
        else -> recommendBriefs.getOrNull(position - ownCount - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_EMPTY -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_local_task_empty, parent, false)) {}
            TYPE_RECOMMEND_TITLE -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_local_task_recommend_title, parent, false)) {}
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_EMPTY -> {
                val view = viewHolder.itemView
                if (emptyMessageTitleRes != 0) view.findViewById<TextView>(R.id.tv_title)?.setText(emptyMessageTitleRes)
                if (emptyMessageSubtitleRes != 0) view.findViewById<TextView>(R.id.tv_subtitle)?.setText(emptyMessageSubtitleRes)
                // The listener is set again on each bind and reads onStartNowClickListener only at
                // click time, so that listener can be assigned after binding.
                view.findViewById<View>(R.id.tv_start_now)?.setOnClickListener { onStartNowClickListener?.onStartNowClick() }
            }
            // The title row has nothing to bind.
            TYPE_RECOMMEND_TITLE -> kotlin.Unit
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * Kept so setItems can make the list visible; before any attach, setItems changes no
     * visibility.
     */
    private var attachedList: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedList = recyclerView
        // With no registrar set, no observer is added and the pool is not cleared here; each
        // attach registers one more observer.
        removeDetachedViewPool?.invoke(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                recyclerView.recycledViewPool.clear()
            }
        })
    }

    /** Replaces the page's own pictures; the list shows once it has rows. */
    override fun setItems(originList: List<PaintingTaskBrief>) {
        super.setItems(originList)
        // A full refresh is needed because the row layout (empty row or pictures, and where the
        // title falls) depends on the size of items.
        notifyDataSetChanged()
        attachedList?.visibility = View.VISIBLE
        taskClickListener?.onItemsUpdated()
    }

    fun setUnLockList(list: List<UnlockTaskInfo>) = setUnlockTasks(list)

    fun notifyRecommendChanged() = notifyDataSetChanged()

    fun gridItemDecoration(resources: Resources): RecyclerView.ItemDecoration = getItemDecoration(resources)

    companion object {
        const val TYPE_EMPTY = 15
        const val TYPE_RECOMMEND_TITLE = 19
    }
}
