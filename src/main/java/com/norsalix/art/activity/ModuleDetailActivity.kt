/*
 * Shows the painting tasks of one module or theme in a grid and decides how each tapped task is
 * opened: straight into painting, through a preview, after a rewarded ad, or after spending
 * diamonds. Another screen builds the intent with getPurchaseIntent, and onCreate reads those
 * extras back to pick a layout, an adapter and the key for ModuleDetailViewModel. Observers
 * registered in onCreate feed task lists, prices, VIP status and purchase state back into the view
 * fields. Tap handling in taskClickListener chooses a path from the execution status, the ad
 * settings and the task ids stored in preferences as having shown the entry ad. The two reward-ad
 * helpers share unlockCountDownTimer and isResumed to wait for a late ad while the screen is in
 * front, and onDestroy cancels that timer.
 */
package com.norsalix.art.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.AdLocation
import com.ixvonix.lib.AdLocationList
import com.ixvonix.lib.AdSwitch
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.AdUnlockConfig
import com.ixvonix.lib.AltPaintingLauncher
import com.ixvonix.lib.AnalyticsLogger
import com.ixvonix.lib.BackClickListener
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ClickDispatcher
import com.ixvonix.lib.ClickDispatcher2
import com.ixvonix.lib.CollectRepository
import com.ixvonix.lib.DailyTaskListAdapter
import com.ixvonix.lib.DataSyncManager
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.DiamondUnlockListener
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.FeatureConfig
import com.ixvonix.lib.FollowButtonClickListener
import com.ixvonix.lib.GetPremiumClickListener
import com.ixvonix.lib.GridSpacingItemDecoration
import com.ixvonix.lib.MediationAdManager
import com.ixvonix.lib.ModuleDetailStateObserver
import com.ixvonix.lib.ModuleDetailViewModel
import com.ixvonix.lib.ModuleDetailViewModelFactory
import com.ixvonix.lib.ModuleTaskListAdapter
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PaintingTaskRepository
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.PriceObserver
import com.ixvonix.lib.PriceViewModel
import com.ixvonix.lib.PriceViewModelFactory
import com.ixvonix.lib.RefreshListener
import com.ixvonix.lib.RewardAdLoader
import com.ixvonix.lib.RewardAdPlayer
import com.ixvonix.lib.ScreenUtils
import com.ixvonix.lib.TaskLauncher
import com.ixvonix.lib.TaskListObserver
import com.ixvonix.lib.ThemeStateObserver
import com.ixvonix.lib.ThemeStateViewModel
import com.ixvonix.lib.ThemeTaskListObserver
import com.ixvonix.lib.ToastCompat
import com.ixvonix.lib.UnlockDialogListener
import com.ixvonix.lib.UnlockRewardCallback
import com.ixvonix.lib.UserState
import com.ixvonix.lib.VipStatusViewModel
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.activity.fragment.DiamondConfirmDialog
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.activity.fragment.PromotionStoreDialog
import com.norsalix.art.activity.fragment.QuickPaintDialog
import com.norsalix.art.activity.fragment.TaskDetailDialog
import com.norsalix.art.activity.fragment.TaskPreviewDialog
import com.norsalix.art.activity.fragment.UnlockRewardDialog
import com.norsalix.art.ad.RewardedAdController
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.LoadingView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * The mBillingViewModel and adTicketViewModel properties used below are not declared in this
 * class. onCreate assigns both before any list item can be tapped, and the tap handlers read them.
 */
class ModuleDetailActivity : BaseAdActivity() {

    lateinit var clContainer: ViewGroup
    /**
     * Passed to TaskPreviewDialog.animateTransition together with the list and the highlight
     * areas, so the preview animation can run over the grid.
     */
    lateinit var longClickContainer: ViewGroup
    /**
     * These views are nullable and reached with ?., so a layout that lacks one of them does not
     * crash.
     */
    var notHighlightArea: View? = null
    var notHighlightAreaBody: View? = null
    var vTitleDivider: View? = null
    var tvModuleDate: AppCompatTextView? = null
    lateinit var rvTaskList: RecyclerView
    lateinit var loadingView: ProgressBar
    lateinit var emptyView: View
    lateinit var loadingAdView: LoadingView
    var ivDesignerImage: AppCompatImageView? = null
    var tvDesignerName: AppCompatTextView? = null
    var tvDesignerInfo: AppCompatTextView? = null
    var clFollowButton: ConstraintLayout? = null
    lateinit var model: ModuleDetailViewModel
    lateinit var priceViewModel: PriceViewModel
    var diamondViewModel: DiamondViewModel? = null
    lateinit var clDiamondContainer: ConstraintLayout
    lateinit var clBuySubscribe: ConstraintLayout
    lateinit var tvSubscribePrice: AppCompatTextView
    lateinit var tvSubscribeOriginalPrice: AppCompatTextView
    lateinit var clBuyNonSubscribe: ConstraintLayout
    lateinit var clBuyNonSubscribeGetPremium: ConstraintLayout
    lateinit var clBuyNonSubscribeBuy: ConstraintLayout
    lateinit var tvNonSubscribePremiumPrice: AppCompatTextView
    lateinit var tvNonSubscribePrice: AppCompatTextView
    /**
     * Task ids that must not be opened. showTaskDetail and openTask both log a warning and return
     * when the id is in this set. LinkedHashSet keeps insertion order and ignores duplicates.
     */
    val processingTaskIds = LinkedHashSet<String>()

    /**
     * When true, every onResume calls refreshTasks. Nothing in this class sets it back to false.
     */
    var pendingThemeRefresh = false
    @JvmField
    var isResumed = false
    /**
     * Holds the most recently started ad-wait timer, so onDestroy can cancel it.
     */
    var unlockCountDownTimer: CountDownTimer? = null
    /**
     * Total wait for a late rewarded ad. The timers tick every adLoadTimeoutMs / 10, which is 700
     * ms.
     */
    val adLoadTimeoutMs = 7000L
    /**
     * onActivityResult opens this task once, when it gets RESULT_OK for request code 104, and then
     * clears it.
     */
    var lastTask: PaintingTaskBrief? = null
    /**
     * Tasks already unlocked, matched by taskId. A diamond task found here opens without asking
     * for diamonds, and updateBuyAllPrice leaves it out of the total.
     */
    var unlockTaskInfos: List<UnlockTaskInfo> = ArrayList()
    /**
     * Pairs of task id and diamond price. updateBuyAllPrice sums them into the buy-all price.
     */
    var taskRewards: ArrayList<Pair<String, Int>> = ArrayList()
    /**
     * When true, diamond prices are halved by integer division in onJigsawClick, and the
     * subscriber buy bar is shown instead of the non-subscriber one.
     */
    var isSubscribed = false
    var selectedTask: PaintingTaskBrief? = null
    /**
     * Written by updateBuyAllPrice: the diamond sum of the tasks in taskRewards that are not yet
     * unlocked, before any halving.
     */
    var totalUnlockPrice = 0
    var isLoadingMore = false

