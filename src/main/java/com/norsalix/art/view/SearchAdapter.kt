/*
 * Drives the search screen's RecyclerView grid. A blank query shows recent-query and hot-word
 * chips; a non-blank query shows painting task cards for matches and recommendations. updateData
 * replaces the lists and updateState picks a SearchState. That state alone decides getItemCount,
 * getItemViewType and getBriefAt, so those three must agree on which row holds what.
 * onCreateViewHolder maps view types to holders, and onBindViewHolder fills titles, chips or
 * cards, with bindItem posting preview-loading tasks. loadedPositions links bindItem, those tasks
 * and the touch listener, so only cards with a preview get the press-scale effect.
 */
package com.norsalix.art.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.ActionClickListener
import com.ixvonix.lib.CollectTouchHandler
import com.ixvonix.lib.ContextChecks
import com.ixvonix.lib.DimenConverter
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.GifPreviewTask
import com.ixvonix.lib.HotWordConfig
import com.ixvonix.lib.LocalFiles
import com.ixvonix.lib.LocalPreviewTask
import com.ixvonix.lib.WaveProgressView
import com.ixvonix.lib.RecentDeleteClickHandler
import com.ixvonix.lib.RemotePreviewTask
import com.ixvonix.lib.ScreenInfo
import com.ixvonix.lib.SearchState
import com.ixvonix.lib.TaskClickHandler
import com.ixvonix.lib.TaskLongClickHandler
import com.ixvonix.lib.TaskTagConfig
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.HotWord
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import java.util.ArrayList
import java.util.LinkedHashSet
import kotlin.math.roundToInt
import com.paint.by.numbers.coloring.book.theme.joker.R

