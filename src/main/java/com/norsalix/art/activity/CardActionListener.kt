/*
 * Handles taps, swipes, hides and dismissals on picture cards in the recommendation list, and
 * routes each jigsaw tap to one of several unlock paths. A jigsaw tap checks, in order, a
 * forced-ad flag, completion, diamond price, the task-click ad switch and processing status. It
 * then picks a detail dialog, a diamond confirmation, a rewarded-ad prompt or a direct unlock
 * through the host activity. Shared state lives on the activity (model, view models, unlocked
 * tasks, ad objects, loading timer) and in a preference set of task ids already marked as having
 * shown an enter ad.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvonix.lib.ActionCompletable
import com.ixvonix.lib.ActivityTaskAction
import com.ixvonix.lib.AdFrequencyController
import com.ixvonix.lib.AdSwitch
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.CommonConfig
import com.ixvonix.lib.EventStats
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.MainSchedulers
import com.ixvonix.lib.ObserveOnCompletable
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.SchedulerProvider
import com.ixvonix.lib.ScreenUtils
import com.ixvonix.lib.TaskFinishedRunnable
import com.ixvonix.lib.TaskObserver
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.TaskUnlockManager
import com.ixvonix.lib.ToastUtils
import com.ixvonix.lib.UnlockCallback
import com.ixvonix.lib.UploadManager
import com.ixvonix.lib.WatchAdUnlockHelper
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.DiamondConfirmDialog
import com.norsalix.art.activity.fragment.PromotionStoreDialog
import com.norsalix.art.activity.fragment.TaskDetailFragment
import com.norsalix.art.activity.fragment.UnlockDialogState
import com.norsalix.art.activity.fragment.UnlockRewardDialog
import com.norsalix.art.ad.AdManager
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

class CardActionListener(private val activity: TaskFinishedWithRecommendListActivity) :
    PaintingTaskListAdapter.TaskActionListener {
    /**
     * Passed to unlockUgcTask; the alternate callback is used only where interstitials are enabled
     * and the task is not marked as having shown its enter ad.
     */
    val ugcUnlockCallback = DefaultUnlockCallback()
    val ugcAltUnlockCallback = AltUnlockCallback()

    init {
        CardCallback()
    }

    override fun onPreviewCaptured(
        windows: IntArray, brief: PaintingTaskBrief, leftW: Int,
        needCaptureColor: Boolean, windowSnapshot: Bitmap, isRect: Boolean
    ) {
    }

    /**
     * Opening is handed to a TaskObserver watching the task's LiveData with the activity as
     * lifecycle owner, so it reacts when the stored row is delivered and stops observing when the
     * activity is destroyed.
     */
    override fun onTaskClick(position: Int, brief: PaintingTaskBrief) {
        // lateinit model must be initialized
        activity.model
        // check task in db
        val taskLiveData = TaskRepository.getTaskLiveData(brief.id)
        taskLiveData.observe(activity, TaskObserver(taskLiveData, activity, brief, this, activity))

        Analytics.logEvent(Bundle().apply { putString("from", "recommend") }, "Image_onClick")
        Analytics.logEvent(Bundle().apply { putString("cardName", brief.id) }, "FinishedRecommendList_Image_onClick")
        Analytics.logEvent(Bundle().apply {
            putString("cardName", brief.id)
            putString("from", "recommend")
        }, "RecommendList_Image_onClick")
        Analytics.logEventDeveloper(brief.id)
        EventStats.click(3)
    }

    /**
     * The when takes the first matching case, so a Done task opens details even if it has a
     * diamond price. E.g. price 5, not in unlockedTasks, not Processing: if the diamond view model
     * reports enough for 5 the confirm dialog opens, otherwise a toast shows, plus the promotion
     * store when active.
     */
    override fun onJigsawClick(position: Int, brief: PaintingTaskBrief) {
        if (FeatureFlags.forceWatchAdUnlock()) {
            showWatchAdUnlockPrompt(brief)
            return
        }

        when {
            brief.executeStatus == ExecuteStatus.Done -> {
                showTaskDetail(brief.id)
            }
            brief.diamondPrice > 0 -> {
                // A task already bought with diamonds, or one already Processing, skips payment
                // and launches with force set.
                val unlock = activity.unlockedTasks.find { it.taskId == brief.id }
                if (unlock == null && brief.executeStatus != ExecuteStatus.Processing) {
                    // Not unlocked yet
                    val price = brief.diamondPrice
                    if (activity.diamondViewModel.hasEnoughDiamonds(price)) {
                        showDiamondConfirm(price, brief)
                    } else {
                        if (PromotionStoreDialog.isPurchasePromotionActive(activity)) {
                            PromotionStoreDialog.newPurchaseInstance("purchase")
                                .show(activity.supportFragmentManager, "promotion_store_dialog")
                        }
                        ToastUtils.makeText(activity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show()
                    }
                } else {
                    launchTask(brief, true)
                }
            }
            // Outside test mode markedEnterAd returns false, so this branch then depends only on
            // the task-click ad switch.
            AdSwitch.isTaskClickAd && !markedEnterAd(brief.id, false) -> {
                if (FeatureFlags.interstitialAdEnable() && activity.isInterstitialEnabled) {
                    if (markedEnterAd(brief.id, false)) {
                        if (brief.executeStatus != ExecuteStatus.Processing) {
                            if (brief.isUgc) {
                                unlockUgcTask(brief, ugcUnlockCallback)
                            } else {
                                showWatchAdUnlockPrompt(brief)
                            }
                        } else {
                            launchTask(brief, false)
                        }
                    } else {
                        if (brief.isUgc) {
                            unlockUgcTask(brief, ugcAltUnlockCallback)
                        } else {
                            handleWatchAdUnlock(brief)
                        }
                    }
                } else {
                    // With interstitials off, a non-Processing task goes to the unlock prompt and
                    // a Processing one to the frequency-capped rewarded-ad flow.
                    if (brief.executeStatus != ExecuteStatus.Processing) {
                        if (brief.isUgc) {
                            unlockUgcTask(brief, ugcUnlockCallback)
                        } else {
                            showWatchAdUnlockPrompt(brief)
                        }
                    } else {
                        handleWatchAdUnlock(brief)
                    }
                }
            }
            brief.executeStatus == ExecuteStatus.Processing -> {
                launchTask(brief, true)
            }
            brief.isUgc -> {
                unlockUgcTask(brief, ugcUnlockCallback)
            }
            else -> {
                showWatchAdUnlockPrompt(brief)
            }
        }

        // Not reached when the forced watch-ad path returns early at the top.
        Analytics.logEvent(Bundle().apply { putString("from", "recommend") }, "Image_onClick")
        Analytics.logEvent(Bundle().apply { putString("cardName", brief.id) }, "FinishedRecommendList_Image_onClick")
        Analytics.logEventDeveloper(brief.id)
        EventStats.click(3)
    }

    /**
     * Sizes the animation to 52dp and centers it 13dp right of and below the touch. E.g. if 52dp
     * is 104px and 13dp is 26px, a touch at (300,400) puts the view's corner at 300-52+26=274 and
     * 400-52+26=374.
     */
    override fun onSwipe(x: Float, y: Float) {
        val animationThreshold = ScreenUtils.dpToPx(52f).toInt()
        val pieceThreshold = ScreenUtils.dpToPx(13f).toInt()

        val collectView = activity.collectAnimation
        collectView.layoutParams = ConstraintLayout.LayoutParams(animationThreshold, animationThreshold)
        // align pivot to center
        val animateThreshold = (animationThreshold / 2).toFloat()
        collectView.x = x - animateThreshold + pieceThreshold
        collectView.y = y - animateThreshold + pieceThreshold
        collectView.visibility = View.VISIBLE
        // Resetting progress makes each swipe replay the animation from its start.
        collectView.progress = 0f
        collectView.playAnimation()

        // Handler() binds to the calling thread's looper, so the runnable (code 1) runs there half
        // a second later.
        Handler().postDelayed(TaskFinishedRunnable(activity, 1), 500L)
    }

    /**
     * Only under the randomVersion0 flag does dismissing open the task list; otherwise nothing
     * happens.
     */
    override fun onDismiss() {
        if (FeatureFlags.randomVersion0()) {
            val intent = PaintingTaskListActivity.IntentFactory.createTaskIntent(activity)
            safedkStartActivity(activity, intent)
        }
    }

    /**
     * With memory optimization on, cancels the unlock state kept for the activity's own task id; a
     * missing extra or a missing state does nothing.
     */
    override fun onHide() {
        if (PaintingApplication.OPTIMIZE_MEMORY) {
            val taskId = activity.intent.getStringExtra("extra_id")
            if (taskId != null) {
                // lateinit view model must be initialized
                activity.recommendTaskListViewModel
                val state = TaskUnlockManager.unlockStates[taskId]
                state?.cancel(true)
            }
        }
    }

    /**
     * Unlock state is refreshed on every call, but the model opens the task only when opened is
     * true.
     */
    override fun onTaskOpen(brief: PaintingTaskBrief, opened: Boolean) {
        // lateinit model must be initialized
        activity.model
        TaskUnlockManager.refresh()
        if (opened) {
            activity.model.openTask(brief.id)
        }
    }

    override fun onPreviewTransition(isPreview: Boolean, previewView: View?, listView: View?) {
    }

    override fun onUnlockTask(brief: PaintingTaskBrief) {
    }

    override fun onRefresh() {
    }

    override fun onNewTask() {
    }

    override fun onScrollEnd() {
    }

    /**
     * Placement name used for ad frequency capping; animated tasks have their own placement.
     */
    fun unlockPlacement(brief: PaintingTaskBrief): String {
        return if (brief.isAnimTask) "ad_unlock_anim" else "ad_special_card"
    }

    fun isInterstitialLoaded(): Boolean {
        return activity.unlockAd.isLoaded()
    }

    fun markTaskPending(taskId: String) {
        val model = activity.model
        TaskUnlockManager.markPending(model.repository, taskId)
    }

    /**
     * Returns whether AdManager showed the unlock_new ad; the callback carries the card, source
     * and position.
     */
    fun showUnlockAd(currentPosition: Int, brief: PaintingTaskBrief, from: String): Boolean {
        val adSpaces = UnlockDialogState.unlockAdSpaces
        val unlockCallback = UnlockAdCallback(activity, brief, from, currentPosition)
        return AdManager.showAd(activity, "unlock_new", adSpaces, unlockCallback)
    }

    /**
     * Skips the ad when task-click ads are off or the task is marked. With no ad ready it
     * preloads, shows loading and starts an AdUnlockTimer ticking every 7000/10 = 700 ms. With one
     * ready and shown, it records the frequency and marks the task.
     */
    fun unlockTaskWithAd(currentPosition: Int, brief: PaintingTaskBrief, from: String) {
        if (!AdSwitch.isTaskClickAd || markedEnterAd(brief.id, false)) {
            activity.unlockTask(currentPosition, brief, from)
            return
        }

        val taskId = brief.id
        val adSpaces = UnlockDialogState.unlockAdSpaces
        if (!AdManager.isAdReady(activity, adSpaces)) {
            AdManager.preload(activity, "unlock_new", adSpaces)
            val totalTimeMills = 7000L
            val countDownInterval = totalTimeMills / 10
            activity.adLoadTimer =
                AdUnlockTimer(activity, this, brief, from, currentPosition, taskId, countDownInterval).apply { start() }
            activity.showLoading(true)
        } else if (showUnlockAd(currentPosition, brief, from)) {
            AdFrequencyController.recordShown("ad_new_card")
            markEnterAdShown(taskId, false)
            activity.hasShownUnlockAd = true
        }
    }

    /**
     * Writes only in test mode or when force is true: adds the id to the stored set, saves it and
     * triggers an upload of shared preferences.
     */
    fun markEnterAdShown(taskId: String, force: Boolean) {
        if (CommonConfig.isInTestMode || force) {
            val taskIdSet = PreferenceHelper.getStringSet(activity, "prefTaskIdSetShownEnterAd")
            taskIdSet.add(taskId)
            PreferenceHelper.putStringSet(activity, "prefTaskIdSetShownEnterAd", taskIdSet)
            UploadManager.upload(activity, "type_shared_preference")
        }
    }

    /**
     * Outside test mode and without force this returns false, so callers passing force=false treat
     * every task as not yet shown.
     */
    fun markedEnterAd(taskId: String, force: Boolean): Boolean {
        return if (CommonConfig.isInTestMode || force) {
            PreferenceHelper.getStringSet(activity, "prefTaskIdSetShownEnterAd").contains(taskId)
        } else
            false
    }

    fun showDiamondConfirm(price: Int, brief: PaintingTaskBrief) {
        with(activity) {
            val diamondFragment = DiamondConfirmDialog.Factory.create(price)
            // Inside with(activity) the bare this is the activity, which is passed twice, so the
            // qualified this@CardActionListener is needed to pass the listener itself.
            diamondFragment.callback = UgcCardCallback(
                this,
                price,
                this@CardActionListener,
                brief,
                this)
            diamondFragment.show(this.supportFragmentManager, "diamond_confirm")
        }
    }

    fun showRewardedAd(brief: PaintingTaskBrief, isDownload: Boolean) {
        // isDownload picks the download ad, otherwise the unlock ad; the callback gets the same ad
        // object that is shown.
        val adSpace = if (isDownload)
            activity.downloadAd else activity.unlockAd
        activity.showLoading(true)
        adSpace.show(activity, DownloadUnlockCallback(adSpace, activity, activity, this, brief))
    }

    /** Offers the rewarded ad that unlocks the picture; watching it opens the picture. */
    fun showWatchAdUnlockPrompt(brief: PaintingTaskBrief) {
        val fragmentManager = activity.supportFragmentManager
        WatchAdUnlockHelper.show(this, brief, activity, fragmentManager)
    }

    fun launchTask(brief: PaintingTaskBrief, force: Boolean) {
        // Unlocks directly at position 0 unless interstitials are enabled, force is set and the
        // task is not Processing. That remaining case goes to the prompt.
        if (!FeatureFlags.interstitialAdEnable() || !activity.isInterstitialEnabled
                || !force || brief.executeStatus == ExecuteStatus.Processing) {
            // E.g. the Processing branch of onJigsawClick passes force=true, but the Processing
            // status still sends it here.
            activity.unlockTask(0, brief, activity.fromPage)
        } else {
            showWatchAdUnlockPrompt(brief)
        }
    }

    /**
     * Taps on tasks the activity lists as processing are ignored; the dialog is not cancelable, so
     * back presses and outside taps do not dismiss it.
     */
    fun showTaskDetail(taskId: String) {
        if (activity.processingTaskIds.contains(taskId)) {
            LogUtils.debug("Task ", taskId, " is in processing.", "TaskFinishedWithRecommendListActivity")
            return
        }

        val detailDialog = TaskDetailFragment.Factory.newInstance(taskId, null)
        detailDialog.isCancelable = false
        detailDialog.show(activity.supportFragmentManager, "task_detail_dialog")
    }

    fun unlockUgcTask(brief: PaintingTaskBrief, callback: UnlockCallback): Nothing {
        val fragmentManager = activity.supportFragmentManager
        throw RuntimeException("Should not be here")
    }

    /**
     * Falls back to a forced launch when the placement's frequency cap refuses. In both ad
     * branches the task is marked pending before any ad is shown. The direct rewarded ad is used
     * only when the unlock dialog is disabled, an interstitial is loaded and no ad ticket is held;
     * otherwise the dialog's WatchAdCallback takes over.
     */
    fun handleWatchAdUnlock(brief: PaintingTaskBrief) {
        if (!AdFrequencyController.canShow(activity, unlockPlacement(brief), true)) {
            launchTask(brief, true)
            return
        }

        if (!UnlockRewardDialog.Factory.isUnlockImageDialogEnabled(activity) &&
                isInterstitialLoaded() && !activity.adTicketViewModel.hasAdTicket()) {
            markTaskPending(brief.id)
            showRewardedAd(brief, false)
            return
        }

        markTaskPending(brief.id)
        val fragmentManager = activity.supportFragmentManager
        val dialog = UnlockRewardDialog.Factory.newInstance("unlock_pics")
        dialog.callback = WatchAdCallback(this, brief, activity, activity, fragmentManager)
        dialog.show(fragmentManager, "watch_ad_to_unlock")
    }

    companion object {
        @JvmStatic
        fun updateTaskInBackground(listener: CardActionListener, brief: PaintingTaskBrief) {
            val activity = listener.activity
            val completable = ActionCompletable(ActivityTaskAction(11, activity, brief))
                .subscribeOn(SchedulerProvider.io)
            val scheduler = MainSchedulers.main()
            ObserveOnCompletable(completable, scheduler).subscribe(TaskUnlockObserver(listener.activity, brief))
        }

        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }
}