    /**
     * Fixed at true, so the preview checks in onJigsawClick and openTask depend only on
     * FeatureConfig.isPreviewFlowEnabled().
     */
    val enablePreviewFlow: Boolean = true

    /** Java callers build the intent through ModuleDetailActivity.IntentFactory. */
    object IntentFactory {
        @JvmStatic
        fun createIntent(context: FragmentActivity, moduleType: Int, moduleKey: String, task: PaintingTaskBrief): Intent =
            getPurchaseIntent(context, moduleType, moduleKey, task)
    }

    companion object {

        /**
         * Passed to RewardedAdController.show on every non-mediation unlock path: in
         * showUnlockAdmobRewardAd and in unlockWithAd.
         */
        @JvmField
        val UNLOCK_AD_LOCATIONS: List<AdLocation> = AdLocationList.of("ad_location_unlock")

        /**
         * onCreate reads each of these extras back. The theme id extra is always set here, to
         * task.id, so onCreate uses task.id as the module key instead of moduleKey. With a
         * non-empty task.id, onCreate also observes themeTaskList rather than getTaskList.
         */
        fun getPurchaseIntent(context: FragmentActivity, moduleType: Int, moduleKey: String,
                               task: PaintingTaskBrief): Intent {
            val purchaseIntent = Intent(context, ModuleDetailActivity::class.java)
            purchaseIntent.putExtra("extra_module_type", moduleType)
            purchaseIntent.putExtra("extra_module_id", moduleKey)
            purchaseIntent.putExtra("extra_module_title", task.title)
            purchaseIntent.putExtra("extra_module_description", task.description)
            purchaseIntent.putExtra("extra_module_image", task.preview)
            purchaseIntent.putExtra("extra_module_theme_id", task.id)
            // The designer fields become null extras when task.designer is null. onCreate passes
            // them to setText, which shows null as empty text, and to Glide, which shows the
            // fallback drawable for a null model.
            purchaseIntent.putExtra("extra_designer_name", task.designer?.name)
            purchaseIntent.putExtra("extra_designer_image", task.designer?.avatar)
            purchaseIntent.putExtra("extra_designer_info", task.designer?.info)
            purchaseIntent.putExtra("extra_designer_url", task.socialUrl)
            purchaseIntent.putExtra("extra_task_type", task.taskType)
            return purchaseIntent
        }
    }

    /**
     * Overrides nothing, so every callback of QuickPaintDialog.Listener keeps its interface
     * default.
     */
    val collectListener = object : QuickPaintDialog.Listener {
    }

    /**
     * Given to the grid adapter in onCreate and to every TaskPreviewDialog in onPreviewCaptured.
     * Taps on grid cells and actions inside the preview therefore come back to these same
     * callbacks.
     */
    val taskClickListener: PaintingTaskListAdapter.TaskActionListener =
        object : PaintingTaskListAdapter.TaskActionListener {

            override fun onHide() {
            }

            override fun onDismiss() {
            }

            // Only preview-originated opens are marked here. openTask marks the other opens
            // itself, after its preview and processing checks.
            override fun onTaskOpen(task: PaintingTaskBrief, fromPreview: Boolean) {
                if (fromPreview) {
                    model.markTaskOpened(task.id)
                }
            }

            // Checks run in order: a finished task shows its detail; a Halloween task with the
            // theme pack bought opens directly; and a task that has not shown the entry ad, while
            // AdSwitch is on, goes through the ad or store paths. Any other task opens directly.
            // Whichever path is taken, the analytics at the end are logged.
            override fun onTaskClick(position: Int, task: PaintingTaskBrief) {
                // A finished task never starts painting from here. It only shows the detail
                // dialog, which showTaskDetail refuses for ids in processingTaskIds.
                if (task.executeStatus == ExecuteStatus.Done) {
                    showTaskDetail(task.id)
                } else if (task.isCertainTask("Halloween") && mBillingViewModel.isThemePackPurchased()) {
                    openTask(task, true)
                } else if (AdSwitch.enabled && !hasShownEnterAd(task.id, false)) {
                    // A task whose subScript is 6 goes to the store for a user who is not VIP. The
                    // task itself is not opened in this branch.
                    if (task.subScript == 6 && !UserState.isVip) {
                        startActivity(StoreIntentFactory.createStoreIntent(this@ModuleDetailActivity,
                                false, "4.99usd_week", null, "vip", 48))
                    } else if (FirebaseRemoteConfigManager.getInstance(this@ModuleDetailActivity)
                                    .isEnterDetailAdEnabled() && hasShownEnterAd(task.id, true)) {
                        // A missing continue ad never blocks the user. If none is ready, the task
                        // opens directly, and openTask may still route it to the preview.
                        if (RewardAdLoader.isReady("continue")) {
                            RewardAdLoader.show(ContinueAdCallback(this@ModuleDetailActivity, task),
                                    "continue", false)
                        } else {
                            openTask(task, true)
                        }
                    } else {
                        val adType = getAdUnlockKey(task)
                        // The last argument to AdUnlockConfig.shouldShowAd is true. When no ad is
                        // needed for this key, the task opens with the preview check.
                        val enableAd = AdUnlockConfig.shouldShowAd(this@ModuleDetailActivity, adType, true)
                        if (!enableAd) {
                            openTask(task, true)
                        } else if (!UnlockRewardDialog.Factory.isUnlockImageDialogEnabled(this@ModuleDetailActivity)
                                && isUnlockAdReady() && !adTicketViewModel.hasAdTicket()) {
                            // The unlock request is recorded before any ad is shown, on both the
                            // direct ad path and the dialog path.
                            markUnlockRequested(task.id)
                            // Picks the same provider that isUnlockAdReady just checked, so the
                            // readiness test and the player match.
                            if (RewardedAdController.isMediationEnabled("unlock")) {
                                showUnlockRewardAd(this@ModuleDetailActivity, task)
                            } else {
                                showUnlockAdmobRewardAd(this@ModuleDetailActivity, task)
                            }
                        } else {
                            markUnlockRequested(task.id)

                            val fragmentManager = supportFragmentManager
                            val unlockAnnouncementDialog = UnlockRewardDialog.Factory
                                    .newInstance("unlock_pics")
                            // UnlockDialogListener receives the task and this fragment manager, so
                            // whatever it does after the dialog runs against this activity.
                            unlockAnnouncementDialog.callback = UnlockDialogListener(
                                    this@ModuleDetailActivity,
                                    task,
                                    fragmentManager
                            )

                            unlockAnnouncementDialog.show(
                                fragmentManager,
                                "watch_ad_to_unlock"
                            )
                        }
                    }
                } else {
                    openTask(task, true)
                }

                // Logged for every tap, after whichever branch ran, including the store and ad
                // paths where no task was opened. The module and theme ids may be null if the
                // extras were absent.
                val moduleId = intent.getStringExtra("extra_module_id")
                val themeId = intent.getStringExtra("extra_module_theme_id")
                val params = Bundle()
                params.putString("cardName", task.id)
                params.putString("moduleName", moduleId)
                params.putString("themeName", themeId)
                AnalyticsLogger.logEvent(params, "Explorer_Image_onClick")

                val params2 = Bundle()
                params2.putString("from", "module")
                AnalyticsLogger.logEvent(params2, "Image_onClick")

                AnalyticsLogger.logTaskClick(task.id)
            }