class SearchAdapter constructor(
    private val context: Context,
    recentList: ArrayList<String>,
    taskClickListener: SearchActivity.SearchTaskClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each state fixes a row layout. Its offset is added to the list sizes in getItemCount and
     * subtracted from the position in getBriefAt.
     */
    companion object {
        val STATE_EMPTY = SearchState(1)
        val STATE_DEFAULT_EMPTY = SearchState(2)

        val STATE_RESULTS_NO_RECENT = SearchState(3)
        val STATE_RECENT_ONLY = SearchState(4)
        val STATE_RESULTS_WITH_RECENT = SearchState(5)

        /**
         * Query states. The first is chosen when a non-blank query has 40 or more matches, or has
         * matches but no recommendations.
         */
        val STATE_QUERY_RESULTS_LARGE = SearchState(1)
        val STATE_RECOMMEND_ONLY = SearchState(2)
        val STATE_QUERY_AND_RECOMMEND = SearchState(2)
    }


    /**
     * Passed to getPreview when bindItem builds a remote preview.
     */
    private val usePreviewCache = true
    /**
     * Gates the daily and subscript tag icons in bindItem, and, together with the done-label flag,
     * the hiding of the done label.
     */
    private val showDailyTags = true
    /**
     * With hideCollectIcon, both are true. onBindViewHolder therefore wires the press-scale and
     * long-press listeners on task cards, and bindItem hides the collect icon.
     */
    private val showCollectButton = true
    private val hideCollectIcon = true
    /**
     * Handed to the holders built in onCreateViewHolder. The SearchActivity listener passed in
     * must be a SearchActionListener.
     */
    private var listener: SearchActionListener = taskClickListener
    /**
     * init switches this to STATE_DEFAULT_EMPTY when no recent queries were given.
     */
    private var currentState = STATE_RECENT_ONLY
    /**
     * Shown in the result and no-result titles. updateData maps a null query to an empty string,
     * so this is never null.
     */
    private var currentQuery = ""
    /**
     * Set from outside. A card whose task id appears here shows no diamond price. When the list is
     * null or empty, the price depends only on executeStatus.
     */
    var unlockedTasks: MutableList<UnlockTaskInfo>? = null
    private val queryItems = ArrayList<PaintingTaskBrief>()
    /**
     * Recommended tasks. They fill the may-like section under a query, or are the only cards when
     * the query is blank.
     */
    private val resultItems = ArrayList<PaintingTaskBrief>()
    private val recentQueries = ArrayList<String>()
    private val recommendQueries = ArrayList<HotWord>()
    /**
     * Adapter positions whose preview is shown or being loaded. bindItem adds local and blind
     * previews itself and hands the set to the remote and GIF tasks. The touch listener reads it,
     * and updateData clears it because positions shift.
     */
    private var loadedPositions = LinkedHashSet<Int>()
    private var previewLoadStates = Pair<Int?, PaintingTaskBrief?>(null, null)
    private var contourLoadStates = Pair<Int?, PaintingTaskBrief?>(null, null)

    init {
        // Copies the caller's strings into this adapter's own list, so later changes to recentList
        // do not affect the adapter.
        recentQueries.addAll(recentList)
        val recommendSearch = HotWordConfig.instance.getHotWords()
        // Falls back to HotWordConfig.defaultHotWords when the config returns null.
        recommendQueries.addAll(recommendSearch ?: HotWordConfig.defaultHotWords)
        if (recentQueries.isEmpty()) {
            currentState = STATE_DEFAULT_EMPTY
        }
    }

    /**
     * Replaces all result data and redraws every row. Pass null lists to clear them.
     */
    fun updateData(
        currentQuery: String?,
        queryResults: List<PaintingTaskBrief>?,
        additionalResults: List<PaintingTaskBrief>?
    ) {
        queryItems.clear()
        queryResults?.let { queryItems.addAll(it) }
        resultItems.clear()
        additionalResults?.let { resultItems.addAll(it) }
        // Old positions no longer match the new rows, so the press-scale effect has to wait until
        // bindItem marks them again.
        loadedPositions.clear()
        this.currentQuery = currentQuery ?: ""
        // updateState reads the new lists, so it runs after they are filled. It also runs before
        // notifyDataSetChanged, which makes RecyclerView call getItemCount for the new state.
        updateState(currentQuery)
        notifyDataSetChanged()
    }

    /**
     * Picks the state from whether the query is blank and which lists are empty. It does not
     * notify RecyclerView itself. Examples: a blank query with 6 recommendations and 3 recent
     * queries gives STATE_RESULTS_WITH_RECENT. "cat" with 45 matches gives
     * STATE_QUERY_RESULTS_LARGE even when there are recommendations. "cat" with 12 matches and 8
     * recommendations gives STATE_QUERY_AND_RECOMMEND.
     */
    fun updateState(query: String?) {
        var isQueryEmpty = query == null || query.isEmpty()
        currentState = when {
            isQueryEmpty && resultItems.isEmpty() && recentQueries.isEmpty() -> STATE_DEFAULT_EMPTY
            isQueryEmpty && resultItems.isEmpty() && !recentQueries.isEmpty() -> STATE_RECENT_ONLY
            isQueryEmpty && !resultItems.isEmpty() && recentQueries.isEmpty() -> STATE_RESULTS_NO_RECENT
            isQueryEmpty && !resultItems.isEmpty() && !recentQueries.isEmpty() -> STATE_RESULTS_WITH_RECENT

            // A query with no matches shows either the no-result title alone or the no-result
            // title followed by recommendations.
            !isQueryEmpty && queryItems.isEmpty() && resultItems.isEmpty() -> STATE_EMPTY
            !isQueryEmpty && queryItems.isEmpty() && !resultItems.isEmpty() -> STATE_RECOMMEND_ONLY
            !isQueryEmpty
                    && (queryItems.size >= 40 || (!queryItems.isEmpty() && resultItems.isEmpty())) -> STATE_QUERY_RESULTS_LARGE
            !isQueryEmpty && !queryItems.isEmpty() && queryItems.size < 40 && !resultItems.isEmpty() -> STATE_QUERY_AND_RECOMMEND
            else -> STATE_DEFAULT_EMPTY
        }
    }

    /**
     * Only a GridLayoutManager gets the span lookup; any other layout manager is left as it is.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? GridLayoutManager)?.let {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View types below 7 are titles and chip groups. They take 4 spans on large
                    // screens and 2 otherwise, while task cards (7 to 10 and higher) take 1 span
                    // each.
                    return if (getItemViewType(position) < 7) {
                        if (ScreenInfo.isLargeScreen(context)) {
                            4
                        } else {
                            2
                        }
                    } else {
                        1
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For a holder without a position, bindingAdapterPosition is -1. getBriefAt returns null
        // for -1 in every state, so the task-card branch returns early.
        val pos = holder.bindingAdapterPosition
        // DeletableTitleHolder and RefreshTitleHolder extend TitleViewHolder, so they must be
        // tested first. Otherwise the refresh button would never be wired.
        if (holder is DeletableTitleHolder) {
            holder.bindTitle(queryItems.size, currentQuery)
        } else if (holder is RefreshTitleHolder) {
            holder.bindTitle(queryItems.size, currentQuery)
            // The block re-notifies every row of view type 3, so the hot-word chips rebind through
            // updateItem.
            holder.refreshButton?.setOnClickListener(ActionClickListener(1) {
                for (i in 0 until itemCount) {
                    if (getItemViewType(i) == 3) {
                        notifyItemChanged(i)
                    }
                }
            })
        } else if (holder is TitleViewHolder) {
            holder.bindTitle(queryItems.size, currentQuery)
        } else if (holder is RecentQueryHolder) {
            val queryList = recentQueries
            (holder.itemView as? MultipleTextViewGroup)?.let {
                // Each recent string becomes a HotWord whose two fields hold the same text,
                // because the chip group takes HotWord data.
                val items = ArrayList<HotWord>()
                for (query in queryList) {
                    items.add(HotWord(query, query))
                }
                it.data = items
                it.updateItem()
                it.setOnMultipleTVItemClickListener(
                    RecentQueryItemClickListener(
                        holder,
                        queryList
                    )
                )
            }
        } else if (holder is RecommendQueryHolder) {
            (holder.itemView as? MultipleTextViewGroup)?.let {
                //无需下发任何数据
                it.updateItem()
            }
        } else if (holder is PaintingTaskHolder) {
            // Rows that map to no task, such as those out of range or between sections, are left
            // unbound.
            val brief = getBriefAt(pos) ?: return
            bindItem(holder, pos)
            holder.itemView.setOnClickListener(TaskClickHandler(1, holder, this, brief))
            @SuppressLint("ClickableViewAccessibility")
            val onTouchListener = View.OnTouchListener { v, event ->
                if (!loadedPositions.contains(pos)) {
                    false
                } else {
                    if (v != null && event != null) {
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            // Shrinks the card to 90% over 300 ms on touch down.
                            // ScaleAnimatorListener scales it back to 1 when this animation ends.
                            val animator = v.animate().scaleX(0.9f).scaleY(0.9f)
                            animator.duration = 300
                            animator.setListener(ScaleAnimatorListener(animator, v))
                        }
                    }
                    // The event is never consumed, so TaskClickHandler and the long-click handler
                    // still receive it.
                    false
                }
            }
            if (showCollectButton && hideCollectIcon) {
                // When long press is disabled, the method returns before either the touch listener
                // or the long-click handler is set.
                if (FeatureFlags.isLongPressDisabled()) {
                    return
                }
                holder.itemView.setOnTouchListener(onTouchListener)
                holder.itemView.setOnLongClickListener(TaskLongClickHandler(this, holder, pos, brief))
            }
        }
    }

    /**
     * Fills a task card. The preview comes from a local file, a blind placeholder or a remote or
     * GIF load. It also sets the done label or progress, the tag icon and the diamond price. The
     * collect icon is also handled here. It is public, so it can rebind a card outside
     * onBindViewHolder.
     */
    fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getBriefAt(position) ?: return
        if (holder !is PaintingTaskHolder) return
        // 封面
        val previewPath = getPreviewPath(item)
        // A preview or contour file on disk takes priority. In that case no remote or GIF load is
        // started.
        if (previewPath != null) {
            holder.loadingView?.visibility = View.VISIBLE
            // Work is posted only while the image view's context is alive.
            if (ContextChecks.isAlive(holder.previewImage.context)) {
                holder.previewImage.post(LocalPreviewTask(15, holder, previewPath))
            }
            // 标记为已加载
            loadedPositions.add(position)
        } else {
            // Blind tasks get a fixed placeholder with no loading animation and count as loaded
            // immediately.
            if (item.isBlind()) {
                holder.previewImage.setImageResource(R.drawable.img_blind_preview)
                holder.loadingView?.visibility = View.GONE
                loadedPositions.add(position)
            } else {
                val preview = item.getPreview(usePreviewCache, true)
                holder.loadingView?.visibility = View.VISIBLE
                if (ContextChecks.isAlive(holder.previewImage.context)) {
                    // The remote task receives loadedPositions and is responsible for marking the
                    // position itself.
                    holder.previewImage.post(RemotePreviewTask(19, holder, preview, loadedPositions))
                }
            }
            // GIF previews are skipped on low-memory devices and whenever a local file was found.
            if (!PaintingApplication.isLowMemoryDevice && item.getGifPreview() != null) {
                val gifPreview = item.getGifPreview()
                if (ContextChecks.isAlive(holder.previewImage.context) && gifPreview != null) {
                    holder.previewImage.post(GifPreviewTask(18, holder, gifPreview, loadedPositions))
                }
            }
        }
        // A finished task always shows 100. Otherwise, when the done-label flag is set, the label
        // is hidden instead of showing the percentage.
        if (item.executeStatus == ExecuteStatus.Done) {
            holder.setProgress(100)
        } else {
            if (FeatureFlags.isDoneLabelHidden() && showDailyTags) {
                holder.doneLabelImage.visibility = View.GONE
            } else {
                holder.setProgress(item.percentage)
            }
        }
        //set Tag
        if (showDailyTags && item.executeStatus != ExecuteStatus.Done) {
            when (item.dailyTag) {
                1 -> {
                    holder.setTagIcon(2131232763)
                }

                2 -> {
                    holder.setTagIcon(2131232763)
                }

                3 -> {
                    holder.setTagIcon(2131232773)
                }

                4 -> {
                    holder.setTagIcon(2131232763)
                }

                else -> {
                    when {
                        // subScript -8 shows its icon only when TaskTagConfig is enabled.
                        // Otherwise it passes 0, which hides the tag.
                        item.subScript == -8 -> {
                            val tag = if (TaskTagConfig.instance.isEnabled()) {
                                2131232265
                            } else {
                                0
                            }
                            holder.setTagIcon(tag)
                        }

                        item.subScript == -1 -> {
                            holder.setTagIcon(2131232769)
                        }

                        item.subScript == 2 -> {
                            holder.setTagIcon(2131232767)
                        }

                        item.subScript == 3 -> {
                            holder.setTagIcon(2131232772)
                        }

                        item.subScript == 4 -> {
                            holder.setTagIcon(2131232774)
                        }

                        item.subScript == 5 -> {
                            holder.setTagIcon(2131232764)
                        }

                        item.subScript == 6 -> {
                            holder.setTagIcon(2131232773)
                        }

                        item.subScript == 7 -> {
                            holder.setTagIcon(2131232766)
                        }

                        item.subScript == 9 -> {
                            holder.setTagIcon(2131232761)
                        }

                        item.subScript == 10 -> {
                            holder.setTagIcon(2131232762)
                        }

                        item.subScript == 11 -> {
                            holder.setTagIcon(2131232768)
                        }

                        else -> {
                            holder.setTagIcon(0)
                        }
                    }
                }
            }
        } else {
            holder.setTagIcon(0)
        }
        // The price is hidden when the task is already unlocked or its executeStatus is not None.
        // Otherwise diamondPrice is shown, and a price of 0 also hides it.
        if (unlockedTasks.isNullOrEmpty().not()) {
            // True when the item's id is found in unlockedTasks.
            val checkUnlockTaskNotIn = unlockedTasks!!.any { it.taskId == item.id }
            if (checkUnlockTaskNotIn || item.executeStatus != ExecuteStatus.None) {
                holder.showDiamondPrice(0)
            } else {
                holder.showDiamondPrice(item.diamondPrice)
            }
        } else {
            if (item.executeStatus != ExecuteStatus.None) {
                holder.showDiamondPrice(0)
            } else {
                holder.showDiamondPrice(item.diamondPrice)
            }
        }

        if (showCollectButton && !hideCollectIcon) {
            // 显示/隐藏星标图标
            if (item.executeStatus == ExecuteStatus.Done) {
                holder.collectImage?.visibility = View.GONE
            } else {
                holder.collectImage?.visibility = View.VISIBLE
                holder.collectImage?.setImageResource(
                    if (item.isCollect() == 0)
                        R.drawable.ic_collect_inactivated else R.drawable.ic_collect_activated
                )
                holder.collectImage?.visibility = View.VISIBLE
                holder.collectImage?.setOnTouchListener(
                    CollectTouchHandler(
                        holder,
                        item
                    )
                )
            }
        } else {
            // Hides the collect icon whenever the branch above is not taken.
            holder.collectImage?.visibility = View.GONE
        }
    }

    /**
     * View types are 0 for the recent title and 1 for the recent chips. 2 is the hot title, 3 the
     * hot chips and 4 the result header. 5 is the may-like title and 6 the no-result title. 7 and
     * 9 are left-margin cards, 8 and 10 right-margin cards, and any other type is a plain card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                //最近搜索title
                val rootView =
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_search_recent_title,
                        parent,
                        false
                    )
                DeletableTitleHolder(viewType, rootView, listener)
            }

            1 -> {
                //最近搜索内容
                val rootView =
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_search_recent_query,
                        parent,
                        false
                    )
                RecentQueryHolder(rootView, listener)
            }

            2 -> {
                //热门搜索title
                val rootView =
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_search_hot_title,
                        parent,
                        false
                    )
                RefreshTitleHolder(rootView, viewType)
            }

            3 -> {
                //热门搜索内容
                val rootView =
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_search_recommend_query,
                        parent,
                        false
                    )
                RecommendQueryHolder(rootView, recommendQueries, listener)
            }

            4 -> {
                //搜索结果Header
                val rootView =
                    LayoutInflater.from(context).inflate(
                        if (FeatureFlags.isColorSearchStyle()) R.layout.layout_search_no_result_center else R.layout.layout_search_title,
                        parent,
                        false
                    )
                TitleViewHolder(rootView, viewType)
            }

            5 -> {
                //"You might be interested"
                val rootView =
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_search_title,
                        parent,
                        false
                    )
                TitleViewHolder(rootView, viewType)
            }

            6 -> {
                //没有搜索结果
                val rootView =
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_search_no_result_title,
                        parent,
                        false
                    )
                TitleViewHolder(rootView, viewType)
            }

            7, 9 -> {
                val rootView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_painting_task_brief_item_margin, parent, false)
                LeftMarginItemHolder(viewType, rootView, listener)
            }

            8, 10 -> {
                val rootView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_painting_task_brief_item_margin, parent, false)
                RightMarginItemHolder(viewType, rootView, listener)
            }

            else -> {
                //搜索结果Item
                val rootView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_painting_task_brief_item_margin, parent, false)
                PaintingTaskHolder(viewType, rootView, listener)
            }
        }
    }

    /**
     * The data lists come after the header rows. Example: STATE_RESULTS_WITH_RECENT puts the
     * recent title, recent chips, hot title, hot chips and may-like title at rows 0 to 4, so 6
     * recommendations add 6 rows after them.
     */
    override fun getItemCount(): Int {
        return when (currentState) {
            STATE_EMPTY -> currentState.offset
            STATE_DEFAULT_EMPTY -> currentState.offset
            STATE_RESULTS_NO_RECENT -> currentState.offset + resultItems.size
            STATE_RECENT_ONLY -> currentState.offset
            STATE_RESULTS_WITH_RECENT -> currentState.offset + resultItems.size
            STATE_QUERY_RESULTS_LARGE -> currentState.offset + queryItems.size
            STATE_RECOMMEND_ONLY -> currentState.offset + resultItems.size
            STATE_QUERY_AND_RECOMMEND -> currentState.offset + resultItems.size + queryItems.size
            else -> currentState.offset
        }
    }

    /**
     * Maps an adapter position to a task, or returns null for header rows and out-of-range
     * positions.
     */
    fun getBriefAt(index: Int): PaintingTaskBrief? {
        val dataIndex = index - currentState.offset
        return when (currentState) {
            STATE_EMPTY -> null
            STATE_DEFAULT_EMPTY -> null
            STATE_RESULTS_NO_RECENT -> if (dataIndex in 0 until resultItems.size) resultItems[dataIndex] else null
            STATE_RECENT_ONLY -> null
            STATE_RESULTS_WITH_RECENT -> if (dataIndex in 0 until resultItems.size) resultItems[dataIndex] else null
            STATE_QUERY_RESULTS_LARGE -> if (dataIndex in 0 until queryItems.size) queryItems[dataIndex] else null
            STATE_RECOMMEND_ONLY -> if (dataIndex in 0 until resultItems.size) resultItems[dataIndex] else null
            STATE_QUERY_AND_RECOMMEND -> when {
                // This state uses its own arithmetic instead of the offset. With 3 matches and 4
                // recommendations, rows 1 to 3 give queryItems[0..2] and row 4 is the may-like
                // title. Rows 5 to 8 give resultItems[index - 5], which is resultItems[0..3].
                index > 0 && index < queryItems.size + 1 -> queryItems[index - 1]
                // recommended items follow the query items and the "may like" title
                index > queryItems.size + 1 && index < queryItems.size + resultItems.size + 2 -> resultItems[index - queryItems.size - 2]
                else -> null
            }

            else -> null
        }
    }

    /**
     * Holds the row layout for each state; it must match getBriefAt and getItemCount. Alternating
     * 9 and 10 (or 7 and 8) puts the left-margin and right-margin cards in turn across the grid's
     * two columns.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentState) {
            STATE_EMPTY -> {
                6
            }

            STATE_DEFAULT_EMPTY -> {
                if (position == 0) {
                    2
                } else {
                    3
                }
            }

            STATE_RESULTS_NO_RECENT -> {
                when (position) {
                    0 -> 2
                    1 -> 3
                    2 -> 5
                    else -> if (position % 2 == 1) 9 else 10
                }
            }

            STATE_RECENT_ONLY -> {
                when (position) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    else -> 3
                }
            }

            STATE_RESULTS_WITH_RECENT -> {
                when (position) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    4 -> 5
                    else -> if (position % 2 == 1) 9 else 10
                }
            }

            // Cards start at row 1. Row 1 gives 9 (left) and row 2 gives 10 (right).
            STATE_QUERY_RESULTS_LARGE -> {
                when (position) {
                    0 -> 4
                    else -> if ((position - 1) % 2 == 0) 9 else 10
                }
            }

            // Row 0 is the no-result title and row 1 the may-like title. Row 2 gives 9 and row 3
            // gives 10.
            STATE_RECOMMEND_ONLY -> {
                when (position) {
                    0 -> 6
                    1 -> 5
                    else -> if (position % 2 == 0) 9 else 10
                }
            }

            // The may-like title check runs before the range check. With 3 matches, rows 1 to 3
            // give 7, 8 and 7, and row 4 gives 5. Row 5 gives 9, since (5 - 3) is even, and row 6
            // gives 10.
            STATE_QUERY_AND_RECOMMEND -> {
                when (position) {
                    0 -> 4
                    queryItems.size + 1 -> 5
                    in 1..queryItems.size -> if (position % 2 == 1) 7 else 8
                    else -> if ((position - queryItems.size) % 2 == 0) 9 else 10
                }
            }

            else -> 2
        }
    }

    /**
     * Returns the saved preview path if that file exists, otherwise the contour image path if that
     * file exists, and null when neither is on disk.
     */
    fun getPreviewPath(item: PaintingTaskBrief): String? {
        val previewKey = PaintingTask.getPreviewPath(context, item.id)
        val contourKey = PaintingTask.getContourImagePath(context, item.id)
        return if (!TextUtils.isEmpty(previewKey) && LocalFiles.exists(previewKey)) {
            previewKey
        } else if (!TextUtils.isEmpty(contourKey) && LocalFiles.exists(contourKey)) {
            contourKey
        } else {
            null
        }
    }

    /**
     * Used only for tasks with a video preview. It rebinds the row when no local file exists yet,
     * so bindItem starts a remote load again. Null arguments are ignored.
     */
    fun refreshPreviewIfReady(item: PaintingTaskBrief?, position: Int?) {
        if (item == null || position == null) return
        if (!item.hasVideoPreview()) {
            return
        }
        val preview = getPreviewPath(item)
        if (preview == null) {
            notifyItemChanged(position)
        }
    }

    open class PaintingTaskHolder constructor(private val itemViewType: Int, view: View, val listener: SearchActionListener?) :
        RecyclerView.ViewHolder(view) {
        companion object {
            const val NO_POSITION_FLAG = 0
        }
        /**
         * The nullable views are always accessed with ?.; previewImage, tagImage and
         * doneLabelImage are used directly.
         */
        val container: View? = view.findViewById<View>(R.id.cl_container)
        val loadingView: ItemLoadingView? = view.findViewById<ItemLoadingView>(R.id.animation_view)
        val previewImage: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.iv_preview)
        val tagImage: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.iv_tag)
        val doneLabelImage: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.iv_done_label)
        val collectImage: AppCompatImageView? = view.findViewById<AppCompatImageView>(R.id.iv_collect)
        val diamondContainer: ConstraintLayout? = view.findViewById<ConstraintLayout>(R.id.cl_diamond_container)
        val diamondCountText: AppCompatTextView? = view.findViewById<AppCompatTextView>(R.id.tv_diamond_count)

        /**
         * A price of 0 hides the whole diamond container instead of showing "0".
         */
        fun showDiamondPrice(price: Int) {
            if (price == 0) {
                diamondContainer?.visibility = View.GONE
            } else {
                diamondContainer?.visibility = View.VISIBLE
                diamondCountText?.text = price.toString()
            }
        }

        /**
         * Passing 0 hides the tag image; any other value is set as a drawable id.
         */
        fun setTagIcon(@DrawableRes resourceId: Int) {
            if (resourceId != 0) {
                tagImage.visibility = View.VISIBLE
                tagImage.setImageResource(resourceId)
            } else {
                tagImage.visibility = View.GONE
            }
        }

        /**
         * A plain image is shown only at 100. A WaveProgressView is always visible and displays
         * the value.
         */
        fun setProgress(progress: Int) {
            // Example: 60 on a plain image hides it. 60 on a WaveProgressView shows 60.
            if (progress < 100 && doneLabelImage !is WaveProgressView) {
                doneLabelImage.visibility = View.GONE
            } else {
                doneLabelImage.visibility = View.VISIBLE
                (doneLabelImage as? WaveProgressView)?.setProgress(progress)
            }
        }
    }

    /**
     * On screens that are not large, adds a 14 dp start margin to the card. Large screens keep the
     * layout's own margins.
     */
    class LeftMarginItemHolder constructor(itemViewType: Int,
                                           view: View, listener: SearchActionListener?) :
        PaintingTaskHolder(itemViewType, view, listener) {

        init {
            if (!ScreenInfo.isLargeScreen(view.context)) {
                val margin = DimenConverter.dpToPx(14f).roundToInt()
                // The cast depends on layoutParams being set at creation. inflate with a parent
                // and attachToRoot false provides RecyclerView margin params.
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(margin, 0, 0, 0)
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * Mirror of LeftMarginItemHolder, with the 14 dp margin on the right edge.
     */
    class RightMarginItemHolder constructor(itemViewType: Int,
                                            view: View, listener: SearchActionListener?) :
        PaintingTaskHolder(itemViewType, view, listener) {

        init {
            if (!ScreenInfo.isLargeScreen(view.context)) {
                val margin = DimenConverter.dpToPx(14f).roundToInt()
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, 0, margin, 0)
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * titleType is the view type from onCreateViewHolder; it selects which string bindTitle
     * builds.
     */
    open class TitleViewHolder constructor(view: View, private val titleType: Int) :
        RecyclerView.ViewHolder(view) {

        val titleText = view.findViewById<AppCompatTextView>(R.id.tv_title)

        open fun bindTitle(itemCount: Int, currentSearch: String) {
            titleText.text = when (titleType) {
                // DEFAULT_STYLE is 0, the recent-search title type.
                DeletableTitleHolder.DEFAULT_STYLE -> itemView.context.getString(R.string.search_recent)
                2 -> itemView.context.getString(R.string.search_hot)
                4 -> {
                    if (FeatureFlags.isColorSearchStyle()) {
                        // Under the colour style, the query is inserted into an HTML string and
                        // rendered with its markup.
                        HtmlCompat.fromHtml(itemView.context.resources.getString(R.string.search_result_color_title,
                            currentSearch), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    } else {
                        itemView.context.getString(R.string.search_result_title, currentSearch)
                    }
                }

                5 -> {
                    // onBindViewHolder passes queryItems.size. With no matches this shows the
                    // plain may-like text, and with matches the alternative text.
                    if (itemCount == 0) {
                        itemView.context.getString(R.string.search_may_like)
                    } else {
                        itemView.context.getString(R.string.search_may_like2)
                    }
                }

                6 -> {
                    var src = itemView.context.resources.getString(
                        R.string.search_no_result,
                        currentSearch)
                    if (FeatureFlags.isPurpleSearchStyle() || FeatureFlags.isWhiteSearchStyle() || FeatureFlags.isColorSearchStyle()) {
                        val color = when {
                            FeatureFlags.isPurpleSearchStyle() -> "#333333" to "#883BE3"
                            FeatureFlags.isColorSearchStyle() -> "#333333" to "#B251FB"
                            else -> "#333333" to "#FFFFFF"
                        }
                        // Swaps the literal "#333333" in the HTML string for the style's colour
                        // before rendering. Without one of these styles, the string is rendered
                        // unchanged.
                        src = src.replace(color.first, color.second, false)
                    }
                    HtmlCompat.fromHtml(src, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }

                else -> ""

            }
        }

    }

    class RecentQueryHolder constructor(view: View, val listener: SearchActionListener?) :
        RecyclerView.ViewHolder(view) {
        /**
         * Matches the view type 1 that onCreateViewHolder gives recent-query chips.
         */
        val viewType = 1
    }

    /**
     * Title row for recent searches with a delete button. Its delete handler is re-set each time
     * the row is bound.
     */
    open class DeletableTitleHolder constructor(itemViewType: Int, view: View, val listener: SearchActionListener?) :
        TitleViewHolder(view, itemViewType) {
        companion object {
            const val DEFAULT_STYLE = 0
        }

        val deleteButton = view.findViewById<AppCompatImageView>(R.id.iv_delete)

        override fun bindTitle(itemCount: Int, currentSearch: String) {
            super.bindTitle(itemCount, currentSearch)
            deleteButton.setOnClickListener(
                RecentDeleteClickHandler(
                    this,
                    6
                )
            )
        }
    }

    /**
     * Title row for hot words. The adapter wires refreshButton in onBindViewHolder, not the
     * holder.
     */
    open class RefreshTitleHolder constructor(view: View, itemViewType: Int) :
        TitleViewHolder(view, itemViewType) {
        companion object {
            const val DEFAULT_STYLE = 0
        }

        val refreshButton = view.findViewById<AppCompatImageView>(R.id.iv_refresh)
    }

    /**
     * Gives the chip group the adapter's own recommendQueries list once, at creation. Binding
     * later only calls updateItem, so the chips follow that shared list.
     */
    class RecommendQueryHolder constructor(view: View, queryList: ArrayList<HotWord>, listener: SearchActionListener?) :
        RecyclerView.ViewHolder(view) {
        init {
            (view as? MultipleTextViewGroup)?.also {
                it.data = queryList
                it.setOnMultipleTVItemClickListener(
                    RecommendQueryItemClickListener(
                        listener,
                        queryList,
                        this
                    )
                )
            }
        }
    }


    /**
     * Callbacks the search screen implements. The adapter stores one and passes it to its card,
     * title and chip holders.
     */
    interface SearchActionListener {
        fun onQueryClick(query: String)
        fun onRecentClearClick()
        fun onPreviewTouch(down: Boolean, v: View?, event: View?)
        fun onTaskClick(taskBrief: PaintingTaskBrief)
        fun onTaskTagClick(taskBrief: PaintingTaskBrief, url: String)
        fun onTaskPreviewReady(
            position: IntArray,
            taskBrief: PaintingTaskBrief,
            previewBitmap: Bitmap,
            isPreviewFile: Boolean
        )

        fun onLoadMore()
    }
}
