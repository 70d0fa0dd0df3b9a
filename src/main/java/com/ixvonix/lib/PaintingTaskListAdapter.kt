/*
 * Turns a paged list of painting task briefs into RecyclerView rows and picks a view holder for
 * each row type: gift header, ad banner, app-transfer entries, bonus banner and ordinary task
 * cards. It then binds each card's preview, progress, tags, price and collect button. Rows come
 * either from the PagedList passed to submitList, or from a local list set by setItems, which
 * stays in use until the next submitList; getItemAt and getItemCount hide that choice from the
 * rest of the code. With a header or the bonus category, adapter positions sit one ahead of the
 * paged data. The nested holders and TaskActionListener carry taps, long presses and daily-page
 * actions back to the host.
 */
package com.ixvonix.lib

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.shimmer.ShimmerFrameLayout
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.DailyTaskFragment
import com.norsalix.art.ad.NativeBannerView
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.tasklist.LibraryTaskData
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.ItemLoadingView
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * layoutMode, listType and useStaggeredLayout together pick the item layout and the tag padding.
 * hideCollect defaults to the inverse of the remote collect-button flag, and it decides what a
 * shown collect feature looks like: when true, cards get a press animation and a long-press
 * listener; when false, cards get a visible collect button.
 */
open class PaintingTaskListAdapter constructor(
    val context: Context,
    val useStaggeredLayout: Boolean = false,
    var showBorderFlag: Boolean = true,
    val showBadges: Boolean = true,
    val previewFlag: Boolean = true,
    val showCollectButton: Boolean = true,
    val layoutMode: Int,
    val hasHeader: Boolean = false,
    val listType: Int = 0,
    val lifecycleOwner: LifecycleOwner? = null,
    val extraFlag: Boolean = false,
    val category: String? = null,
    val hideCollect: Boolean = !RemoteFlags.showsCollectButton()
) : PagedListAdapter<PaintingTaskBrief, RecyclerView.ViewHolder>(itemCallback) {
    companion object {
        @JvmField
        val itemCallback: DiffUtil.ItemCallback<PaintingTaskBrief> = object : DiffUtil.ItemCallback<PaintingTaskBrief>() {
            override fun areContentsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief): Boolean {
                // Ugc tasks, Halloween tasks and tasks with a badge URL always count as changed,
                // so DiffUtil rebinds them on every list update even when equals would match.
                return if (newItem.isUgc || newItem.isCertainTask("Halloween") || newItem.badgeUrl != null) {
                    false
                } else {
                    oldItem == newItem
                }
            }

            override fun areItemsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief) =
                oldItem.isSame(newItem)
        }
    }

    /**
     * The form the daily page's adapter calls. The base has no title, play-icon, price or
     * item-width options, so those arguments go unused; spanCount is the layout mode (2 is the
     * two-column style).
     */
    constructor(
        activity: Context,
        showPlayIcon: Boolean,
        showTitle: Boolean,
        showNewTag: Boolean,
        showLike: Boolean,
        spanCount: Int,
        isStaggeredLayout: Boolean,
        itemWidth: Int,
        category: String?,
        showPrice: Boolean
    ) : this(
        context = activity,
        useStaggeredLayout = isStaggeredLayout,
        showBadges = showNewTag,
        showCollectButton = showLike,
        layoutMode = spanCount,
        category = category
    )

    /**
     * 0 means no override, and onCreateViewHolder then falls back to the plain margin item layout
     * for non-staggered grids.
     */
    open fun getItemLayoutRes() = 0

    var stateListener: OnListStateListener? = null
    /** Whether a host scrolls back to the picture just returned from after resubmitting the list. */
    @JvmField
    var highlightLastOpened = true
    fun shouldHighlightLastOpened() = highlightLastOpened
    @JvmField
    var unlockTasks: List<UnlockTaskInfo>? = null
    var halfPriceEnabled = false
    var halloweenEnabled = false
    var footerText: String? = null
    var pendingPostCount = 0
    @JvmField
    var listener: TaskActionListener? = null
    /**
     * Fixed at false, so getItemCount never adds a footer row and the footer branch of
     * getItemViewType never matches.
     */
    val hasFooter = false
    /**
     * Always true here, so isStaggered() reports a staggered grid unless a subclass overrides it;
     * the layout manager, decoration and item layout all follow it.
     */
    val staggeredLayout = true
    /**
     * Rows used only while usingOriginList is false, that is, after setItems and before the next
     * submitList.
     */
    val items = ArrayList<PaintingTaskBrief>()
    var usingOriginList = true
    /**
     * The position and brief of the first and last rows that had a video preview and no local
     * image, as found by the last updateVideoPreviewRange call.
     */
    var firstVideoPreview: Pair<Int?, PaintingTaskBrief?> = Pair(null, null)
    var lastVideoPreview: Pair<Int?, PaintingTaskBrief?> = Pair(null, null)
    /**
     * Positions whose preview load has been started by a bind; the press animation runs only for
     * positions in this set.
     */
    var loadingPositions = LinkedHashSet<Int>()
    /**
     * Each created ad holder is held weakly, so recycled holders can still be collected.
     */
    var weakHolders: ArrayList<WeakReference<AdViewHolder>> = ArrayList()
    /**
     * Maps a task id to the last-modified time of its local preview file as seen by setItems, or 0
     * when no file was found.
     */
    val lastModifiedCache = LinkedHashMap<String, Long>()
    /**
     * Handed only to the holder bound at position 0: each bind of that row resets it to false, and
     * notifyImageLoaded sets it to true.
     */
    var imageStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private var observedSource: PaintingTaskDataSource? = null
    /**
     * Any status change from the observed data source redraws the whole list.
     */
    private val statusObserver = Observer<Any?> { notifyDataSetChanged() }

    /**
     * Runs whenever the differ swaps lists. The previous source is detached first, so at most one
     * source's status is observed at a time.
     */
    override fun onCurrentListChanged(currentList: PagedList<PaintingTaskBrief>?) {
        observedSource?.statusLiveData?.removeObserver(statusObserver)
        observedSource = null
        val observed = (currentList?.dataSource as? PaintingTaskDataSource)?.let { dataSource ->
            lifecycleOwner?.let { owner ->
                if (owner.lifecycle.currentState != Lifecycle.State.INITIALIZED) {
                    // Observing only after the owner leaves INITIALIZED ties the observer's
                    // lifetime to the owner.
                    dataSource.statusLiveData.observe(owner, statusObserver)
                    observedSource = dataSource
                }
            }
        }
        // observed is non-null whenever the list has a PaintingTaskDataSource and a lifecycle
        // owner exists, even when the owner was still INITIALIZED. Only in the other cases does a
        // non-empty bonus list force a full redraw, so the extra banner row at position 0 is laid
        // out.
        if (observed == null && category == LibraryTaskData.BONUS_CATEGORY && currentList != null && !currentList.isEmpty()) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // In local mode the count is exactly items.size, with no header or banner row.
        if (!usingOriginList) {
            return items.size
        }
        // One extra row for the header or the bonus banner. For example, 10 paged items with
        // hasHeader give 11.
        val count = super.getItemCount() + (if (!hasHeader && category != LibraryTaskData.BONUS_CATEGORY) 0 else 1)
        // A footer would be added only to a non-empty list, and hasFooter is false, so count comes
        // back unchanged.
        return if (count > 0) count + (if (hasFooter) 1 else 0) else count
    }

    /**
     * The branches are checked in order, so a header or footer position wins over any task type.
     * When the grid is not staggered, isPromotionPosition depends only on listType, so with
     * listType 1 every other row becomes type 3.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            hasHeader && position == 0 -> 1
            hasFooter && position == itemCount - 1 -> 4
            isPromotionPosition(position) -> 3
            getItemAt(position)?.taskType == 3 -> 12
            getItemAt(position)?.isBlind == true -> 13
            getItemAt(position)?.taskType == 5 -> 17
            getItemAt(position)?.taskType == 6 -> 18
            // In bonus mode getItemAt(0) asks for paged index -1. If that throws
            // IndexOutOfBoundsException it comes back null, so the task-type checks above fall
            // through to type 29 here.
            category == LibraryTaskData.BONUS_CATEGORY && position == 0 -> 29
            else -> 2
        }
    }

    override fun submitList(pagedList: PagedList<PaintingTaskBrief>?) {
        // The local items are cleared and paged mode restored after the new list is handed on, so
        // getItemCount and getItemAt read the paged data again.
        super.submitList(pagedList)
        items.clear()
        usingOriginList = true
    }

    /**
     * Builds a detached copy of the row at position, for the host to show as a preview. Returns
     * null when the old holder is no longer attached to a parent.
     */
    fun createPreviewView(oldViewHolder: RecyclerView.ViewHolder, position: Int): View? {
        val parent = oldViewHolder.itemView.parent as? ViewGroup ?: return null
        // Inflating against the old row's parent gives layout params of the same type without
        // attaching the new view.
        val holder = onCreateViewHolder(parent, getItemViewType(position))
        bindTaskBrief(holder, position)
        if (holder is TaskBriefViewHolder) {
            // The container's margins are zeroed so the preview fills its whole frame instead of
            // keeping the grid spacing.
            val layoutParams = holder.container?.layoutParams?.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    topMargin = 0
                    bottomMargin = 0
                    marginStart = 0
                    marginEnd = 0
                }
            }
            holder.container?.layoutParams = layoutParams
            holder.container?.requestLayout()
        }
        return holder.itemView
    }

    open fun getListener(): TaskActionListener? {
        return listener
    }

    fun setListener(listener: TaskActionListener?) {
        this.listener = listener
    }

    /** Shows a newly loaded page of pictures. */
    fun submitTasks(tasks: PagedList<PaintingTaskBrief>?) {
        submitList(tasks)
    }

    fun createLayoutManager(adapter: PaintingTaskListAdapter): RecyclerView.LayoutManager {
        // 4 columns on tablets and 2 elsewhere. The same count goes to the span lookup so its
        // spans match the grid.
        val spanCount = if (DeviceInfo.isTablet(context)) 4 else 2
        return if (isStaggered()) {
            StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        } else {
            GridLayoutManager(context, spanCount).apply {
                orientation = GridLayoutManager.VERTICAL
                spanSizeLookup = GridSpanSizeLookup(adapter, spanCount)
            }
        }
    }

    /**
     * Maps an adapter position to a task. In paged mode, a header or the bonus banner shifts it by
     * one, so position 3 reads paged item 2.
     */
    open fun getItemAt(position: Int): PaintingTaskBrief? {
        return try {
            if (!usingOriginList) {
                items[position]
            } else {
                when {
                    hasHeader -> getItem(position - 1)
                    category == LibraryTaskData.BONUS_CATEGORY -> getItem(position - 1)
                    else -> getItem(position)
                }
            }
        } catch (exception: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * Binding for each holder kind. Task cards get the preview through bindTaskBrief and then
     * their click, press and long-press handling here; the other branches cover the Halloween
     * footer, ad banners and transfer entries.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is TaskBriefViewHolder) {
            // A task row whose task can't be found is left as it was.
            val task = getItemAt(position) ?: return
            if (position == 0) {
                // This reset and notifyImageLoaded both launch on the main dispatcher, so the
                // false queued here is emitted before any true queued by the bind below.
                CoroutineScope(Dispatchers.Main).launch {
                    imageStateFlow.emit(false)
                }
                viewHolder.imageStateFlow = imageStateFlow
            } else {
                // Other positions drop the flow, so a recycled holder no longer reports image
                // loads for row 0.
                viewHolder.imageStateFlow = null
            }
            bindTaskBrief(viewHolder, position)
            if (AppConfig.enableNewEventTab) {
                val block = task.block
                val itemContext = viewHolder.itemView.context
                // The block count is shown unless the unlimited-props preference is set or remote
                // config turns the count off.
                if (!PreferenceHelper.getBoolean(itemContext, "prefIsUnlimitedPropsCount", false)
                    && FirebaseRemoteConfigManager.getInstance(AppContextProvider.get()).isShowPropsCount()
                ) {
                    viewHolder.propsCountText?.visibility = View.VISIBLE
                    viewHolder.propsCountText?.text = block.toString()
                } else {
                    viewHolder.propsCountText?.visibility = View.GONE
                }
            }

            // The daily gift, month header, done-label and explore holders are left without the
            // task tap handler set up here.
            if (viewHolder !is DailyBriefAdapter.TodayGiftHolder
                && viewHolder !is DailyBriefAdapter.MonthHeaderHolder
                && viewHolder !is DoneLabelHolder
                && viewHolder !is ExploreCardHolder
            ) {
                // Taps go through a throttled listener with an 800 ms window.
                ViewDelayHelper.setOnThrottledClickListener(800L, viewHolder.itemView) { _ ->
                    if (task.id != "invalid_id") {
                        if ((RemoteFlags.isDailyUpdateTheme() || RemoteFlags.isFinishLayoutTheme())
                            && viewHolder is DailyBriefAdapter.TaskProgressHolder
                        ) {
                            // The static entry source is set before the listener opens the task,
                            // so the daily fragment can read it.
                            DailyTaskFragment.enterFrom = "daily update"
                        }
                        // Jigsaw tasks take their own callback; all other tasks open through
                        // onTaskClick with the bound position.
                        if (task.isJigsaw) {
                            getListener()?.onJigsawClick(position, task)
                        } else {
                            getListener()?.onTaskClick(position, task)
                        }
                        // Analytics only; the task was already opened above.
                        if (viewHolder is DailyBriefAdapter.TodayCardHolder) {
                            val bundle = BundleFactory.createBundle("form", "Item")
                            AnalyticsLogger.logEvent(bundle, "Daily_ModulePic_onClick")
                        }
                        if (viewHolder is DailyBriefAdapter.TaskProgressHolder) {
                            AnalyticsLogger.logEvent("Daily_Image_onClick")
                        }
                    }
                }
            }

            // The runnable is posted only while pendingPostCount is zero.
            if (pendingPostCount == 0) {
                viewHolder.itemView.post(PostRunnable(9, this, viewHolder))
            }

            // The listener always returns false, so taps and long presses still reach their own
            // listeners. It reads bindingAdapterPosition at touch time, not the position bound
            // here.
            val animationClickListener = View.OnTouchListener { view, event ->
                if (!loadingPositions.contains(viewHolder.bindingAdapterPosition)) {
                    return@OnTouchListener false
                }
                if (!task.isEnable) {
                    return@OnTouchListener false
                }
                if (view != null && event != null && event.action == MotionEvent.ACTION_DOWN) {
                    // Shrinks to 90% around the centre over 300 ms. fillAfter is not set, so the
                    // view springs back to full size when the animation ends.
                    val scaleAnimation = ScaleAnimation(
                        1.0f, 0.9f, 1.0f, 0.9f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    )
                    scaleAnimation.duration = 300L
                    view.startAnimation(scaleAnimation)
                }
                false
            }

            // Press animation and long-press apply only when collecting is offered but its button
            // is hidden.
            if (showCollectButton && hideCollect) {
                // These early returns also skip the impression log below.
                if (RemoteFlags.isJigsawTheme()) return
                if (this is PromotionAdapter && !enableLongPress) return

                viewHolder.itemView.setOnTouchListener(animationClickListener)
                viewHolder.itemView.setOnLongClickListener(TaskLongPressListener(position, viewHolder, task, this))
            }
            // Impressions are logged only by adapters that don't use the staggered item layout.
            if (!useStaggeredLayout) {
                AnalyticsLogger.logTaskShow(task.id)
            }
        } else if (viewHolder is HalloweenViewHolder) {
            // A null footerText leaves whatever price text the holder showed before.
            footerText?.let {
                viewHolder.priceText.text = it
            }
        } else if (viewHolder is AdViewHolder) {
            val bannerView = viewHolder.bannerView
            // The holder turns autoLoad off, so the ad loads here, after the old ad views are
            // cleared and the loader is shown. The application context is used for the load.
            if (NativeAdConfig.isEnabled) {
                bannerView.adContainer?.removeAllViews()
                bannerView.loadingView?.visibility = View.VISIBLE
                val applicationContext = bannerView.context.applicationContext
                bannerView.loadAd(applicationContext)
            } else {
                // With native ads off, the row is hidden and any held ad is destroyed and
                // released.
                bannerView.visibility = View.GONE
                bannerView.adContainer?.removeAllViews()
                bannerView.nativeAd?.destroy()
                bannerView.nativeAd = null
            }
        } else if (viewHolder is TransferViewHolder) {
            val task = getItemAt(position) ?: return
            val transferImg = task.transferImg
            val transferUrl = task.transferUrl
            // The labelled run lets an invalid context skip both the image load and the
            // cancel-button listener; the row click below is still set.
            run bindTransfer@{
                if (transferImg != null) {
                    // The width is read at bind time, so it is 0 if the view has not been laid out
                    // yet.
                    val width = viewHolder.previewImage.width
                    if (!ContextChecks.isValid(viewHolder.previewImage.context)) {
                        return@bindTransfer
                    }
                    Glide.with(viewHolder.previewImage.context)
                        .load(transferImg)
                        .addListener(TransferImageListener(viewHolder))
                        .override(width, 0)
                        .into(viewHolder.previewImage)
                }
                if (transferUrl != null) {
                    viewHolder.cancelButton.setOnClickListener(ViewClickHandler(17, transferUrl, viewHolder))
                }
            }

            // The whole row opens the transfer entry through TaskClickListener.
            viewHolder.itemView.setOnClickListener(TaskClickListener(this, task, position, 2))
            // Entrance analytics record "category" for type 17 and "tag" for type 18, with the
            // transfer URL.
            if (getItemViewType(position) == 17) {
                val bundle = BundleFactory.createBundle("type", "category")
                bundle.putString("app", task.transferUrl)
                AnalyticsLogger.logEvent(bundle, "AppTransfer_Entrance_onCreate")
            } else if (getItemViewType(position) == 18) {
                val bundle = BundleFactory.createBundle("type", "tag")
                bundle.putString("app", task.transferUrl)
                AnalyticsLogger.logEvent(bundle, "AppTransfer_Entrance_onCreate")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // listType 4 overrides every view type, so each row becomes a promotion card holder.
        if (listType == 4) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_painting_task_brief_promotion_item, parent, false)
            return TaskBriefViewHolder(view, getListener(), listType)
        }
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_gift_item, parent, false)
                return GiftViewHolder(context, view)
            }
            11 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_halloween_iab_item, parent, false)
                return HalloweenViewHolder(view, context, getListener())
            }
            4 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_explore_more, parent, false)
                return ExploreMoreViewHolder(view, context, getListener())
            }
            12 -> {
                // Recommend lists and category lists use different banner layouts.
                val layoutRes = if (isRecommendList()) {
                    R.layout.layout_recommend_list_ad_banner
                } else {
                    R.layout.layout_category_list_ad_banner
                }
                val view = LayoutInflater.from(context).inflate(layoutRes, parent, false)
                val holder = AdViewHolder(context, view)
                weakHolders.add(WeakReference(holder))
                return holder
            }
            17 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_category_list_transfer_item, parent, false)
                return TransferViewHolder(view, context, getListener())
            }
            18 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_recommend_list_transfer_item, parent, false)
                return TransferViewHolder(view, context, getListener())
            }
            29 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_bonus_banner, parent, false)
                val baseViewHolder = BaseViewHolder(view)
                // Banner rows span every column of a staggered grid; under a GridLayoutManager the
                // cast fails and nothing changes.
                val params = baseViewHolder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
                params?.isFullSpan = true
                return baseViewHolder
            }
        }

        // Default layout, kept for staggered grids when no other branch applies. For example, with
        // isStaggered true and useStaggeredLayout false, type 2 keeps this layout and type 3 gets
        // the staggered wallpaper item.
        var layoutName = R.layout.layout_painting_task_brief_staggered_item_margin
        if (useStaggeredLayout) {
            // When useStaggeredLayout is set, a non-staggered grid uses the margin item and a
            // staggered type 3 uses the staggered wallpaper item.
            if (!isStaggered()) {
                layoutName = R.layout.layout_painting_task_brief_item_margin
            } else if (viewType == 3) {
                layoutName = R.layout.layout_painting_task_brief_staggered_wallpaper_item
            }
        } else if (!isStaggered() || viewType != 3) {
            // In non-staggered grids the wallpaper list wins, then the two-column mode, then the
            // subclass layout or the margin item.
            if (!isStaggered() && listType == 1) {
                layoutName = R.layout.layout_painting_task_brief_wallpaper_item
            } else if (layoutMode == 2 && !isStaggered()) {
                layoutName = R.layout.layout_painting_task_brief_item_margin
            } else if (!isStaggered()) {
                layoutName = if (getItemLayoutRes() != 0) {
                    getItemLayoutRes()
                } else {
                    R.layout.layout_painting_task_brief_item_margin
                }
            }
        } else {
            layoutName = R.layout.layout_painting_task_brief_staggered_wallpaper_item
        }

        val view = LayoutInflater.from(context).inflate(layoutName, parent, false)
        // 1 marks wallpaper rows; the holder receives it as viewKind.
        val isWallpaperItem = if (viewType == 3) 1 else 0

        // The finish layout replaces whichever layout was chosen above, and the view already
        // inflated for it is discarded.
        return if (isFinishLayoutEnabled() && RemoteFlags.isFinishLayoutTheme()) {
            Logger2.debug("PaintingTaskListAdapter", "layoutName==layout_painting_task_finish_brief_item_margin")
            val finishView = LayoutInflater.from(context)
                .inflate(R.layout.layout_painting_task_finish_brief_item_margin, parent, false)
            FinishTaskViewHolder(finishView, getListener(), isWallpaperItem)
        } else {
            Logger2.debug("PaintingTaskListAdapter", "layoutName==${context.resources.getResourceEntryName(layoutName)}")
            TaskBriefViewHolder(view, getListener(), isWallpaperItem)
        }
    }

    /**
     * Staggered grids use 3 dp spacing under compact spacing and 5 dp otherwise, rounded to whole
     * pixels; other grids use the half-margin dimension resource.
     */
    fun getItemDecoration(resources: Resources): SpanDecoration {
        return if (isStaggered()) {
            if (RemoteFlags.isCompactSpacing()) {
                SpanDecoration(2, 0, DimenUtils.dpToPx(3.0f).roundToInt())
            } else {
                SpanDecoration(2, 0, DimenUtils.dpToPx(5.0f).roundToInt())
            }
        } else {
            SpanDecoration(
                2, 0,
                resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
            )
        }
    }

    /**
     * A saved preview beats the contour image. Null means neither file exists, which the binding
     * and video-preview code read as "no local work".
     */
    fun getPreviewImagePath(task: PaintingTaskBrief): String? {
        val previewPath = PaintingTask.getPreviewPath(context, task.id)
        val contourPath = PaintingTask.getContourImagePath(context, task.id)
        if (!TextUtils.isEmpty(previewPath) && BundleFactory.isFileExists(previewPath)) {
            return previewPath
        }
        if (!TextUtils.isEmpty(contourPath) && BundleFactory.isFileExists(contourPath)) {
            return contourPath
        }
        return null
    }

    /**
     * Ad banners and both kinds of transfer entry.
     */
    fun isTransferOrAdType(position: Int): Boolean {
        val viewType = getItemViewType(position)
        return viewType == 12 || viewType == 18 || viewType == 17
    }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // With a header, every observer is registered wrapped in HeaderAdapterObserver.
        if (hasHeader) {
            super.registerAdapterDataObserver(HeaderAdapterObserver(observer))
        } else {
            super.registerAdapterDataObserver(observer)
        }
    }

    open fun isStaggered() = staggeredLayout

    /**
     * In non-staggered grids the answer depends only on listType, the same for every position; in
     * staggered grids it follows the row's task type.
     */
    fun isPromotionPosition(position: Int): Boolean {
        return if (!isStaggered()) {
            listType == 1
        } else {
            getItemAt(position)?.taskType == 1
        }
    }

    fun refreshVideoPreview(task: PaintingTaskBrief?, position: Int?) {
        // Only rows that have a video preview and no local image are rebound; a null task or
        // position is ignored.
        if (task != null && position != null && task.hasVideoPreview() && getPreviewImagePath(task) == null) {
            notifyItemChanged(position)
        }
    }

    /**
     * Tracks at most two video rows in the inclusive range first..last: the first and the last
     * candidate. It rebinds rows that enter or leave that pair. When last is below first, no rows
     * are read.
     */
    fun updateVideoPreviewRange(first: Int, last: Int) {
        // On low-memory devices the tracked pair is never updated and nothing is rebound.
        if (PaintingApplication.isLowMemoryDevice) {
            return
        }
        val tasks = ArrayList<Pair<Int, PaintingTaskBrief>>()
        for (i in first..last) {
            getItemAt(i)?.let {
                tasks.add(Pair(i, it))
            }
        }
        val firstPair = tasks.find {
            it.second.hasVideoPreview() && getPreviewImagePath(it.second) == null
        }
        // With a single candidate, the last match equals the first, so it is set to null and the
        // row is not tracked twice.
        val lastPair = tasks.findLast {
            it.second.hasVideoPreview() && getPreviewImagePath(it.second) == null
        }.run {
            if (this == firstPair) {
                null
            } else {
                this
            }
        }

        // For example, if 3 and 9 were tracked and the candidates are now 5 and 9: 3 matches
        // neither new row and is rebound, 5 is new and is rebound, and 9 stays untouched.
        if (firstVideoPreview.first != firstPair?.first && firstVideoPreview.first != lastPair?.first) {
            refreshVideoPreview(firstVideoPreview.second, firstVideoPreview.first)
        }
        // An old last row is rebound only when it is neither of the new pair.
        if (lastVideoPreview.first != firstPair?.first && lastVideoPreview.first != lastPair?.first) {
            refreshVideoPreview(lastVideoPreview.second, lastVideoPreview.first)
        }
        // A new first row is rebound only when neither old row was already that position.
        if (firstVideoPreview.first != firstPair?.first && lastVideoPreview.first != firstPair?.first) {
            refreshVideoPreview(firstPair?.second, firstPair?.first)
        }
        if (firstVideoPreview.first != lastPair?.first && lastVideoPreview.first != lastPair?.first) {
            refreshVideoPreview(lastPair?.second, lastPair?.first)
        }
        // The new pair is stored after the comparisons, because they need the old values.
        firstVideoPreview = Pair(firstPair?.first, firstPair?.second)
        lastVideoPreview = Pair(lastPair?.first, lastPair?.second)
    }

    /**
     * Switches to local-list mode and drops tasks whose id is in BlockResManager.blockedSet. When the
     * filtered size equals the current size and is not zero, only changed indices are notified;
     * otherwise the whole list is refreshed.
     */
    open fun setItems(originList: List<PaintingTaskBrief>) {
        usingOriginList = false
        val list = ArrayList<PaintingTaskBrief>()
        originList.forEach {
            if (!BlockResManager.blockedSet.contains(it.id)) list.add(it)
        }
        // Only an equal, non-empty size allows per-row notifications. Any size change, or an empty
        // list, takes the full-refresh branch.
        if (list.size == this.items.size && list.isNotEmpty()) {
            // the same size
            val changeList = ArrayList<Int>()
            list.forEachIndexed { index, it ->
                if (it != this.items[index]) {
                    changeList.add(index)
                } else if (RemoteFlags.isUpdateTimeTracked() && it.lastUpdateTime != items[index].lastUpdateTime) {
                    changeList.add(index)
                } else if (it.isUgc) {
                    changeList.add(index)
                } else {
                    // check preview image
                    try {
                        // Otherwise a row is rebound when its preview file's modified time differs
                        // from the cached one. A missing cache entry counts as changed, so the
                        // first same-size call rebinds every row seen for the first time.
                        val imagePath = getPreviewImagePath(it)
                        // A missing file reads as 0.
                        val lastModified = if (imagePath != null) File(imagePath).lastModified() else 0L
                        val cachedLastModified = lastModifiedCache[it.id]
                        if (cachedLastModified == null || cachedLastModified != lastModified) {
                            lastModifiedCache[it.id] = lastModified
                            changeList.add(index)
                        }
                    } catch (exception: SecurityException) {
                        // If the file can't be read, the row is rebound anyway.
                        Logger2.error("PaintingTaskListAdapter", "SecurityException ${exception.message}")
                        changeList.add(index)
                    }
                }
            }
            // The stored list is replaced before the notifications go out, so the rebinds read the
            // new rows.
            items.clear()
            items.addAll(list)
            changeList.forEach {
                notifyItemChanged(it)
            }
        } else {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun setUnlockTasks(list: List<UnlockTaskInfo>) {
        this.unlockTasks = list
        // The unlock list can change the price of any row, so every row is redrawn.
        notifyDataSetChanged()
    }

    /**
     * Fills a task card from the task at position; other holder types and positions without a task
     * are left unchanged.
     */
    open fun bindTaskBrief(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val task = getItemAt(position) ?: return

        if (viewHolder is TaskBriefViewHolder) {
            // Promotion lists show only the finished preview, or an empty path when there is none,
            // and skip the rest, including setting holder.task.
            if (listType == 4) {
                val imagePath = task.previewFinish ?: ""
                viewHolder.loadPreview(imagePath, loadingPositions, false)
                return
            }
            viewHolder.task = task

            if (RemoteFlags.isPreviewUnsupported()) {
                throw RuntimeException("Should not be here")
            }

            val imagePath = getPreviewImagePath(task)

            // With badges on, the new tag and its shimmer follow task.isNew, and the music icon
            // follows whether the task has music.
            if (showBadges) {
                val isNew = task.isNew
                viewHolder.newTag?.let { newTag ->
                    if (isNew) {
                        TaskBriefViewHolder.showShimmerTag(viewHolder.newTagShimmerImage, viewHolder.newShimmerLayout, newTag, true)
                        newTag.visibility = View.VISIBLE
                    } else {
                        newTag.visibility = View.GONE
                        TaskBriefViewHolder.showShimmerTag(viewHolder.newTagShimmerImage, viewHolder.newShimmerLayout, newTag, false)
                    }
                }
                val hasMusic = task.music != null
                if (!RemoteFlags.isPreviewUnsupported()) {
                    viewHolder.musicIcon?.visibility = if (hasMusic) View.VISIBLE else View.GONE
                }
            } else {
                viewHolder.newTag?.visibility = View.GONE
                TaskBriefViewHolder.showShimmerTag(viewHolder.newTagShimmerImage, viewHolder.newShimmerLayout, viewHolder.newTag, false)
                if (!RemoteFlags.isPreviewUnsupported()) {
                    viewHolder.musicIcon?.visibility = View.GONE
                }
            }
            // The bonus category puts its own icon, padding and shimmer on the new tag, even when
            // showBadges is false.
            if (category == LibraryTaskData.BONUS_CATEGORY) {
                viewHolder.newTag?.let { newTag ->
                    val padding = newTag.resources.getDimension(R.dimen.bonus_tag_padding).toInt()
                    newTag.setPadding(padding, padding, 0, 0)
                    newTag.setImageResource(R.drawable.ic_tab_bonus)
                    TaskBriefViewHolder.showShimmerTag(viewHolder.newTagShimmerImage, viewHolder.newShimmerLayout, newTag, true)
                    newTag.visibility = View.VISIBLE
                }
            }
            if (showBorderFlag) {
                run border@{
                    // The border frame is looked up by resource name once per holder. Layouts
                    // without that id return 0 and get no border.
                    if (viewHolder.borderLayout == null) {
                        val resources = AppContextProvider.get().resources
                        val id = ResourceUtils.getIdentifier(resources, "border_img", "id", AppContextProvider.get().packageName)
                        if (id == 0) {
                            return@border
                        }
                        viewHolder.borderLayout = viewHolder.itemView.findViewById(id)
                    }
                    viewHolder.borderLayout?.setBackgroundResource(R.drawable.default_painting_card_border)
                }
            }
            // Finished tasks show the finished preview when one exists, and otherwise the preview
            // from getPreview. The wallpaper flag is set only for daily card holders.
            if (task.executeStatus == ExecuteStatus.Done) {
                val donePreview = task.previewFinish
                viewHolder.loadPreview(
                    donePreview ?: task.getPreview(previewFlag, !isPromotionPosition(position)),
                    loadingPositions,
                    task.isWallPaper && (viewHolder is DailyBriefAdapter.TaskProgressHolder
                            || viewHolder is DailyBriefAdapter.TodayCardHolder)
                )
            } else if (imagePath != null) {
                // Load preview from file
                val animateIfLoad = task.executeStatus == ExecuteStatus.Processing
                // A local file is loaded in a posted runnable; until then the image is cleared and
                // the loader is shown.
                viewHolder.previewImage.setImageResource(android.R.color.transparent)
                viewHolder.loadingView?.visibility = View.VISIBLE
                if (ContextChecks.isValid(viewHolder.previewImage.context)) {
                    viewHolder.previewImage.post(PreviewLoadRunnable(viewHolder, imagePath, animateIfLoad))
                }
                // The row is reported loaded and added to loadingPositions right away, before the
                // posted load has run.
                viewHolder.notifyImageLoaded()
                loadingPositions.add(position)
            } else {
                // Blind tasks show a fixed placeholder image with no loader.
                if (task.isBlind) {
                    // Show blind layout.
                    viewHolder.previewImage.setImageResource(R.drawable.img_blind_preview)
                    viewHolder.loadingView?.visibility = View.GONE
                    viewHolder.notifyImageLoaded()
                    loadingPositions.add(position)
                } else {
                    viewHolder.loadPreview(
                        task.getPreview(previewFlag, !isPromotionPosition(position)),
                        loadingPositions,
                        task.isWallPaper && (viewHolder is DailyBriefAdapter.TaskProgressHolder
                                || viewHolder is DailyBriefAdapter.TodayCardHolder)
                    )
                }

                // A GIF preview is queued after the still preview, except on low-memory devices.
                if (!PaintingApplication.isLowMemoryDevice && task.gifPreview != null) {
                    val gifPath = task.gifPreview
                    val positions = loadingPositions
                    if (ContextChecks.isValid(viewHolder.previewImage.context) && gifPath != null) {
                        viewHolder.previewImage.post(GifPreviewRunnable(17, viewHolder, gifPath, positions))
                    }
                }
            }

            // A finished task with an animated GIF on disk gets it queued after the loads above on
            // the same view.
            val animGif = PaintingTask.getAnimGif(context, task.id)
            if (task.executeStatus == ExecuteStatus.Done && BundleFactory.isFileExists(animGif)) {
                if (ContextChecks.isValid(viewHolder.previewImage.context)) {
                    viewHolder.previewImage.post(MultiTaskRunnable(16, viewHolder, animGif))
                }
            }

            if (task.executeStatus == ExecuteStatus.Done) {
                // Done-label holders hide their label instead of showing full progress.
                if (viewHolder is DoneLabelHolder) {
                    viewHolder.doneLabel.visibility = View.GONE
                } else {
                    viewHolder.setProgress(100, task.jigsawPiecesResId, task.jigsawIsRotate)
                }
                viewHolder.setTag(0, 0, false)
            } else if (task.executeStatus == ExecuteStatus.Processing) {
                viewHolder.setProgress(task.percentage, task.jigsawPiecesResId, task.jigsawIsRotate)
                viewHolder.setTag(0, 0, false)
            } else {
                viewHolder.setProgress(0, task.jigsawPiecesResId, task.jigsawIsRotate)
                // dailyTag takes priority over subScript, and values not listed clear the tag. The
                // tag drawables are chosen by resource id.
                if (showBadges) {
                    when (task.dailyTag) {
                        1 -> viewHolder.setTag(2131232763, 0, false)
                        2 -> viewHolder.setTag(2131232763, 0, false)
                        3 -> viewHolder.setTag(2131232773, 0, false)
                        4 -> viewHolder.setTag(2131232763, 0, false)
                        else -> {
                            // The jigsaw theme shows a tag only for subScript -1.
                            if (RemoteFlags.isJigsawTheme()) {
                                if (task.subScript == -1) {
                                    viewHolder.setTag(2131232769, 0, false)
                                } else {
                                    viewHolder.setTag(0, 0, false)
                                }
                            } else {
                                when (task.subScript) {
                                    -8 -> viewHolder.setTag(if (TaskTagConfig.instance.isEnabled()) 2131232265 else 0, 0, false)
                                    -1 -> {
                                        // The 4 dp padding applies only when useStaggeredLayout is
                                        // false, listType is not 1 and layoutMode is not 2. This
                                        // tag is the only one drawn with shimmer.
                                        var padding = 0.0f
                                        if (RemoteFlags.isRoundedTagTheme() || RemoteFlags.isFramedTagTheme()) {
                                            if (!useStaggeredLayout && listType != 1 && (layoutMode != 2 || useStaggeredLayout)) {
                                                padding = DimenUtils.dpToPx(4.0f)
                                            }
                                        }
                                        viewHolder.setTag(2131232769, padding.roundToInt(), true)
                                    }
                                    2 -> viewHolder.setTag(2131232767, 0, false)
                                    // This tag is shown only while all three remote flags are off.
                                    3 -> viewHolder.setTag(
                                        if (!RemoteFlags.showsCollectButton() && !RemoteFlags.hidesSubscriptTag() && !RemoteFlags.hidesSubscriptBadge()) 2131232772 else 0,
                                        0,
                                        false
                                    )
                                    5 -> viewHolder.setTag(2131232764, 0, false)
                                    6 -> viewHolder.setTag(2131232773, 0, false)
                                    7 -> viewHolder.setTag(2131232766, 0, false)
                                    9 -> viewHolder.setTag(2131232761, 0, false)
                                    10 -> viewHolder.setTag(2131232762, 0, false)
                                    11 -> viewHolder.setTag(2131232768, 0, false)
                                    else -> viewHolder.setTag(0, 0, false)
                                }
                            }
                        }
                    }
                } else {
                    viewHolder.setTag(0, 0, false)
                }
            }
            if (showCollectButton && !hideCollect) {
                val mode = layoutMode
                val horizontalTwoStyle = mode == 2 && !useStaggeredLayout
                // The button shows when collecting is on, the task is not done, and the theme is
                // not jigsaw or the grid is in two-column non-staggered mode.
                if (AppConfig.enableCollect && (!RemoteFlags.isJigsawTheme() || horizontalTwoStyle) && task.executeStatus != ExecuteStatus.Done) {
                    viewHolder.collectButton?.visibility = View.VISIBLE
                    if (task.isCollect == 0) {
                        viewHolder.collectButton?.setImageResource(R.drawable.ic_collect_inactivated)
                    } else {
                        viewHolder.collectButton?.setImageResource(R.drawable.ic_collect_activated)
                    }
                    viewHolder.collectButton?.setOnTouchListener(CollectTouchListener(viewHolder.collectButton, task, null, position))
                } else {
                    viewHolder.collectButton?.visibility = View.GONE
                }
            }
            val unlockList = unlockTasks
            // A task counts as unlocked when any unlock entry has its id.
            val alreadyUnlocked =
                unlockList != null && unlockList.isNotEmpty() && unlockList.any { it.taskId == task.id }
            // A price shows only for locked, unstarted tasks in adapters that don't use the
            // staggered layout; 0 hides it.
            if (!alreadyUnlocked && !useStaggeredLayout && task.executeStatus == ExecuteStatus.None) {
                if (halloweenEnabled && task.isCertainTask("Halloween")) {
                    viewHolder.setDiamondPrice(0)
                } else {
                    // Half price uses integer division: 30 becomes 15 and 25 becomes 12. It needs
                    // both the field and the subclass hook to be on.
                    viewHolder.setDiamondPrice(if (halfPriceEnabled && isHalfPriceEnabled()) task.diamondPrice / 2 else task.diamondPrice)
                }
            } else {
                viewHolder.setDiamondPrice(0)
            }

            if (AppSwitches.enableBadgeQuest) {
                val badgeUrl = task.badgeUrl
                // The badge image loads only while the row's context is valid.
                if (badgeUrl != null && ContextChecks.isValid(viewHolder.itemView.context)) {
                    viewHolder.badgeQuest?.let { badge ->
                        badge.visibility = View.VISIBLE
                        if (ContextChecks.isValid(viewHolder.itemView.context)) {
                            Glide.with(viewHolder.itemView.context)
                                .load(badgeUrl)
                                .into(badge)
                        }
                    }
                } else {
                    viewHolder.badgeQuest?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Ids follow position, so a row that moves to a new position gets a new id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Subclass hook; the halfPriceEnabled field alone does not halve prices.
     */
    open fun isHalfPriceEnabled(): Boolean {
        return false
    }

    open fun isRecommendList() = false

    open fun isFinishLayoutEnabled() = false

    interface OnListStateListener {
        fun onStateChanged(state: TaskListState)
    }

    /**
     * Under the listed themes the icon and text are hidden but still get their click listeners. In
     * a staggered grid the row spans every column.
     */
    class ExploreMoreViewHolder(view: View, context: Context, listener: TaskActionListener?) :
        RecyclerView.ViewHolder(view) {
        init {
            val icon: AppCompatImageView = view.findViewById(R.id.iv_icon)
            val text: AppCompatTextView = view.findViewById(R.id.tv_text)
            if (RemoteFlags.isMinimalTheme() || RemoteFlags.isPlainTheme() || RemoteFlags.isClassicTheme()
                || RemoteFlags.isSimpleTheme() || RemoteFlags.isBasicTheme() || RemoteFlags.isLiteTheme()
                || RemoteFlags.isCompactSpacing() || RemoteFlags.isCleanTheme() || RemoteFlags.isLightTheme()
            ) {
                icon.visibility = View.GONE
                text.visibility = View.GONE
            }
            // The second argument of each click listener is an action code whose meaning is not
            // shown here.
            icon.setOnClickListener(ExploreIconClickListener(listener, 7))
            text.setOnClickListener(ExploreTextClickListener(listener, 10))
            val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            params?.isFullSpan = true
        }
    }

    class GiftViewHolder(context: Context, view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener(GiftClickListener(context, 16))
        }
    }

    class HalloweenViewHolder(view: View, context: Context, listener: TaskActionListener?) :
        RecyclerView.ViewHolder(view) {
        val priceText: AppCompatTextView = view.findViewById(R.id.tv_unlock_halloween_price)

        init {
            // The event is logged each time such a holder is created, not on each bind.
            AnalyticsLogger.logEvent("HalloweenList_IAPButton_onCreate")
            view.setOnClickListener(HalloweenClickListener(listener, 10))
        }
    }

    class AdViewHolder(context: Context, view: View) : RecyclerView.ViewHolder(view) {
        val bannerView: NativeBannerView = view.findViewById(R.id.ad)

        init {
            // autoLoad is off, so ads load only when onBindViewHolder asks for them.
            bannerView.autoLoad = false
            val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            params?.isFullSpan = true
        }
    }

    class TransferViewHolder(view: View, context: Context, val listener: TaskActionListener?) :
        RecyclerView.ViewHolder(view) {
        val loadingView: ItemLoadingView = view.findViewById(R.id.animation_view)
        val previewImage: AppCompatImageView = view.findViewById(R.id.iv_preview)
        val cancelButton: AppCompatImageView = view.findViewById(R.id.iv_cancel)
        /**
         * The border views are looked up by resource name, so they can be null in layouts without
         * them.
         */
        val startBorder: View? = view.findViewById(
            ResourceUtils.getIdentifier(view.context.resources, "iv_start_border", "id", view.context.packageName)
        )
        val endBorder: View? = view.findViewById(
            ResourceUtils.getIdentifier(view.context.resources, "iv_end_border", "id", view.context.packageName)
        )
    }

    /**
     * viewKind is 1 for wallpaper rows; listType 4 passes the list type instead. Views that a
     * layout may lack are declared nullable.
     */
    open class TaskBriefViewHolder(itemView: View, val listener: TaskActionListener?, val viewKind: Int) :
        RecyclerView.ViewHolder(itemView) {
        var task: PaintingTaskBrief? = null
        var borderLayout: FrameLayout? = null
        var imageStateFlow: MutableSharedFlow<Boolean>? = null
        val loadingView: ItemLoadingView? = itemView.findViewById(R.id.animation_view)
        val previewImage: AppCompatImageView = itemView.findViewById(R.id.iv_preview)
        val tagImage: AppCompatImageView? = itemView.findViewById(R.id.iv_tag)
        val tagShimmerLayout: ShimmerFrameLayout? = itemView.findViewById(R.id.shimmer_layout)
        val tagShimmerImage: AppCompatImageView? = itemView.findViewById(R.id.iv_tag_shimmer)
        val newShimmerLayout: ShimmerFrameLayout? = itemView.findViewById(R.id.new_shimmer_layout)
        val newTagShimmerImage: AppCompatImageView? = itemView.findViewById(R.id.iv_new_tag_shimmer)
        val doneLabel: AppCompatImageView = itemView.findViewById(R.id.iv_done_label)
        val progressLabel: AppCompatImageView? = itemView.findViewById(R.id.iv_progress_label)
        val maskImage: AppCompatImageView? = itemView.findViewById(R.id.iv_mask)
        val collectButton: AppCompatImageView? = itemView.findViewById(R.id.iv_collect)
        val newTag: AppCompatImageView? = itemView.findViewById(R.id.iv_new)
        val musicIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_music)
        val container: View? = itemView.findViewById(R.id.cl_container)
        /** The whole row; the daily cards take taps on it. */
        val contentView: View get() = itemView

        init {
            itemView.findViewById<ItemClickCollectView>(R.id.collect_view)
            itemView.findViewById<CardView>(R.id.card_local_border)
        }

        val notHighlightArea: View? = itemView.findViewById(R.id.not_highlight_area)
        val diamondContainer: ConstraintLayout? = itemView.findViewById(R.id.cl_diamond_container)
        val diamondCount: AppCompatTextView? = itemView.findViewById(R.id.tv_diamond_count)
        val badgeQuest: AppCompatImageView? = itemView.findViewById(R.id.iv_badge_quest)
        /**
         * Both formats are created on first use, once per holder.
         */
        val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("MM/dd", Locale.getDefault()) }
        val englishDateFormat: SimpleDateFormat by lazy { SimpleDateFormat("MMM'.'dd", Locale.ENGLISH) }
        var propsCountText: AppCompatTextView? = null
        private var waveAnimator: ObjectAnimator? = null

        init {
            // Clipping to the outline makes the preview and tag follow the shape of their
            // backgrounds.
            previewImage.clipToOutline = true
            tagImage?.clipToOutline = true
            // The props-count view is looked up by name, since only some layouts have it.
            val propsCountId = ResourceUtils.getIdentifier(
                itemView.context.resources, "tv_props_count", "id", itemView.context.packageName
            )
            if (propsCountId != 0) {
                propsCountText = itemView.findViewById(propsCountId)
            }
        }

        companion object {
            /**
             * Overlays a shimmering copy of sourceImgView: its padding, margins and drawable are
             * copied so the shimmer sits exactly over the tag. A null source does nothing. When
             * animate is false, or on low-memory devices, the shimmer is hidden and stopped.
             */
            @JvmStatic
            fun showShimmerTag(
                tagView: AppCompatImageView?,
                shimmerLayout: ShimmerFrameLayout?,
                sourceImgView: AppCompatImageView?,
                animate: Boolean
            ) {
                if (sourceImgView == null) return
                if (animate && !PaintingApplication.isLowMemoryDevice) {
                    shimmerLayout?.visibility = View.VISIBLE
                    shimmerLayout?.setPadding(
                        sourceImgView.paddingLeft,
                        sourceImgView.paddingTop, sourceImgView.paddingRight,
                        sourceImgView.paddingBottom
                    )
                    val sourceParams = sourceImgView.layoutParams as? ViewGroup.MarginLayoutParams
                    val targetParams = shimmerLayout?.layoutParams as? ViewGroup.MarginLayoutParams
                    if (sourceParams != null && targetParams != null) {
                        targetParams.setMargins(
                            sourceParams.leftMargin,
                            sourceParams.topMargin,
                            sourceParams.rightMargin,
                            sourceParams.bottomMargin
                        )
                        shimmerLayout?.layoutParams = targetParams
                    }
                    shimmerLayout?.startShimmer()
                    tagView?.visibility = View.VISIBLE
                    // The drawable is copied as it is at this moment, so the source image must be
                    // set before this call.
                    tagView?.setImageDrawable(sourceImgView.drawable)
                } else {
                    shimmerLayout?.visibility = View.GONE
                    shimmerLayout?.stopShimmer()
                    tagView?.visibility = View.GONE
                }
            }
        }

        fun setDiamondPrice(price: Int) {
            // A price of 0 hides the price badge.
            if (price == 0) {
                diamondContainer?.visibility = View.GONE
            } else {
                diamondContainer?.visibility = View.VISIBLE
                diamondCount?.text = price.toString()
            }
        }

        fun loadPreview(uri: String, loadedPositions: LinkedHashSet<Int>?, isWallpaper: Boolean) {
            // The loader shows and the image is cleared before the context check, so an invalid
            // context leaves a blank image with the loader visible.
            loadingView?.visibility = View.VISIBLE
            previewImage.setImageResource(android.R.color.transparent)
            if (!ContextChecks.isValid(previewImage.context)) {
                return
            }
            // The load runs after the current frame; loadedPositions is handed on to the runnable.
            previewImage.post(LoadPreviewRunnable(this, uri, isWallpaper, 2, loadedPositions))
        }

        fun setTag(@DrawableRes resId: Int, padding: Int, animate: Boolean) {
            // resId 0 hides the tag. The shimmer then mirrors the tag image, so it is set after
            // the image.
            if (resId != 0) {
                tagImage?.visibility = View.VISIBLE
                tagImage?.setPadding(padding, padding, padding, padding)
                tagImage?.setImageResource(resId)
            } else {
                tagImage?.visibility = View.GONE
            }
            showShimmerTag(tagShimmerImage, tagShimmerLayout, tagImage, animate)
        }

        @SuppressLint("ObjectAnimatorBinding")
        open fun setProgress(progress: Int, jigsawResId: Int, isRotate: Boolean) {
            if (progress < 100 && RemoteFlags.isJigsawTheme()) {
                doneLabel.visibility = View.GONE
            } else if (progress < 100 && doneLabel !is WaveProgressView) {
                doneLabel.visibility = View.GONE
            } else {
                doneLabel.visibility = View.VISIBLE
                // When the jigsaw theme is on and update times are not tracked, the done label
                // shows the jigsaw piece image instead of a wave.
                if (RemoteFlags.isJigsawTheme() && !RemoteFlags.isUpdateTimeTracked()) {
                    doneLabel.setImageResource(jigsawResId)
                } else {
                    (doneLabel as? WaveProgressView)?.setProgress(progress)
                }
            }
            val progressView = progressLabel as? WaveProgressView
            if (progressView != null) {
                // Any earlier wave animation is cancelled on every call, so a recycled holder
                // doesn't keep the old row's animation.
                waveAnimator?.cancel()
                // The progress label is shown only for 1 to 99.
                if (progress < 100 && progress > 0) {
                    progressView.setProgress(progress)
                    progressView.visibility = View.VISIBLE
                    if (RemoteFlags.isJigsawTheme()) {
                        // Shifts the wave from 0 to 1 every second, without end, until the next
                        // setProgress call cancels it.
                        val animator = ObjectAnimator.ofFloat(progressLabel, "waveShiftRatio", 0.0f, 1.0f)
                        animator.repeatCount = ValueAnimator.INFINITE
                        animator.duration = 1000L
                        animator.interpolator = LinearInterpolator()
                        animator.start()
                        waveAnimator = animator
                        (progressLabel as WaveProgressView).setImageResource(jigsawResId)
                    }
                } else {
                    progressView.visibility = View.GONE
                }
            }
            // The rotate mask appears only for rotating jigsaw tasks, with a done image at 100 or
            // more and a progress image below.
            if (RemoteFlags.isJigsawTheme() && !RemoteFlags.isUpdateTimeTracked()) {
                if (isRotate) {
                    maskImage?.visibility = View.VISIBLE
                    if (progress >= 100) {
                        maskImage?.setImageResource(R.drawable.img_jigsaw_done_rotate)
                    } else {
                        maskImage?.setImageResource(R.drawable.img_jigsaw_progress_rotate)
                    }
                } else {
                    maskImage?.visibility = View.GONE
                }
            }
        }

        fun notifyImageLoaded() {
            // A new main-thread scope is used per call. Nothing is emitted when the holder has no
            // flow, that is, when it is not the row at position 0.
            CoroutineScope(Dispatchers.Main).launch {
                imageStateFlow?.emit(true)
            }
        }
    }

    /**
     * Host callbacks for task cards, previews and the daily page. Apart from onTaskLongPress and
     * the two daily methods at the end, every member must be implemented.
     */
    interface TaskActionListener {
        fun onPreviewTransition(toNext: Boolean, target1: View?, target2: View?)
        fun onDismiss()
        fun onSwipe(dx: Float, dy: Float)
        fun onPreviewCaptured(pos: IntArray, task: PaintingTaskBrief, position: Int, isClickMode: Boolean, bitmap: Bitmap, showTimeLimit: Boolean)
        fun onScrollEnd()
        fun onTaskOpen(task: PaintingTaskBrief, isClickMode: Boolean)
        /**
         * Besides the daily-page callbacks below, the only member with a default body; every other
         * member must be implemented.
         */
        fun onTaskLongPress(pos: Point, task: PaintingTaskBrief) {
        }
        fun onNewTask()
        fun onRefresh()
        fun onTaskClick(position: Int, task: PaintingTaskBrief)
        fun onUnlockTask(task: PaintingTaskBrief)
        fun onHide()
        fun onJigsawClick(position: Int, task: PaintingTaskBrief)

        /** A daily card tap opens the task, as a list tap does. */
        fun onClickBrief(task: PaintingTaskBrief, position: Int, source: Int, fromGift: Boolean = false) {
            onTaskClick(position, task)
        }

        /**
         * Daily page buttons. Action 0 without a brief is the calendar icon, which opens the
         * calendar as onRefresh does; other actions (2 the hint reward, 0 with a brief a month
         * pick) are for listeners that handle them.
         */
        fun onActionButtonClick(action: Int, task: PaintingTaskBrief?, position: Int, selected: Boolean = false) {
            if (action == 0 && task == null) onRefresh()
        }
    }
}