            // Diamond-priced tasks are handled first. An unlocked or Processing task opens;
            // otherwise the price is checked against the balance. Tasks with no diamond price
            // follow the entry-ad rules. The analytics at the end run in every case.
            override fun onJigsawClick(position: Int, task: PaintingTaskBrief) {
                if (task.executeStatus == ExecuteStatus.Done) {
                    showTaskDetail(task.id)
                } else {
                    if (task.diamondPrice > 0) {
                        // A match on taskId in unlockTaskInfos, or a task already in progress,
                        // skips payment entirely.
                        val unlocked = unlockTaskInfos.any { it.taskId == task.id }
                        if (unlocked || task.executeStatus == ExecuteStatus.Processing) {
                            openTask(task, true)
                        } else {
                            var price = task.diamondPrice
                            if (isSubscribed) {
                                // Integer division: a price of 31 becomes 15 for subscribers, and
                                // the confirm dialog and DiamondUnlockListener receive that halved
                                // price.
                                price /= 2
                            }
                            // Compared with == true, so a null diamondViewModel counts as too few
                            // diamonds.
                            val sufficient = diamondViewModel?.hasEnough(price) == true
                            if (!sufficient) {
                                // The promotion dialog appears only when
                                // PromotionStoreDialog.canShow allows it, but the
                                // insufficient-diamond toast is shown either way.
                                if (PromotionStoreDialog.canShow(this@ModuleDetailActivity)) {
                                    PromotionStoreDialog
                                            .newInstance("purchase")
                                            .show(supportFragmentManager,
                                                    "promotion_store_dialog")
                                }

                                ToastCompat.makeText(
                                        this@ModuleDetailActivity,
                                        R.string.diamond_insufficient,
                                        Toast.LENGTH_LONG
                                ).show()
                            } else {
                                val dialog = DiamondConfirmDialog
                                        .newInstance(price)
                                // The listener gets the already-halved price, so any deduction it
                                // makes matches the amount shown in the dialog.
                                dialog.confirmListener = DiamondUnlockListener(this@ModuleDetailActivity, price, task)
                                dialog.show(supportFragmentManager,
                                        "diamond_confirm")
                            }
                        }
                    } else {
                        // Same entry-ad gate as in onTaskClick, with recording off counted as not
                        // shown.
                        if (AdSwitch.enabled && !hasShownEnterAd(task.id, false)) {
                            if (FeatureConfig.isPreviewFlowEnabled() && enablePreviewFlow) {
                                // With the preview flow on, a task whose id is stored opens the
                                // preview, or opens directly if it is Processing. openTask(task,
                                // false) skips the preview check. A task whose id is not stored
                                // goes through unlockWithAd first.
                                if (hasShownEnterAd(task.id, true)) {
                                    if (task.executeStatus != ExecuteStatus.Processing) {
                                        openPreview(task)
                                    } else {
                                        openTask(task, false)
                                    }
                                } else {
                                    unlockWithAd(this@ModuleDetailActivity, task)
                                }
                            } else {
                                // With the preview flow off, a task that is not Processing still
                                // opens the preview, and a Processing task goes through the ad
                                // unlock.
                                if (task.executeStatus != ExecuteStatus.Processing) {
                                    openPreview(task)
                                } else {
                                    unlockWithAd(this@ModuleDetailActivity, task)
                                }
                            }
                        } else {
                            // With no entry ad required, a task that is not Processing opens the
                            // preview. A Processing task calls openTask, whose preview check
                            // excludes Processing tasks, so it starts painting.
                            if (task.executeStatus != ExecuteStatus.Processing) {
                                openPreview(task)
                            } else {
                                openTask(task, true)
                            }
                        }
                    }
                }

                val moduleId = intent.getStringExtra("extra_module_id")
                val themeId = intent.getStringExtra("extra_module_theme_id")
                val params = Bundle()
                params.putString("cardName", task.id)
                params.putString("moduleName", moduleId)
                params.putString("themeName", themeId)
                AnalyticsLogger.logEvent(params, "Explorer_Image_onClick")

                val params2 = Bundle()
                params2.putString("from", "module")
                AnalyticsLogger.logEvent(params2, "Image_onClick")

                AnalyticsLogger.logTaskClick(task.id)
            }

            override fun onNewTask() {
            }

            override fun onUnlockTask(task: PaintingTaskBrief) {

            }

            override fun onRefresh() {
            }


