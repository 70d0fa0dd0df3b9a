package com.norsalix.art.activity

import android.os.Handler
import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.AdConfig
import com.ixvonix.lib.AdSpace
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.ColorSession
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.GroupIdAdapter
import com.ixvonix.lib.LoadingRunnable
import com.ixvonix.lib.PaintingRepository
import com.ixvonix.lib.PaintingViewModel
import com.norsalix.art.model.EventReport
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.ReportEventItem
import com.norsalix.art.model.TargetPageEnum
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.PaintingTaskView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaintingTaskActivity : BaseAdActivity() {
    lateinit var hintView: AppCompatImageView

    lateinit var taskView: PaintingTaskView
    lateinit var cardAwardView: ConstraintLayout
    lateinit var ivCardGift: AppCompatImageView
    lateinit var tvHintRewardCount: AppCompatTextView

    lateinit var coinImage: AppCompatImageView
    var coinsTextView: AppCompatTextView? = null

    var backImageView: AppCompatImageView? = null
    lateinit var iabView: AppCompatImageView

    lateinit var paintingViewModel: PaintingViewModel

    lateinit var rvGroupIdList: RecyclerView

    var canShowUnlockDialog = false
    lateinit var celebrationStub: ViewStub
    lateinit var from: String
    var paintingTask: PaintingTask? = null
    var isColorUnlocked = false
    var isLoading = false
    var finishRequested = false
    var activatedGroupId = 0
    var colorSession: ColorSession? = null
    val adSlotF = AdSpace()
    lateinit var groupIdAdapter: GroupIdAdapter
    val handler = Handler()
    val delayedLoadRunnable = LoadingRunnable()
    var bucketTipView: View? = null
    var bucketButton: View? = null
    var adShowing = false
    var dailyDate: String = ""


    fun finishTask(finalTask: PaintingTask, taskId: String) {
        val id = finalTask.id
        // An explicit "real_from" extra takes priority, and a null or blank value falls back to
        // the activity's own source.
        var realFrom = intent.getStringExtra("real_from")
        if (realFrom.isNullOrBlank()) {
            realFrom = from
        }
        val date = dailyDate
        // Any non-blank daily date marks this as a daily task, overriding every other source, so
        // it is recorded as "module_detail".
        if (date.isNotBlank()) {
            realFrom = "module_detail"
        }

        // Record today's finished task off the main thread
        CoroutineScope(Dispatchers.IO).launch {
            saveTaskRecord("prefTodayDoneTask", id, realFrom)
        }

            if (FeatureFlags.isTaskRecordEnabled()) {
                if (realFrom == "recommend") {
                    sendEventInBackground("prefRecommendTaskFinishRecord", id)
                } else if (realFrom == "module_detail") {
                    sendEventInBackground("prefDailyTaskFinishRecord", id)
                } else if (realFrom.startsWith("gallery", false)) {
                    var subject = intent.getStringExtra("extra_subject_key")
                    // Without an explicit subject, it is taken from the part after the first
                    // underscore, e.g. "gallery_animal" gives "animal". The contains check
                    // guarantees that part exists.
                    if (subject.isNullOrBlank() && realFrom.contains("_", false)) {
                        subject = realFrom.split("_")[1]
                    }
                    // Only the first configured task targeting the category page is considered,
                    // and its key must equal the subject for the category record to be sent.
                    val info = FirebaseRemoteConfigManager.getInstance().getTaskListConfigInfo()
                    val targetKey = info?.tasks?.let {
                        it.find { task -> task.targetPage == TargetPageEnum.TARGET_PAGE_CATEGORY.value }?.targetKey
                    }
                    if (targetKey != null && !targetKey.isBlank() && targetKey == subject) sendEventInBackground("prefCategoryTaskFinishRecord", id)
                }
                // This record is sent for every source whenever the flag is on, in addition to any
                // source-specific one.
                sendEventInBackground("prefAllTaskFinishRecord", id)
            }
        PaintingViewModel.saveTask(
            paintingViewModel, finalTask,
            colorSession, false,
            object : PaintingRepository.OnTaskSavedListener {
                override fun onTaskSaved(paintingCompleted: Boolean) {
                    adShowing = false
                    hideLoadingView(this@PaintingTaskActivity)
                    // If the ad slot can show but has nothing loaded yet, loading starts and
                    // navigation is retried after 2 s instead of leaving now.
                    if (adSlotF.isAvailable(false) && !adSlotF.isLoaded()) {
                        delayedLoadRunnable.run()
                        handler.postDelayed(
                            { startRetry(taskId) },
                            2000L
                        )
                    } else {
                        // Task type 0 is passed through as 0, and every other type is passed as 1.
                        if (getTaskType(taskId) == 0) {
                            startRecommendActivity(taskId, 0)
                        } else {
                            startRecommendActivity(taskId, 1)
                        }
                        finish()
                    }
                    val report: EventReport = Analytics.report
                    val item = report.events[taskId]
                    // Repeat finishes increment the existing counter, and the first finish for
                    // this task id adds a new entry.
                    if (item != null) {
                        item.finish = item.finish + 1
                    } else {
                        report.events[taskId] = ReportEventItem(0, 0, 0, 1, 0)
                    }

                }
            }, true
        )
        savePaintBucket()
    }


    fun updateGroupSelection() {
        val task = paintingTask ?: return
        val currentGroup = task.activatedGroup
        val groupCount = task.getGroupSectionCount(currentGroup)
        val finishedGroupCount = task.getGroupExecutedCount(currentGroup)
        // The selection is only reassigned when the activated group changed.
        if (groupIdAdapter.selectedGroupId != currentGroup) {
            groupIdAdapter.selectedGroupId = currentGroup
            groupIdAdapter.notifyDataSetChanged()
        }
        groupIdAdapter.run {
            sectionCount = groupCount
            executedCount = finishedGroupCount
        }
        groupIdAdapter.notifyDataSetChanged()
        val allGroups = task.groupList
        if (allGroups.isEmpty()) return
        val groupSection =  allGroups.find { it.groupId == currentGroup }
        val index = allGroups.indexOf(groupSection)
        // No scrolling happens when the activated group is not in the list.
        if (index == -1) return
        rvGroupIdList.smoothScrollToPosition(index)
    }

    fun updateGroupList() {
        val task = paintingTask ?: return
        val allGroups = task.groupList
        groupIdAdapter.submitList(allGroups)

        // 需要时加载广告：
        // 1. 组数小于3组
        // 2. 尚未载入广告
        if (AdConfig.preloadEnabled && allGroups.size < 3 && adSlotF.isAvailable(false) && !adSlotF.isLoaded()) {
            adSlotF.load(this, null)
        }
    }



}
