/*
 * Shows one page of the user's own paintings as a grid and decides what a tap on a card does.
 * onCreate builds the adapter and connects it to view models scoped to this page and to the host
 * activity, so the picture list, unlock records, diamonds, ad tickets and in-processing task ids
 * all arrive through LiveData. onViewCreated then finds the views and lays out the grid. The
 * nested TaskClickListener receives the adapter's callbacks and works through diamond prices,
 * stored unlock records, subscription, ad frequency, ad tickets and rewarded-ad readiness before
 * it calls openTask, which picks the screen to launch. When a rewarded ad is not ready, a
 * countdown timer kept on the fragment polls for it while a loading view shows, and onDestroy
 * cancels that timer.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixvonix.lib.AdConfig
import com.ixvonix.lib.AdFrequencyController
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.ChatViewModel
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.JigsawFeatures
import com.ixvonix.lib.JigsawNumberDialogHelper
import com.ixvonix.lib.LocalTaskListAdapter
import com.ixvonix.lib.LocalTaskListViewModel
import com.ixvonix.lib.LocalTaskListViewModelFactory
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PixelTaskActivity
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.RewardAdManager
import com.ixvonix.lib.RewardAdPresenter
import com.ixvonix.lib.SafeToast
import com.ixvonix.lib.ScreenUtils
import com.ixvonix.lib.SharedElementHelper
import com.ixvonix.lib.TaskProcessingViewModel
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.UnlockViewModel
import com.ixvonix.lib.UploadManager
import com.ixvonix.lib.UserState
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.SubscriptionLauncher
import com.norsalix.art.ad.RewardedAdHelper
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.SimilarResource
import com.norsalix.art.model.updateRealFrom
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView
import com.norsalix.art.view.NoDataView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

class LocalTaskListFragment : Fragment() {

    /**
     * Captured in onCreate from parentFragmentManager. The long-press dialog is shown through it,
     * and when it is null the long-press state is reset at once.
     */
    private var hostFragmentManager: FragmentManager? = null
    /**
     * A brief waiting to be opened when the next list of unlock records arrives. The unlock
     * observer opens it and clears it, and sends jigsaw briefs to the jigsaw gallery instead.
     */
    var pendingBrief: PaintingTaskBrief? = null
    /**
     * When true, diamond-priced tasks cost half. Integer division is used, so a price of 15
     * becomes 7.
     */
    var halfPrice: Boolean = false
    /**
     * Polling timer for a rewarded ad that was not ready. It is kept here so onDestroy can cancel
     * it, and each new wait overwrites it.
     */
    private var adTimer: CountDownTimer? = null

    private lateinit var mRvPaintingTaskList: RecyclerView
    /**
     * Holds the same RecyclerView as mRvPaintingTaskList, exposed as a nullable field. It is set
     * in onViewCreated and stays null before that.
     */
    @JvmField var taskRecyclerView: RecyclerView? = null
    private lateinit var mPaintingTaskAdapter: LocalTaskListAdapter

    /**
     * Latest unlock records from UnlockViewModel. A task counts as unlocked when any record
     * carries its id, and the list is empty until the first emission.
     */
    private var unlockTaskInfos: List<UnlockTaskInfo> = ArrayList()

    // 正在处理中的任务ID
    private val processingTaskIds = LinkedHashSet<String>()

    /**
     * Read from the "extra_page_number" argument. Missing arguments or a missing key give 0, which
     * is the in-progress page.
     */
    private val pageNumber: Int
        get() = arguments?.getInt("extra_page_number") ?: 0

    /**
     * Sent as the "from" value in analytics and passed to task screens. Page 0 gives "in
     * progress", page 1 gives "achieved", and any other page gives an empty string.
     */
    private val pageStatus: String
        get() = when (pageNumber) {
            0 -> "in progress"
            1 -> "achieved"
            else -> ""
        }

    /**
     * The achieved page switches to a jigsaw-number title when that mode is on. Pages other than 0
     * and 1 get 0, which means no resource.
     */
    private val emptyMessageTitleRes: Int
        get() = when (pageNumber) {
            0 -> R.string.empty_message_in_progress_title
            1 -> if (FeatureFlags.isJigsawNumberMode()) R.string.empty_message_achieved_title_jigsaw_number
            else R.string.empty_message_achieved_title
            else -> 0
        }
    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var emptyView: View

    /**
     * Notified on every scroll callback of the list, with no filtering on dx or dy.
     */
    @JvmField var scrollListener: ScrollListener? = null

    // loading 激励广告
    private lateinit var loadingAdView: LoadingView

    /**
     * longClickContainer and notHighlightArea are handed, together with the list, to
     * TaskLongClickDialog.highlight when a card is long-pressed.
     */
    private lateinit var longClickContainer: ViewGroup
    private lateinit var notHighlightArea: View

    /**
     * One instance serves both the adapter and the long-press dialog, so taps from either place
     * follow the same rules.
     */
    private val taskClickListener = TaskClickListener(this)

    // ViewModels
    private lateinit var model: LocalTaskListViewModel
    /**
     * These three are scoped to the activity, so the diamond balance, ad tickets and unlock
     * records are shared with other fragments in the same host.
     */
    private lateinit var diamondViewModel: DiamondViewModel
    private lateinit var adTicketViewModel: AdTicketViewModel
    private lateinit var unlockViewModel: UnlockViewModel

    /**
     * Receives true when long-press highlighting starts and false when it ends.
     */
    @JvmField var onSelectionModeChanged: ((Boolean) -> Any?)? = null

    /**
     * Runs before any view exists. Its observers are tied to this fragment's lifecycle, so updates
     * arrive only while it is started. If no activity is attached, it returns before any of this
     * setup happens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parentActivity = activity ?: return
        hostFragmentManager = parentFragmentManager

        val applicationContext = parentActivity.applicationContext

        // The adapter is built from the application context. Its empty-state texts and start-now
        // action depend on this page's number.
        mPaintingTaskAdapter = LocalTaskListAdapter(applicationContext).apply {
            taskClickListener = this@LocalTaskListFragment.taskClickListener
            onStartNowClickListener = object : LocalTaskListAdapter.OnStartNowClickListener {
                override fun onStartNowClick() {
                    this@LocalTaskListFragment.onStartNowClick()
                }
            }
            emptyMessageTitleRes = this@LocalTaskListFragment.emptyMessageTitleRes
            emptyMessageSubtitleRes = when (pageNumber) {
                0 -> R.string.empty_message_in_progress_subtitle
                1 -> R.string.empty_message_achieved_subtitle
                else -> 0
            }
            // Whatever observer the adapter passes through this hook is registered on this
            // fragment's lifecycle.
            removeDetachedViewPool = { this@LocalTaskListFragment.lifecycle.addObserver(it) }
        }

        // Scoped to this fragment and built with the page number, so each page has its own list
        // view model.
        model = ViewModelProvider(
            this,
            LocalTaskListViewModelFactory(parentActivity.application, pageNumber)
        ).get(LocalTaskListViewModel::class.java)

        // The page's pictures go to the adapter while this fragment is started.
        model.paintingListState.observe(this) { mPaintingTaskAdapter.setItems(it) }

        diamondViewModel = ViewModelProvider(parentActivity).get(DiamondViewModel::class.java)
        adTicketViewModel = ViewModelProvider(
            parentActivity,
            AdTicketViewModelFactory(parentActivity.application)
        ).get(AdTicketViewModel::class.java)
        ViewModelProvider(this).get(ChatViewModel::class.java).canChatState.observe(this) { }

        // 观察任务解锁记录变化
        unlockViewModel = ViewModelProvider(parentActivity).get(UnlockViewModel::class.java)
        // Each emission replaces the unlock list and pushes it to the adapter, then handles a
        // waiting brief. A jigsaw brief is cleared before its gallery opens. Any other brief goes
        // through openTask first and is cleared afterwards, even when openTask refuses it because
        // the task is processing.
        unlockViewModel.getUnlockedMap()
            .observe(this) { infos ->
                unlockTaskInfos = infos
                mPaintingTaskAdapter.setUnLockList(unlockTaskInfos)
                // 处理待打开的任务
                pendingBrief?.let {
                    if (it.isJigsaw) {
                        pendingBrief = null
                        JigsawFeatures.openJigsawGallery(it)
                        return@observe
                    }
                    openTask(it)
                    pendingBrief = null
                }
            }

        // 获取相似作品推荐
        if (FeatureFlags.isSimilarRecommendEnabled() && !FeatureFlags.isLowEndDevice() &&
            mPaintingTaskAdapter.shouldHideProgress && PaintingApplication.similarRecommendEnabled
        ) {
            // Pages 0, 1 and 2 map to the same resource type number. Any other page gets null and
            // loads no recommendations.
            val type = when (pageNumber) {
                0 -> 0
                1 -> 1
                2 -> 2
                else -> null
            }
            if (type != null) {
                // Each brief in the result is tagged with "recommend" as its origin before the
                // adapter gets it, and openTask later passes that origin to the painting screen. A
                // null result leaves the current recommendations as they are.
                TaskRepository.getSimilarResource(type).observe(this) {
                    val result = it.data as SimilarResource?
                    if (result != null) {
                        val list = result.list
                        for (brief in list) {
                            brief.updateRealFrom("recommend")
                        }
                        mPaintingTaskAdapter.recommendBriefs = list
                        mPaintingTaskAdapter.notifyRecommendChanged()
                    }
                }
                // Starts loading only after the observer is attached, so the result is seen. If no
                // loader is registered for the type, nothing loads.
                TaskRepository.similarLoaders.get(type)?.load(true)
            }
        }
        val currentActivity = activity ?: throw Exception("Invalid Activity")
        // The pending-task set is shared through an activity-scoped view model. Each emission
        // clears processingTaskIds and refills it, and openTask and showTaskDetail read it to
        // refuse busy tasks.
        ViewModelProvider(currentActivity).get(TaskProcessingViewModel::class.java).pendingTaskIds.observe(this) { set ->
            processingTaskIds.clear()
            processingTaskIds.addAll(set)
        }

        Analytics.trackEvent("MyWorks_onCreate")
    }

    /**
     * Only inflates the layout; views are looked up in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_painting_task_list, container, false)

    /**
     * Stops any rewarded-ad wait, so its tick and finish callbacks do not run after destruction.
     */
    override fun onDestroy() {
        adTimer?.cancel()
        adTimer = null
        super.onDestroy()
    }

    /**
     * Requires onCreate to have built the adapter. The list starts as GONE here, and the layout
     * manager is chosen before the decoration and scroll listener are added.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        loadingAdView = view.findViewById(R.id.loading_ad)

        mRvPaintingTaskList = view.findViewById(R.id.rv_painting_task_list)
        taskRecyclerView = mRvPaintingTaskList
        mRvPaintingTaskList.visibility = View.GONE
        mRvPaintingTaskList.adapter = mPaintingTaskAdapter
        longClickContainer = view.findViewById(R.id.long_click_container)
        notHighlightArea = view.findViewById(R.id.not_highlight_area)
        // Staggered layout is used only when the adapter is a PaintingTaskListAdapter reporting
        // isStaggered. Any other adapter type gives false and takes the grid path.
        val isEnabled =
            (mRvPaintingTaskList.adapter as? PaintingTaskListAdapter)?.isStaggered() == true
        // Tablets get 4 columns and other devices get 2.
        val spanCount = if (ScreenUtils.isTablet(activity)) 4 else 2
        val layoutManager = if (isEnabled) {
            StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        } else {
            GridLayoutManager(activity, spanCount).apply {
                orientation = GridLayoutManager.VERTICAL
                // With 2 columns, an item of view type 15 or 19 takes span 2 and sits alone on its
                // row. Every other item takes span 1, so two share a row.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // 15、19 类型的条目占满整行
                        return when (mPaintingTaskAdapter.getItemViewType(position)) {
                            15, 19 -> spanCount
                            else -> 1
                        }
                    }
                }
            }
        }
        mRvPaintingTaskList.layoutManager = layoutManager
        // The spacing decoration comes from the adapter and uses this fragment's resources.
        mRvPaintingTaskList.addItemDecoration(mPaintingTaskAdapter.gridItemDecoration(resources))
        mRvPaintingTaskList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollListener?.onListScrolled()
            }
        })
        loadingProgressBar = view.findViewById(R.id.loading)
        emptyView = view.findViewById(R.id.empty)
        (emptyView as? NoDataView)?.apply {
            val title = emptyMessageTitleRes
            val subTitle = when (pageNumber) {
                0 -> R.string.empty_message_in_progress_subtitle
                1 -> R.string.empty_message_achieved_subtitle
                else -> 0
            }
            setNoDataInfo(title, subTitle)
            setButtonOnClickListener { onStartNowClick() }
        }
    }

    /**
     * Sets the container's static banner flag before leaving the page. It then opens the coloring
     * subpage titled with the no-data text from remote config, and logs which page the click came
     * from.
     */
    private fun onStartNowClick() {
        val activity = activity ?: return

        PaintingTaskListContainerFragment.sBannerFlagE = true
        val intent = PaintingTaskListActivity.Launcher.createSubpageIntent(
            activity,
            FirebaseRemoteConfigManager.getInstance(activity).getMainPageToColoringNoDataText()
        )
        startFragmentActivity(this, intent)

        Analytics.logEvent(Bundle().apply { putString("from", pageStatus) }, "MyWorks_StartNow_onClick")
    }

    /**
     * Needs onViewCreated to have run first, since loadingAdView is lateinit. The ad flows below
     * show it while they wait and hide it when the wait ends.
     */
    fun setLoadingAdVisible(visible: Boolean) {
        loadingAdView.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    // 任务列表的点击监听器
    class TaskClickListener(private val fragment: LocalTaskListFragment) :
        LocalTaskListAdapter.TaskListener {

        /**
         * Passed to the jigsaw-number dialog; the object overrides nothing.
         */
        val jigsawDialogListener: JigsawNumberDialog.Listener = object : JigsawNumberDialog.Listener {}

        /**
         * Acts only when the adapter hides progress. The dialog's dismiss callback clears the
         * highlight. When no host fragment manager was captured, no dialog is shown and the state
         * is cleared right away.
         */
        override fun taskLongClick(
            location: IntArray,
            brief: PaintingTaskBrief,
            cardPosition: Int,
            animationDone: Boolean,
            bitmap: Bitmap,
            animation: Boolean
        ) {
            if (!fragment.mPaintingTaskAdapter.shouldHideProgress) {
                return
            }
            fragment.hostFragmentManager?.let {
                TaskLongClickDialog.show(
                    location,
                    brief,
                    cardPosition,
                    animationDone,
                    bitmap,
                    animation,
                    fragment.taskClickListener,
                    { onLongClickStateChanged(false, null, null) },
                    it,
                    false
                )
            }
            if (fragment.hostFragmentManager == null) {
                onLongClickStateChanged(false, null, null)
            }
        }

        /**
         * The theme colour change is applied only when the host is a PaintingTaskListActivity; any
         * other host ignores it.
         */
        override fun onThemeColorChanged(originalColor: Float, newColor: Float) {
            val activity = fragment.activity
            if (activity is PaintingTaskListActivity) {
                activity.applyNewTheme(originalColor, newColor)
            }
        }

        /**
         * Uses the same shouldHideProgress gate as taskLongClick. It highlights the anchor card
         * over the list and then reports the new state to onSelectionModeChanged.
         */
        override fun onLongClickStateChanged(show: Boolean, anchorView: View?, coverView: View?) {
            if (!fragment.mPaintingTaskAdapter.shouldHideProgress) {
                return
            }
            TaskLongClickDialog.highlight(
                show,
                anchorView,
                coverView,
                fragment.mRvPaintingTaskList,
                fragment.notHighlightArea,
                fragment.longClickContainer
            )
            fragment.onSelectionModeChanged?.invoke(show)
        }

        override fun onTaskShare(brief: PaintingTaskBrief) {}
        override fun onItemsUpdated() {

        }

        /**
         * Any change refreshes the repository's tasks, whatever the changed flag says.
         */
        override fun onTaskChanged(task: PaintingTaskBrief, changed: Boolean) {
            TaskRepository.refreshTasks()
        }

        /**
         * In jigsaw mode the gallery opens and the method returns before any analytics are logged.
         * If the activity is gone in jigsaw mode, nothing opens but the events are still logged.
         * In other modes showTaskDetail may itself decline.
         */
        override fun onTaskDetailClick(position: Int, task: PaintingTaskBrief) {
            // 点击一张任务
            if (FeatureFlags.isJigsawMode()) {
                val fragmentManager = fragment.activity?.supportFragmentManager
                if (fragmentManager != null) {
                    JigsawFeatures.openJigsawGallery(task)
                    return
                }
            } else {
                showTaskDetail(task)
            }

            Analytics.logEvent(Bundle().apply { putString("cardName", task.id) }, "MyWorks_onClick")
            if (fragment.pageStatus != "achieved") {
                Analytics.logEvent(Bundle().apply { putString("from", fragment.pageStatus) }, "Image_onClick")
            }
        }

        /**
         * Chooses between the detail dialog, a diamond purchase, an ad-gated unlock and a direct
         * open. The detail dialog is used only when progress is shown and the task's status is not
         * None. Tasks with no diamond price enter the ad chain only when task-list ads are on and
         * hasShownEnterAdKey returns false; all other cases open directly. The click events are
         * logged on every path.
         */
        override fun onTaskClick(position: Int, task: PaintingTaskBrief) {
            // 点击一张任务
            if (!fragment.mPaintingTaskAdapter.shouldHideProgress && task.executeStatus != ExecuteStatus.None) {
                showTaskDetail(task)
            } else {
                val activity = fragment.activity
                if (activity != null) {
                    // 需要钻石解锁的任务
                    if (task.diamondPrice > 0) {
                        // Once a task has an unlock record, it opens without charging diamonds
                        // again.
                        val unlocked =
                            fragment.unlockTaskInfos.any { it.taskId == task.id }
                        if (unlocked) {
                            fragment.openTask(task)
                        } else {
                            // With halfPrice on, a diamondPrice of 9 becomes 4. The same price
                            // value is checked by takeResIfSufficient and handed to the confirm
                            // dialog's callback.
                            val price =
                                if (fragment.halfPrice) task.diamondPrice / 2 else task.diamondPrice
                            if (fragment.diamondViewModel.takeResIfSufficient(price)) {
                                val actContext = fragment.activity
                                actContext?.let {
                                    val dialog = DiamondConfirmDialog.newInstance(price)
                                    dialog.listener = DiamondConfirmCallback(fragment, price, this, task, it)
                                    dialog.show(it.supportFragmentManager, "diamond_confirm")
                                }
                            } else {
                                // The store dialog appears only when canShow allows it, but the
                                // insufficient-diamond toast is always shown.
                                if (PromotionStoreDialog.canShow(activity)) {
                                    PromotionStoreDialog.newInstance("purchase").show(
                                        activity.supportFragmentManager,
                                        "promotion_store_dialog"
                                    )
                                }
                                SafeToast.makeText(activity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show()
                            }
                        }
                    } else if (AdConfig.hasAdOnTaskList && !hasShownEnterAdKey(task.id, false)) {
                        // The first matching case wins. An unlock record opens the task. A
                        // non-premium user on a task with subScript 6 goes to the subscription
                        // screen. A task whose entry-ad key is recorded, with the pay button on,
                        // gets a "continue" ad or opens. If frequency control wants no ad, it
                        // opens. Otherwise the ticket or daily-banner, direct-ad and dialog cases
                        // follow.
                        val unlocked =
                            fragment.unlockTaskInfos.any { it.taskId == task.id }

                        if (unlocked) {
                            fragment.openTask(task)
                        } else if (task.subScript == 6 && !UserState.isPremiumMember) {
                            // Opens the subscription screen with a fixed product key. The task
                            // itself is not opened on this path.
                            val intent = SubscriptionLauncher.createIntent(
                                activity, false,
                                "4.99usd_week", null
                            )
                            startFragmentActivity(fragment, intent)
                        } else if (FirebaseRemoteConfigManager.getInstance(fragment.activity)
                                .isPayButtonShow() && hasShownEnterAdKey(task.id, true)
                        ) {
                            // If a "continue" ad is ready, ContinueAdCallback takes over;
                            // otherwise the task opens at once.
                            if (RewardAdManager.isAdReady("continue")) {
                                RewardAdManager.showAd(ContinueAdCallback(fragment, task), "continue", false)
                            } else {
                                fragment.openTask(task)
                            }
                        } else if (!AdFrequencyController.shouldShowAd(activity, popupAdTypeForBrief(task), true)) {
                            // The frequency controller reports that no ad is due for this card
                            // type, so the task opens free.
                            fragment.openTask(task)
                        } else if (FeatureFlags.hasUnlockDailyBannerAd()) {
                            // A ticket is consumed first, and the toast shows the ticket count as
                            // read after that consumption.
                            if (fragment.adTicketViewModel.consumeTicket()) {
                                Toast.makeText(
                                    fragment.activity,
                                    fragment.getString(
                                        R.string.use_ad_ticket_toast,
                                        fragment.adTicketViewModel.ticketCount.value
                                    ),
                                    Toast.LENGTH_LONG
                                ).show()
                                fragment.openTask(task)
                            } else if (rewardAdEnabled()) {
                                // The unlock record is written before the ad is shown, so it is
                                // stored whether or not a reward is earned. The mediation switch
                                // then picks which ad path runs.
                                saveUnlockRecord(task.id)

                                if (RewardedAdHelper.isMediationEnabled("unlock")) {
                                    showKotlinUnlockRewardedAd(activity, task)
                                } else {
                                    showAdMobUnlockRewardedAd(activity, task)
                                }
                            } else {
                                // With no ticket and no ready ad under the daily-banner flag, the
                                // task is marked as free-unlocked and opened.
                                PaintingTaskActivity.Launcher.markTaskFreeUnlocked(task.id)
                                fragment.openTask(task)
                            }
                        } else if (!UnlockRewardDialog.Factory.isUnlockImageDialogEnabled(activity) && rewardAdEnabled() &&
                            !fragment.adTicketViewModel.hasTicket()
                        ) {
                            // A rewarded ad plays straight away when the unlock-image dialog is
                            // off, an ad is ready and no ticket is held.
                            saveUnlockRecord(task.id)
                            if (RewardedAdHelper.isMediationEnabled("unlock")) {
                                showKotlinUnlockRewardedAd(activity, task)
                            } else {
                                showAdMobUnlockRewardedAd(activity, task)
                            }
                        } else {
                            // In the remaining cases, the unlock dialog lets the user choose. Its
                            // callback gets the activity and its fragment manager so it can carry
                            // on from there.
                            saveUnlockRecord(task.id)
                            val supportFragmentManager = activity.supportFragmentManager
                            val dialog = UnlockRewardDialog.Factory.newInstance("unlock_pics")
                            dialog.callback =
                                WatchAdDialogCallback(this, task, fragment, activity, supportFragmentManager)
                            dialog.show(supportFragmentManager, "watch_ad_to_unlock")
                        }
                    } else {
                        fragment.openTask(task)
                    }
                }
            }

            Analytics.logEvent(Bundle().apply { putString("cardName", task.id) }, "MyWorks_onClick")
            if (fragment.pageStatus != "achieved") {
                Analytics.logEvent(Bundle().apply { putString("from", fragment.pageStatus) }, "Image_onClick")
            }
        }

        override fun onLoadMore() {

        }

        override fun onHeaderClick() {

        }

        override fun onFooterClick() {

        }

        override fun onBackToTop() {

        }

        /**
         * The frequency key is chosen by the card: animated tasks use one key and all others use
         * another. The same key is used when checking and when recording an ad.
         */
        fun popupAdTypeForBrief(brief: PaintingTaskBrief): String {
            if (brief.isAnimTask) {
                return "ad_unlock_anim"
            }
            return "ad_special_card"
        }

        /**
         * With force false, the stored set is read only when UserState.alwaysRecordEnterAd is on;
         * otherwise the answer is false. With force true, the set is always read. A detached
         * fragment gives false.
         */
        fun hasShownEnterAdKey(taskId: String, force: Boolean): Boolean {
            val activity = fragment.activity ?: return false
            if (!UserState.alwaysRecordEnterAd && !force) {
                return false
            }
            return PreferenceHelper.getStringSet(activity, "prefTaskIdSetShownEnterAd").contains(taskId)
        }

        /**
         * Readiness follows the same mediation switch that picks the show method, so true means
         * the ad for the path about to run is loaded.
         */
        fun rewardAdEnabled(): Boolean {
            val activity = fragment.activity ?: return false
            return if (RewardedAdHelper.isMediationEnabled("unlock")) {
                RewardAdManager.isAdReady("unlock")
            } else {
                RewardedAdHelper.isRewardedAdReady(activity, PaintingTaskListFragment.rewardAdUnits)
            }
        }

        /**
         * Written through the repository with the list view model's task context. The unlock
         * observer in onCreate shows the records that come back from UnlockViewModel.
         */
        fun saveUnlockRecord(taskId: String) {
            TaskRepository.insertUnlockTask(fragment.model.taskContext, taskId)
        }

        /**
         * Refuses a task that is processing or a fragment that is not added. Jigsaw-number mode
         * uses its own dialog. Otherwise it shows a non-cancelable detail dialog on the child
         * fragment manager, so the dialog belongs to this fragment.
         */
        fun showTaskDetail(brief: PaintingTaskBrief) {
            val activity = fragment.activity ?: return
            if (fragment.processingTaskIds.contains(brief.id)) {
                LogUtils.log(TAG, "Task " + brief.id + " is in processing.")
                return
            }
            if (!fragment.isAdded) {
                return
            }
            if (FeatureFlags.isJigsawNumberMode()) {
                JigsawNumberDialogHelper.show(activity.supportFragmentManager, brief, jigsawDialogListener)
                return
            }
            val dialog = TaskDetailDialog.newInstance(brief.id, brief, 2)
            dialog.isCancelable = false
            dialog.show(fragment.childFragmentManager, "task_detail_dialog")
        }

        /**
         * Records the task when alwaysRecordEnterAd or force is on, or when the pay button is
         * shown. The whole set is read, the id is added and the set is written back, so a repeated
         * id changes nothing. An upload of the preferences is scheduled afterwards.
         */
        fun recordShownEnterAdKey(taskId: String, force: Boolean) {
            val activity = fragment.activity ?: return
            if (!UserState.alwaysRecordEnterAd && !force) {
                if (!FirebaseRemoteConfigManager.getInstance(activity).isPayButtonShow()) {
                    return
                }
            }
            val set = PreferenceHelper.getStringSet(activity, "prefTaskIdSetShownEnterAd")
            set.add(taskId)
            PreferenceHelper.putStringSet(activity, "prefTaskIdSetShownEnterAd", set)
            UploadManager.scheduleUpload(activity, "type_shared_preference")
        }

        /**
         * The rewarded flag is set in onAdRewarded and read in onAdClosed, so the task opens only
         * on a close that follows a reward. A close without a reward only hides the loading view
         * and reloads.
         */
        fun showKotlinUnlockRewardedAd(
            activity: Activity,
            task: PaintingTaskBrief
        ) {
            var rewarded = false
            val fragmentActivity = activity as FragmentActivity
            val callback = object : AdManager.SimpleAdCallback() {
                override fun onAdClosed() {
                    fragment.setLoadingAdVisible(false)
                    RewardAdPresenter.reload(fragmentActivity, "unlock")
                    if (rewarded) {
                        AdFrequencyController.recordAdShown(popupAdTypeForBrief(task))
                        fragment.openTask(task)
                    }
                }

                override fun onAdRewarded(rewardAmount: Int, rewardItem: String?) {
                    rewarded = true
                    recordShownEnterAdKey(task.id, false)
                }
            }
            // If the ad is ready, the callback is set before show, so it receives every event of
            // this showing.
            if (RewardAdManager.isAdReady("unlock")) {
                RewardAdManager.setAdCallback(callback)
                RewardAdPresenter.show()
                Analytics.trackEvent("RewardVideo_SpecialCard_show")
            } else {
                // If the ad is not ready, it loads and polls. CountDownTimer(7000, 700) ticks
                // about every 700 ms, which gives roughly ten chances over 7 s. The first tick
                // where the fragment is resumed and the ad is ready shows it and stops the timer.
                RewardAdManager.loadAd(activity, "unlock", true, false)
                RewardAdManager.setAdCallback(callback)
                fragment.adTimer = object :
                    CountDownTimer(7000L, 7000L / 10) {
                    override fun onTick(millisUntilFinished: Long) {
                        // This check only cancels further ticks. The check below shows a ready ad
                        // only while the fragment is resumed.
                        if (fragment.activity != null && fragment.isResumed && RewardAdManager.isAdReady("unlock")) {
                            cancel()
                        }
                        if (fragment.isResumed && RewardAdManager.isAdReady("unlock")) {
                            RewardAdPresenter.show()
                            Analytics.trackEvent("RewardVideo_SpecialCard_show")
                            fragment.setLoadingAdVisible(false)
                            cancel()
                        }
                    }

                    // At 7 s nothing happens if the fragment is not resumed, and the loading view
                    // stays as it was. Otherwise the loading view hides, and a ready ad shows or a
                    // fail toast and error event appear.
                    override fun onFinish() {
                        if (!fragment.isResumed) return
                        fragment.setLoadingAdVisible(false)
                        if (RewardAdManager.isAdReady("unlock")) {
                            RewardAdPresenter.show()
                            Analytics.trackEvent("RewardVideo_SpecialCard_show")
                        } else {
                            SafeToast.makeText(fragmentActivity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
                            Analytics.logEvent(
                                Bundle().apply { putString("type", "Ad is not ready") },
                                "ErrorMessage_onCreate"
                            )
                        }
                        cancel()
                    }
                }
                // Whichever comes first hides the loading view: a successful tick, onFinish while
                // resumed, or onAdClosed.
                fragment.adTimer?.start()
                fragment.setLoadingAdVisible(true)
            }
        }

        /**
         * Follows the same wait-and-poll flow as showKotlinUnlockRewardedAd, but uses
         * RewardedAdHelper with the shared rewardAdUnits. It also logs request, show, finish and
         * close events tagged with an adType.
         */
        fun showAdMobUnlockRewardedAd(
            activity: Activity,
            task: PaintingTaskBrief
        ) {
            var rewarded = false
            val taskId = task.id
            val fragmentActivity = activity as FragmentActivity
            val callback = object : AdManager.SimpleAdCallback() {

                override fun onAdLoadFailed(error: String?) {
                    Analytics.logEvent(
                        Bundle().apply {
                            putString("result", "fail")
                            putString("adType", "admob")
                        },
                        "RV_SpecialCard_Request"
                    )
                }

                override fun onAdLoaded(ad: Any?) {
                    Analytics.logEvent(
                        Bundle().apply {
                            putString("result", "success")
                            putString("adType", "admob")
                        },
                        "RV_SpecialCard_Request"
                    )
                }

                override fun onAdShowed() {
                    Analytics.logEvent(Bundle().apply { putString("adType", "admob") }, "RV_SpecialCard_Show")
                }

                override fun onAdRewarded(rewardAmount: Int, rewardItem: String?) {
                    rewarded = true
                    // The id is captured as taskId before the callback is built and reused here
                    // when the entry-ad key is recorded.
                    recordShownEnterAdKey(taskId, false)

                    Analytics.logEvent(Bundle().apply { putString("adType", "admob") }, "RV_SpecialCard_Finish")
                }

                override fun onAdClosed() {
                    fragment.setLoadingAdVisible(false)
                    // Reloads from the same units after every close, so a later unlock may find an
                    // ad ready.
                    RewardedAdHelper.loadRewardedAd(fragmentActivity, "unlock", PaintingTaskListFragment.rewardAdUnits)
                    if (rewarded) {
                        AdFrequencyController.recordAdShown(popupAdTypeForBrief(task))
                        fragment.openTask(task)
                        Analytics.logEvent(
                            Bundle().apply { putString("adType", "admob") },
                            "RV_SpecialCard_Close_Rewarded"
                        )
                    } else {
                        Analytics.logEvent(
                            Bundle().apply { putString("adType", "admob") },
                            "RV_SpecialCard_Close_No_Rewarded"
                        )
                    }
                }
            }

            val adUnits = PaintingTaskListFragment.rewardAdUnits
            if (RewardedAdHelper.isRewardedAdReady(activity, adUnits)) {
                RewardedAdHelper.showRewardedAd(activity, "unlock", adUnits, callback)
                Analytics.trackEvent("RewardVideo_SpecialCard_show")
            } else {
                // Alongside the rewarded load, native ad units looked up under a separate key are
                // preloaded.
                RewardedAdHelper.loadRewardedAd(activity, "unlock", adUnits)
                AdManager.instance.preloadAds(
                    activity,
                    RewardedAdHelper.getAdUnits("admob_native_ad_enter_detail_sepcial"),
                    false
                )
                fragment.adTimer = object :
                    CountDownTimer(7000L, 7000L / 10) {
                    // Each tick reads rewardAdUnits again. The ad is shown only while the fragment
                    // is resumed, and then the loading view hides and the timer is cancelled.
                    override fun onTick(millisUntilFinished: Long) {
                        if (fragment.activity != null && fragment.isResumed) {
                            if (RewardedAdHelper.isRewardedAdReady(fragmentActivity, PaintingTaskListFragment.rewardAdUnits)) {
                                cancel()
                            }
                        }
                        val units = PaintingTaskListFragment.rewardAdUnits
                        if (fragment.isResumed && RewardedAdHelper.isRewardedAdReady(fragmentActivity, units)) {
                            RewardedAdHelper.showRewardedAd(
                                fragmentActivity,
                                "unlock",
                                units,
                                callback
                            )
                            Analytics.trackEvent("RewardVideo_SpecialCard_show")
                            fragment.setLoadingAdVisible(false)
                            cancel()
                        }
                    }

                    // At 7 s nothing happens if the fragment is not resumed. Otherwise the loading
                    // view hides, and a ready ad shows or a fail toast and error event appear.
                    override fun onFinish() {
                        if (!fragment.isResumed) return
                        fragment.setLoadingAdVisible(false)
                        val units = PaintingTaskListFragment.rewardAdUnits
                        if (RewardedAdHelper.isRewardedAdReady(fragmentActivity, units)) {
                            RewardedAdHelper.showRewardedAd(
                                fragmentActivity,
                                "unlock",
                                units,
                                callback
                            )
                            Analytics.trackEvent("RewardVideo_SpecialCard_show")
                        } else {
                            SafeToast.makeText(fragmentActivity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
                            Analytics.logEvent(
                                Bundle().apply { putString("type", "Ad is not ready") },
                                "ErrorMessage_onCreate"
                            )
                        }
                        cancel()
                    }
                }
                fragment.adTimer?.start()
                fragment.setLoadingAdVisible(true)
            }
        }
    }

    /**
     * The owner implements this to react to list scrolling and sets it through the scrollListener
     * field.
     */
    interface ScrollListener {
        fun onListScrolled()
    }

    /**
     * 打开任务
     */
    fun openTask(brief: PaintingTaskBrief) {
        // Checks run in order: the processing check first, then the activity, the jigsaw path and
        // the pixel path. Only the final painting-screen path uses a shared-element transition and
        // passes the brief's date as "daily_date".
        val taskId = brief.id
        if (processingTaskIds.contains(taskId)) {
            Logger2.logJoined("Task ", taskId, " is in processing.", TAG)
            return
        }
        val activity = activity ?: return

        if (brief.isJigsaw) {
            JigsawFeatures.openJigsawTask(activity, taskId, pageStatus)
            return
        }
        if (FeatureFlags.isPixelTaskEnabled()) {
            PixelTaskActivity.openTask(
                activity, taskId, pageStatus, brief.themeKey, brief.themeName,
                brief.themeBrief, brief.themePreview, brief.moduleKey
            )
            return
        }

        // indexOf compares with equals and returns -1 when the brief is not among the current
        // items.
        val pos = mPaintingTaskAdapter.items.indexOf(brief)
        val options = SharedElementHelper.makeOptions(mRvPaintingTaskList, pos)

        val intent = PaintingTaskActivity.Launcher.createIntentWithDefaults(
            activity, brief, pageStatus, brief.themeKey,
            brief.themeName, brief.themeBrief, brief.themePreview, brief.moduleKey,
            brief.realFrom
        )
        intent.putExtra("daily_date", brief.date)
        // When makeOptions returns null, the activity starts with no options bundle.
        startContextActivity(activity, intent, options?.toBundle())
    }

    companion object {
        /**
         * Tag used by the processing-task logs in showTaskDetail and openTask.
         */
        val TAG: String = LocalTaskListFragment::class.java.simpleName

        // 统计广告点击后再启动页面
        fun startContextActivity(context: Context, intent: Intent?, options: Bundle?) {
            // A null intent starts nothing. Otherwise the intent goes to the brand-safety click
            // detection first, and then the activity starts with the given options.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent, options)
        }

        // 统计广告点击后再启动页面
        fun startFragmentActivity(fragment: Fragment, intent: Intent?) {
            // Same as startContextActivity, except it starts the activity through the fragment and
            // passes no options.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivity(intent)
        }
    }

}