            // Places the collect burst on the swiped point. The LayoutParams subclass matches the
            // parent's type, because ConstraintLayout and CoordinatorLayout expect their own
            // params classes.
            override fun onSwipe(x: Float, y: Float) {
                val size = ScreenUtils.dpToPx(52f).toInt()
                when (collectAnimation.parent) {
                    is ConstraintLayout -> {
                        collectAnimation.layoutParams = ConstraintLayout.LayoutParams(size, size)
                    }
                    is CoordinatorLayout -> {
                        collectAnimation.layoutParams = CoordinatorLayout.LayoutParams(size, size)
                    }
                    else -> {
                        collectAnimation.layoutParams = ViewGroup.LayoutParams(size, size)
                    }
                }
                // Center the collect animation on the touch point
                val halfSize = (size / 2).toFloat()
                collectAnimation.x = x - halfSize + ScreenUtils.dpToPx(13f).toInt()
                collectAnimation.y = y - halfSize + ScreenUtils.dpToPx(13f).toInt()
                collectAnimation.visibility = View.VISIBLE
                collectAnimation.rewind()
                collectAnimation.playBurst()

                // Handler() binds to the calling thread's looper. The view is hidden 500 ms after
                // the burst starts.
                Handler().postDelayed({ collectAnimation.visibility = View.GONE }, 500)
            }

            // Builds a preview dialog that cannot be dismissed by back or outside taps. It starts
            // its animation from location and sends its actions back through taskClickListener.
            override fun onPreviewCaptured(location: IntArray, task: PaintingTaskBrief,
                                           fillTaskType: Int, isVideo: Boolean,
                                           previewBitmap: Bitmap, isHint: Boolean) {
                val fragmentManager = supportFragmentManager
                val taskDiagram = TaskPreviewDialog()
                taskDiagram.isCancelable = false
                val arguments = Bundle()
                arguments.putBoolean("is_hint", isHint)
                arguments.putBoolean("is_collect", false)
                taskDiagram.arguments = arguments
                taskDiagram.originLocation = location
                taskDiagram.setTask(task, fillTaskType, isVideo)
                taskDiagram.taskActionListener = taskClickListener
                taskDiagram.setPreviewBitmap(previewBitmap)

                // When the dialog is destroyed, the transition is ended with start = false, which
                // also hides notHighlightAreaBody. This runs however the dialog closes.
                taskDiagram.lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy() {
                        taskClickListener.onPreviewTransition(false, null, null)
                    }
                })
                taskDiagram.show(fragmentManager, "")
            }

            override fun onPreviewTransition(start: Boolean, originView: View?, targetView: View?) {
                TaskPreviewDialog.animateTransition(
                    start, originView, targetView, rvTaskList, notHighlightArea,
                    longClickContainer
                )
                // notHighlightAreaBody is visible only while a transition is starting, and gone
                // after any call with start = false.
                notHighlightAreaBody?.setVisibility(if (start) View.VISIBLE else View.GONE)
            }

            override fun onScrollEnd() {
            }
        }
    /**
     * Assigned in onCreate. The callbacks below read it through the activity, so they must not run
     * before onCreate has set it.
     */
    lateinit var paintingTaskAdapter: PaintingTaskListAdapter
    lateinit var collectAnimation: ItemClickCollectView
    /**
     * Set to true outside these methods. While true, showLoading does not add the center spinner,
     * and showEmptyView and showContent reset it to false.
     */
    var isRefreshing = false
    lateinit var swipeLayout: SwipeRefreshLayout

    /**
     * Marks each task collected (1) or not (0) by whether its id is in the returned set, then
     * shows the list. If the collect lookup fails, the list is shown without changes. Neither path
     * touches views once the activity is destroyed.
     */
    class AppendTaskListCallback(
        private val activity: ModuleDetailActivity,
        private val list: PagedList<PaintingTaskBrief>
    ) : CollectRepository.Callback<Set<String>> {
        override fun onSuccess(collectIds: Set<String>) {
            if (!activity.isDestroyed) {
                for (task in list) {
                    if (collectIds.contains(task.id)) {
                        task.setCollect(1)
                    } else {
                        task.setCollect(0)
                    }
                }
                activity.paintingTaskAdapter.submitList(list)
                activity.showContent()
            }
        }

        override fun onError(e: Throwable) {
            if (!activity.isDestroyed) {
                activity.paintingTaskAdapter.submitList(list)
                activity.showContent()
            }
        }
    }

    /**
     * Keeps the list visible while loading, so content already shown stays on screen during a
     * refresh.
     */
    fun showLoading() {
        rvTaskList.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        if (!isRefreshing) {
            loadingView.visibility = View.VISIBLE
        }
    }

    /**
     * Pull-to-refresh stays enabled only in the empty state, so the user can swipe to retry.
     * showContent disables it again.
     */
    fun showEmptyView() {
        rvTaskList.visibility = View.GONE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        swipeLayout.isRefreshing = false
        swipeLayout.isEnabled = true
        isRefreshing = false
    }

    fun showContent() {
        rvTaskList.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.GONE
        swipeLayout.isRefreshing = false
        swipeLayout.isEnabled = false
        isRefreshing = false
    }

    /**
     * Same handling as AppendTaskListCallback: collect flags are set from the id set, the list is
     * submitted, and on failure the unchanged list is shown, skipped after destroy.
     */
    class ReplaceTaskListCallback(
        private val activity: ModuleDetailActivity,
        private val list: PagedList<PaintingTaskBrief>
    ) : CollectRepository.Callback<Set<String>> {
        override fun onSuccess(collectIds: Set<String>) {
            if (!activity.isDestroyed) {
                for (task in list) {
                    if (collectIds.contains(task.id)) {
                        task.setCollect(1)
                    } else {
                        task.setCollect(0)
                    }
                }
                activity.paintingTaskAdapter.submitList(list)
                activity.showContent()
            }
        }

        override fun onError(e: Throwable) {
            if (!activity.isDestroyed) {
                activity.paintingTaskAdapter.submitList(list)
                activity.showContent()
            }
        }
    }

    /**
     * Example with moduleType 4 and 4 columns: position 0 takes all 4 spans as a header row, and
     * every other cell takes 1. For other module types every cell takes 1.
     */
    class TaskSpanSizeLookup(
        private val moduleType: Int,
        private val columns: Int
    ) : GridLayoutManager.SpanSizeLookup() {

        // The first item of the daily module spans the whole row
        override fun getSpanSize(position: Int): Int {
            return if (moduleType == 4 && position == 0) {
                columns
            } else 1
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing module type becomes -1, which falls into the else branches, giving the default
        // layout and ModuleTaskListAdapter.
        val moduleType = intent.getIntExtra("extra_module_type", -1)
        // The theme id wins whenever its extra is present, even if its value is null, in which
        // case the key becomes the empty string. The same key is passed to the view model and to
        // moduleTitles.
        val moduleKey = if (intent.hasExtra("extra_module_theme_id"))
            intent.getStringExtra("extra_module_theme_id") ?: ""
        else
            intent.getStringExtra("extra_module_id") ?: ""
        val title = intent.getStringExtra("extra_module_title") ?: "Theme"
        val description = intent.getStringExtra("extra_module_description")
        val image = intent.getStringExtra("extra_module_image")
        val themeId = intent.getStringExtra("extra_module_theme_id")
        val editUpdateTaskType = intent.getIntExtra("extra_task_type", 0)
        // Stores the title under moduleKey in a shared map on PaintingTaskRepository.
        PaintingTaskRepository.moduleTitles.put(moduleKey, title)
        val viewId: Int
        // Module type 1 uses the designer layout only when the preview flow is off, type 4 uses
        // the daily layout, and every other type uses the default layout.
        when (moduleType) {
            1 -> viewId = if (FeatureConfig.isPreviewFlowEnabled()) {
                R.layout.activity_module_datail
            } else {
                R.layout.activity_module_designer_datail
            }
            4 -> viewId = R.layout.activity_module_daily_datail
            else -> viewId = R.layout.activity_module_datail
        }
        setContentView(viewId)
        clContainer = findViewById(R.id.cl_container)
        longClickContainer = findViewById(R.id.long_click_container)
        notHighlightArea = findViewById(R.id.not_highlight_area)
        notHighlightAreaBody = findViewById(R.id.not_highlight_area_body)
        val tvTitle = findViewById<AppCompatTextView>(R.id.tv_title)
        tvTitle.text = title
        vTitleDivider = findViewById(R.id.v_title_divider)
        tvModuleDate = findViewById(R.id.tv_module_date)
        val tvDescription = findViewById<TextView?>(R.id.tv_description)
        tvDescription?.text = description
        val ivBanner = findViewById<AppCompatImageView?>(R.id.iv_banner)
        // The banner exists only in some layouts. Glide is called only while ActivityUtils.isAlive
        // reports the activity usable.
        ivBanner?.let {
            if (ActivityUtils.isAlive(this)) {
                Glide.with(this)
                        .load(image)
                        .into(it)
            }
        }
        val ivBannerMask = findViewById<AppCompatImageView?>(R.id.iv_banner_mask)
        ivDesignerImage = findViewById(R.id.iv_designer_image)
        tvDesignerName = findViewById(R.id.tv_designer_name)
        tvDesignerInfo = findViewById(R.id.tv_designer_info)
        clFollowButton = findViewById(R.id.cl_follow_button)
        // For designer modules the image container is hidden and the name set INVISIBLE, which
        // keeps its space in the layout. The follow button gets its click listener but starts out
        // GONE.
        if (moduleType == 1) {
            val cl_designer_image_container = findViewById<View?>(R.id.cl_designer_image_container)
            if (cl_designer_image_container != null) {
                cl_designer_image_container.visibility = View.GONE
                tvDesignerName?.visibility = View.INVISIBLE
            }
            ivDesignerImage?.let {
                val path = intent.getStringExtra("extra_designer_image")
                if (ActivityUtils.isAlive(this)) {
                    Glide.with(this)
                            .load(path)
                            .fallback(R.drawable.img_account)
                            .into(it)
                }
            }
            tvDesignerName?.text = intent.getStringExtra("extra_designer_name")
            tvDesignerInfo?.text = intent.getStringExtra("extra_module_description")

            val url = intent.getStringExtra("extra_designer_url")
            clFollowButton?.visibility = View.GONE
            clFollowButton?.setOnClickListener(FollowButtonClickListener(0, this, url))
        }


        rvTaskList = findViewById(R.id.task_list)
        val editUpdateTask = editUpdateTaskType == 1
        // Four columns only on a large screen and only for the daily module; every other case uses
        // 2. Example: a large tablet showing module type 1 still gets 2 columns.
        val isHighLevelDevice = DeviceUtils.isLargeScreen(this) && moduleType == 4
        val columns = if (isHighLevelDevice) 4 else 2

        paintingTaskAdapter = when (moduleType) {
            4 -> DailyTaskListAdapter(this, columns)
            else -> ModuleTaskListAdapter(applicationContext, editUpdateTask)
        }
        paintingTaskAdapter.listener = taskClickListener
        val manager = GridLayoutManager(this, columns)
        manager.orientation = RecyclerView.VERTICAL
        manager.spanSizeLookup = TaskSpanSizeLookup(moduleType, columns)
        rvTaskList.layoutManager = manager
        rvTaskList.adapter = paintingTaskAdapter
        val space = resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
        rvTaskList.addItemDecoration(GridSpacingItemDecoration(columns, 0, space))
        // When scrolling stops, video previews are limited to the visible range. The NO_POSITION
        // check skips this when the list has no laid-out items.
        rvTaskList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = (rvTaskList.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                    val endPosition = (rvTaskList.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                    if (position != RecyclerView.NO_POSITION && endPosition != RecyclerView.NO_POSITION) {
                        (rvTaskList.adapter as? PaintingTaskListAdapter)?.updateVideoPreviewRange(position, endPosition)
                    }
                }
            }
        })
        // The factory keys the view model by module key and type. ViewModelProvider keeps the
        // instance across configuration changes.
        val factory = ModuleDetailViewModelFactory(this.application, moduleKey, moduleType)

        model = ViewModelProvider(viewModelStore, factory).get(ModuleDetailViewModel::class.java)

        // The same theme-id test is repeated in refreshTasks, so a refresh reloads the same list
        // that is observed here.
        when {
            !TextUtils.isEmpty(themeId) -> model.themeTaskList.observe(this, ThemeTaskListObserver(0, this, moduleKey))
            else -> model.getTaskList().observe(this, TaskListObserver(this, 3))
        }

        priceViewModel = ViewModelProvider(viewModelStore, PriceViewModelFactory(this.application))
                .get(PriceViewModel::class.java)
        priceViewModel.getPriceData().observe(this, PriceObserver(this, 1))
        clDiamondContainer = findViewById(R.id.cl_diamond_add_container)
        val tvDiamondCount = findViewById<AppCompatTextView>(R.id.tv_diamond_count)
        diamondViewModel = ViewModelProvider(this, DiamondViewModelFactory(this.application))
                .get(DiamondViewModel::class.java)
        // 默认隐藏钻石
        clDiamondContainer.visibility = View.GONE
        // Assigned here because onTaskClick and unlockWithAd call adTicketViewModel.hasAdTicket()
        // on every unlock decision.
        adTicketViewModel = ViewModelProvider(this, AdTicketViewModelFactory(this.application))
                .get(AdTicketViewModel::class.java)
        ViewModelProvider(this).get(VipStatusViewModel::class.java)
                .vipStatus.observe(this, ModuleDetailStateObserver(this, 1))
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(BackClickListener(this, 9))
        loadingView = findViewById(R.id.loading)
        emptyView = findViewById(R.id.empty)
        loadingAdView = findViewById(R.id.loading_ad)
        collectAnimation = findViewById(R.id.collect_view)
        swipeLayout = findViewById(R.id.refresh_layout)
        swipeLayout.setOnRefreshListener(RefreshListener(this, 16))
        swipeLayout.setColorSchemeColors(resources.getColor(com.ironsource.sdk.mediation.R.color.colorAccent))
        clBuySubscribe = findViewById(R.id.cl_buy_subscribe)
        clBuySubscribe.setOnClickListener(ClickDispatcher(this, 8))
        tvSubscribePrice = clBuySubscribe.findViewById(R.id.tv_price)
        tvSubscribeOriginalPrice = clBuySubscribe.findViewById(R.id.tv_original_price)
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags, such as anti-aliasing,
        // unchanged.
        tvSubscribeOriginalPrice.paint.flags = tvSubscribeOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        clBuyNonSubscribe = findViewById(R.id.cl_buy_non_subscribe)
        clBuyNonSubscribeGetPremium = findViewById(R.id.cl_non_subscribe_get_premium)
        clBuyNonSubscribeGetPremium.setOnClickListener(GetPremiumClickListener(this, 9))
        clBuyNonSubscribeBuy = findViewById(R.id.cl_non_subscribe_buy)
        clBuyNonSubscribeBuy.setOnClickListener(ClickDispatcher2(this, 8))
        tvNonSubscribePremiumPrice = clBuyNonSubscribeGetPremium.findViewById(R.id.tv_premium_price)
        tvNonSubscribePrice = clBuyNonSubscribeBuy.findViewById(R.id.tv_price)
        // Read by onTaskClick through isThemePackPurchased(), so it must be set before the first
        // tap.
        mBillingViewModel = ViewModelProvider(this)
                .get(BillingViewModel::class.java)
        mBillingViewModel.purchaseState.observe(this, ModuleDetailStateObserver(this, 0))
        ViewModelProvider(this).get(ThemeStateViewModel::class.java)
                .themeState.observe(this, ThemeStateObserver(this, 2))

        // Preloads the continue ad, so the RewardAdLoader.isReady("continue") check in onTaskClick
        // can succeed on the first tap.
        if (FirebaseRemoteConfigManager.getInstance(this).isEnterDetailAdEnabled()) {
            RewardAdLoader.load(this, "continue", true, false)
        }
    }

    /**
     * Passes true when the theme id extra is non-empty, matching the choice between themeTaskList
     * and getTaskList made in onCreate.
     */
    fun refreshTasks() {
        val themeId = intent.getStringExtra("extra_module_theme_id")
        model.refresh(!TextUtils.isEmpty(themeId))
    }

    fun showLoadingAd(show: Boolean) {
        loadingAdView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Returns without recording only when recording is off, force is false and
     * isEnterDetailAdEnabled() is false. Example: recording off, force false and the remote flag
     * on still stores the id. Adding an id that is already stored leaves the set unchanged.
     */
    fun recordEnterAdShown(taskId: String, force: Boolean) {
        if (!UserState.enterAdRecordEnabled && !force) {
            if (!FirebaseRemoteConfigManager.getInstance(this).isEnterDetailAdEnabled()) {
                return
            }
        }
        val shownTaskIds = PrefUtils.getStringSet(this, "prefTaskIdSetShownEnterAd")
        shownTaskIds.add(taskId)
        PrefUtils.putStringSet(this, "prefTaskIdSetShownEnterAd", shownTaskIds)
        // Requests a sync of shared preferences after each write, so the stored set can be synced.
        DataSyncManager.requestSync(this, "type_shared_preference")
    }

    /**
     * With recording off and force false, the answer is always false. Otherwise it is plain
     * membership in the stored set.
     */
    fun hasShownEnterAd(taskId: String, force: Boolean): Boolean {
        if (!UserState.enterAdRecordEnabled && !force) {
            return false
        }
        return PrefUtils.getStringSet(this, "prefTaskIdSetShownEnterAd").contains(taskId)
    }

    /**
     * Checks the same provider that the unlock paths will then play from: RewardAdLoader when
     * mediation is on for "unlock", RewardedAdController with the list fragment's placements
     * otherwise.
     */
    fun isUnlockAdReady(): Boolean {
        return if (RewardedAdController.isMediationEnabled("unlock")) {
            RewardAdLoader.isReady("unlock")
        } else RewardedAdController.isReady(this, PaintingTaskListFragment.REWARDED_AD_PLACEMENTS)
    }

    fun markUnlockRequested(taskId: String) {
        // Keyed by the view model's moduleKey as well as the task id.
        PaintingTaskRepository.markUnlockRequested(model.moduleKey, taskId)
    }

    private fun showTaskDetail(taskId: String) {
        if (processingTaskIds.contains(taskId)) {
            Log.w("ModuleDetailActivity", "Task $taskId is in processing.")
            return
        }
        // Shown as not cancelable, so only the dialog's own controls close it.
        TaskDetailDialog
                .newInstance(taskId, null)
                .apply {
                    isCancelable = false
                }
                .show(supportFragmentManager, "task_detail_dialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // lastTask is cleared before openTask, so a later result with the same code cannot reopen
        // it. openTask may still send the task to the preview.
        if (resultCode == Activity.RESULT_OK && requestCode == 104) {
            lastTask?.let {
                lastTask = null
                openTask(it, true)
            }
        }
    }

    /**
     * The same key feeds AdUnlockConfig.shouldShowAd and AdUnlockConfig.recordAdWatched, so the
     * decision and the record refer to one counter.
     */
    fun getAdUnlockKey(task: PaintingTaskBrief): String {
        return if (task.isAnimTask) {
            "ad_unlock_anim"
        } else "ad_special_card"
    }

    /**
     * Same decision as the unlock branch of onTaskClick: open directly when no ad is needed, play
     * the ad at once when one is ready and there is no ticket, and otherwise show the announcement
     * dialog. The non-mediation path here uses UnlockRewardCallback rather than
     * showUnlockAdmobRewardAd.
     */
    fun unlockWithAd(activity: ModuleDetailActivity, task: PaintingTaskBrief) {
        val enableAd = AdUnlockConfig.shouldShowAd(activity,
                activity.getAdUnlockKey(task), true)
        if (!enableAd) {
            activity.openTask(task, true)
        } else {
            if (!UnlockRewardDialog.Factory.isUnlockImageDialogEnabled(activity) && activity.isUnlockAdReady()
                    && !activity.adTicketViewModel.hasAdTicket()) {
                activity.markUnlockRequested(task.id)
                if (RewardedAdController.isMediationEnabled("unlock")) {
                    activity.showUnlockRewardAd(activity, task)
                } else {
                    RewardedAdController.show(activity, "unlock", UNLOCK_AD_LOCATIONS,
                            UnlockRewardCallback(activity, task))
                }
            } else {
                activity.markUnlockRequested(task.id)
                val fragmentManager = activity.supportFragmentManager
                val unlockAnnouncementDialog = UnlockRewardDialog.Factory
                        .newInstance("unlock_pics")
                unlockAnnouncementDialog.callback = UnlockDialogListener(activity, task, fragmentManager)
                unlockAnnouncementDialog.show(fragmentManager,
                        "watch_ad_to_unlock")
            }
        }
    }

    /**
     * Order matters. The preview check runs before the processing guard, so a preview can open for
     * an id in processingTaskIds. Only a task that gets past both is marked opened and launched.
     * Example: preview flow on, checkPreview true and status Done goes to the preview and is not
     * marked here.
     */
    fun openTask(task: PaintingTaskBrief, checkPreview: Boolean) {
        if (FeatureConfig.isPreviewFlowEnabled() && enablePreviewFlow && checkPreview &&
                task.executeStatus != ExecuteStatus.Processing) {
            openPreview(task)
            return
        }
        val taskId = task.id
        if (processingTaskIds.contains(taskId)) {
            Log.w("ModuleDetailActivity", "Task $taskId is in processing.")
            return
        }
        model.markTaskOpened(task.id)
        // Jigsaw tasks use their own launcher, and after that the alternative painter takes
        // precedence over PaintingTaskActivity. Exactly one launch happens.
        if (task.isJigsaw) {
            TaskLauncher.launchJigsaw(this, task.id, "module_detail")
            return
        }

        if (FeatureConfig.isAltPaintingEnabled()) {
            AltPaintingLauncher.launch(this, task.id, "module_detail")
            return
        }
        startActivity(PaintingTaskActivity.createIntent(this, task, "module_detail"))
    }

    fun openPreview(task: PaintingTaskBrief) {
        TaskLauncher.launchPreview(task)
    }

    override fun onResume() {
        super.onResume()

        // The current flags are OR-ed with the immersive ones, so existing flags survive. This is
        // re-applied on every resume, because the system can clear these flags while the activity
        // is in the background.
        val uiOptions = (window.decorView.systemUiVisibility
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        window.decorView.systemUiVisibility = uiOptions
        isResumed = true
        // The refresh runs on every resume for as long as the flag stays set.
        if (pendingThemeRefresh) {
            refreshTasks()
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * Sums the prices of tasks that are not unlocked. Example: rewards a=20, b=15 and c=10 with b
     * unlocked give 30; subscribers see 15 with 30 struck through, and others see 30 and a premium
     * price of 15. A total of 25 halves to 12.
     */
    fun updateBuyAllPrice() {
        var total = 0
        for (reward in taskRewards) {
            val taskId = reward.first
            val diamondPrice = reward.second.toInt()
            val isUnlock = unlockTaskInfos.any { it.taskId == taskId }
            if (!isUnlock) {
                total += diamondPrice
            }
        }

        totalUnlockPrice = total
        if (total > 0) {
            val subscribePrice = total / 2
            tvSubscribePrice.text = subscribePrice.toString()
            tvSubscribeOriginalPrice.text = getString(R.string.diamond_original_price,
                    total)
            tvNonSubscribePrice.text = total.toString()
            tvNonSubscribePremiumPrice.text = subscribePrice.toString()
            clBuySubscribe.visibility = if (isSubscribed) View.VISIBLE else View.GONE
            clBuyNonSubscribe.visibility = if (isSubscribed) View.GONE else View.VISIBLE
        } else {
            clBuySubscribe.visibility = View.GONE
            clBuyNonSubscribe.visibility = View.GONE
        }
    }

    /**
     * The rewarded flag is captured by the callback. onRewarded stores the entry-ad record and the
     * watched count, and onAdClosed opens the task only if a reward arrived. Closing early just
     * reloads the ad. If no ad is loaded yet, a load starts and a timer waits for it.
     */
    fun showUnlockRewardAd(activity: Activity, task: PaintingTaskBrief) {
        var rewarded = false
        val mAnalyticsDelegate = object : MediationAdManager.AdCallback() {

            override fun onAdClosed() {
                showLoadingAd(false)
                RewardAdPlayer.reload(activity, "unlock")

                if (rewarded) {
                    openTask(task, true)
                }
            }

            override fun onRewarded(amount: Int, rewardType: String?) {
                rewarded = true
                recordEnterAdShown(task.id, false)
                AdUnlockConfig.recordAdWatched(getAdUnlockKey(task))
            }

            override fun onAdShown() {
                AnalyticsLogger.logRewardedAdShown("theme_pic")
            }
        }

        if (RewardAdLoader.isReady("unlock")) {
            // The callback is set before play, so the reward and close events reach this task's
            // handler.
            RewardAdLoader.setCallback(mAnalyticsDelegate)
            RewardAdPlayer.play()
            AnalyticsLogger.trackEvent("RewardVideo_SpecialCard_show")
        } else {
            RewardAdLoader.load(activity, "unlock", true, false)
            // The callback is set right after the load starts, so a delayed play from the timer
            // still reports to this handler.
            RewardAdLoader.setCallback(mAnalyticsDelegate)
            // Wait for the ad to load, polling ten times before giving up
            unlockCountDownTimer = object : CountDownTimer(adLoadTimeoutMs, adLoadTimeoutMs / 10) {
                override fun onTick(millisUntilFinished: Long) {
                    // Ticks while paused do nothing, so an ad never starts over another screen. A
                    // later tick can still play it after the user returns.
                    if (!isResumed) {
                        return
                    }
                    if (RewardAdLoader.isReady("unlock")) {
                        RewardAdPlayer.play()
                        AnalyticsLogger.trackEvent("RewardVideo_SpecialCard_show")
                        showLoadingAd(false)
                        cancel()
                    }
                }

                override fun onFinish() {
                    if (!isResumed) {
                        return
                    }
                    showLoadingAd(false)
                    // A last readiness check at the timeout. If the ad is still missing, the user
                    // gets a failure toast and the event is logged with type "Ad is not ready".
                    if (RewardAdLoader.isReady("unlock")) {
                        RewardAdPlayer.play()
                        AnalyticsLogger.trackEvent("RewardVideo_SpecialCard_show")
                    } else {
                        ToastCompat
                                .makeText(activity,
                                        R.string.toast_message_unlock_fail,
                                        Toast.LENGTH_SHORT)
                                .show()
                        val params = Bundle()
                        params.putString("type", "Ad is not ready")
                        AnalyticsLogger.logEvent(params, "ErrorMessage_onCreate")
                    }
                    cancel()
                }
            }
            unlockCountDownTimer?.start()
            showLoadingAd(true)
        }
    }

    /**
     * Same flow as showUnlockRewardAd but through RewardedAdController. It also logs each request
     * result, the show, the reward and whether the close came with or without a reward.
     */
    fun showUnlockAdmobRewardAd(activity: Activity, task: PaintingTaskBrief) {
        var rewarded = false
        val mAnalyticsDelegate = object : MediationAdManager.AdCallback() {
            override fun onAdClosed() {
                showLoadingAd(false)
                // The next unlock ad is reloaded on every close, rewarded or not.
                RewardedAdController.load(activity, "unlock",
                        PaintingTaskListFragment.REWARDED_AD_PLACEMENTS)
                if (rewarded) {
                    openTask(task, true)
                    val params = Bundle()
                    params.putString("adType", "admob")
                    AnalyticsLogger.logEvent(params, "RV_SpecialCard_Close_Rewarded")
                } else {
                    val params = Bundle()
                    params.putString("adType", "admob")
                    AnalyticsLogger.logEvent(params, "RV_SpecialCard_Close_No_Rewarded")
                }
            }

            override fun onAdLoadFailed(message: String?) {
                val params = Bundle()
                params.putString("result", "fail")
                params.putString("adType", "admob")
                AnalyticsLogger.logEvent(params, "RV_SpecialCard_Request")
            }

            override fun onAdLoaded(ad: Any?) {
                val params = Bundle()
                params.putString("result", "success")
                params.putString("adType", "admob")
                AnalyticsLogger.logEvent(params, "RV_SpecialCard_Request")
            }

            override fun onRewarded(amount: Int, rewardType: String?) {
                rewarded = true
                recordEnterAdShown(task.id, false)
                AdUnlockConfig.recordAdWatched(getAdUnlockKey(task))
                val params = Bundle()
                params.putString("adType", "admob")
                AnalyticsLogger.logEvent(params, "RV_SpecialCard_Finish")
            }

            override fun onAdShown() {
                val params = Bundle()
                params.putString("adType", "admob")
                AnalyticsLogger.logEvent(params, "RV_SpecialCard_Show")
                AnalyticsLogger.logRewardedAdShown("theme_pic")
            }
        }

        if (RewardedAdController.isReady(this, PaintingTaskListFragment.REWARDED_AD_PLACEMENTS)) {
            RewardedAdController.show(activity,
                    "unlock", UNLOCK_AD_LOCATIONS,
                    mAnalyticsDelegate)
            AnalyticsLogger.trackEvent("RewardVideo_SpecialCard_show")
        } else {
            // Besides the rewarded ad, it preloads a native ad unit while the user waits.
            RewardedAdController.load(activity, "unlock",
                    PaintingTaskListFragment.REWARDED_AD_PLACEMENTS)
            MediationAdManager.nativeAdLoader.preload(activity,
                    RewardedAdController.getAdUnitId("admob_native_ad_enter_detail_sepcial"), false)
            // Wait for the ad to load, polling ten times before giving up
            unlockCountDownTimer = object : CountDownTimer(adLoadTimeoutMs, adLoadTimeoutMs / 10) {
                override fun onTick(millisUntilFinished: Long) {
                    if (!isResumed) {
                        return
                    }
                    if (RewardedAdController.isReady(activity, PaintingTaskListFragment.REWARDED_AD_PLACEMENTS)) {
                        RewardedAdController.show(activity, "unlock", UNLOCK_AD_LOCATIONS, mAnalyticsDelegate)
                        AnalyticsLogger.trackEvent("RewardVideo_SpecialCard_show")
                        showLoadingAd(false)
                        cancel()
                    }
                }

                override fun onFinish() {
                    if (!isResumed)  {
                        return
                    }

                    showLoadingAd(false)
                    if (RewardedAdController.isReady(activity, PaintingTaskListFragment.REWARDED_AD_PLACEMENTS)) {
                        RewardedAdController.show(activity, "unlock", UNLOCK_AD_LOCATIONS, mAnalyticsDelegate)
                        AnalyticsLogger.trackEvent("RewardVideo_SpecialCard_show")
                    } else {
                        ToastCompat.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
                        val params = Bundle()
                        params.putString("type", "Ad is not ready")
                        AnalyticsLogger.logEvent(params, "ErrorMessage_onCreate")
                    }
                    cancel()
                }
            }
            unlockCountDownTimer?.start()
            showLoadingAd(true)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch is passed to DetectTouchUtils before normal dispatch. The return value is
        // the one from super, so touch handling stays as it would be without this call.
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the last ad-wait timer, so its tick and finish callbacks cannot play an ad or
        // show a toast for a destroyed activity.
        unlockCountDownTimer?.cancel()
    }

}
