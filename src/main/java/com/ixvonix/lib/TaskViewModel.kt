package com.ixvonix.lib

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.ClaimTaskRewardAction
import com.norsalix.art.activity.fragment.SignRewardAction
import com.norsalix.art.activity.fragment.TaskListDialogFragment
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.ItemTaskInfo
import com.norsalix.art.model.SignStatusEnum
import com.norsalix.art.model.TargetPageEnum
import com.norsalix.art.model.TaskExecuteRecord
import com.norsalix.art.model.TaskStatusEnum
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * The daily task dialog's data: the sign-in days and the task list, with what the user already
 * did saved in preferences (prefTaskSignRecord, prefTaskExecuteRecord).
 */
class TaskViewModel(application: Application) : AndroidViewModel(application) {

    /** How far the daily sign-in has got: days signed so far and the last day ("yyyy-MM-dd"). */
    class SignRecord(var signedCount: Int = 0, var lastSignDate: String = "")

    /** The sign-in days as configured remotely; the dialog fills it in. */
    val signConfigList: LiveData<List<ItemSignInfo>?> = MutableLiveData()
    val signList: LiveData<List<ItemSignInfo>?> get() = signConfigList

    /** Background art per sign-in day; the last day of the week has its own. */
    val signIvBgResIdMap: Map<Int, Int> =
        (1..6).associateWith<Int, Int> { R.drawable.bg_sign_day } + (7 to R.drawable.bg_sign_day_last)

    /** Turns false when the dialog should close. */
    val dialogVisible = MutableLiveData(true)
    val taskList = MutableLiveData<List<ItemTaskInfo>>()

    /** Saved task records; loaded by loadTaskList. */
    @JvmField
    var taskExecuteRecord: MutableList<TaskExecuteRecord>? = null

    fun getSignRecord(): SignRecord = readSignRecord()

    /** Loads the remote task list and marks each task from its saved record. */
    fun loadTaskList() {
        val records = readExecuteRecords()
        taskExecuteRecord = records
        val tasks = FirebaseRemoteConfigManager.getInstance().getTaskListConfig()?.tasks.orEmpty()
        tasks.forEach { task ->
            val record = records.firstOrNull { it.taskId == task.taskId && it.targetPage == task.targetPage }
            task.status = when {
                record == null -> TaskStatusEnum.TASK_STATUS_DEFAULT.value
                record.canReceiveReward -> TaskStatusEnum.TASK_STATUS_WAIT_RECEIVE.value
                // A reward claimed on an earlier day leaves the task to be done again today.
                record.lastSignDate == DateHelper.currentDate() -> TaskStatusEnum.TASK_STATUS_COMPLETED.value
                else -> TaskStatusEnum.TASK_STATUS_DEFAULT.value
            }
        }
        taskList.value = tasks
    }

    /** A tap on a sign-in day: only the day that can be signed opens its reward. */
    fun signIn(fragment: TaskListDialogFragment, position: Int) {
        val info = signList.value?.getOrNull(position) ?: return
        Analytics.logEvent(Bundle().apply { putString("date", "Day" + info.dayIndex) }, "TaskList_CheckIn_onClick")
        if (info.status == SignStatusEnum.SIGN_STATUS_ENABLED.value) {
            val adapter = fragment.view?.findViewById<RecyclerView>(R.id.rv_sign)?.adapter as? SignAdapter
            TaskListDialogFragment.showRewardDialog(fragment, info.hintCount, info.adCount) {
                SignRewardAction(info, adapter, position, fragment).invoke()
            }
        }
    }

    /** A tap on a task's button: go and do it, or claim its reward. */
    fun operateTask(fragment: TaskListDialogFragment, position: Int) {
        val info = taskList.value?.getOrNull(position) ?: return
        val context = fragment.requireActivity()
        when (info.status) {
            TaskStatusEnum.TASK_STATUS_DEFAULT.value -> {
                val intent = if (info.targetPage == TargetPageEnum.TARGET_PAGE_DAILY.value) {
                    PaintingTaskListActivity.IntentFactory.createTaskIntent(context)
                } else {
                    PaintingTaskListActivity.IntentFactory.createSubpageIntent(context)
                }
                fragment.startActivity(intent)
                Analytics.logEvent(Bundle().apply { putInt("taskID", info.taskId) }, "TaskList_GoButton_onClick")
                dialogVisible.value = false
            }
            TaskStatusEnum.TASK_STATUS_WAIT_RECEIVE.value -> {
                val adapter = fragment.view?.findViewById<RecyclerView>(R.id.rv_task)?.adapter as? TaskListAdapter ?: return
                val rewards = info.rewards
                TaskListDialogFragment.showRewardDialog(fragment, rewards?.hint ?: 0, rewards?.adcard ?: 0) {
                    ClaimTaskRewardAction(info, adapter, position, fragment).invoke()
                }
                Analytics.logEvent(Bundle().apply { putInt("taskID", info.taskId) }, "TaskList_ReceiveButton_onClick")
            }
        }
    }

    companion object {
        private const val SIGN_RECORD_KEY = "prefTaskSignRecord"
        private const val EXECUTE_RECORD_KEY = "prefTaskExecuteRecord"

        private fun readExecuteRecords(): MutableList<TaskExecuteRecord> =
            PreferenceJson.getList(EXECUTE_RECORD_KEY, object : TypeToken<List<TaskExecuteRecord>>() {}.type)

        /**
         * A picture finished from a task's page (the painting screen adds it to that page's finish
         * record) makes the tasks of that page claimable, unless their reward was claimed today.
         */
        @JvmStatic
        fun recordTaskDone(finishRecordKey: String) {
            val page = when (finishRecordKey) {
                "prefDailyTaskFinishRecord" -> TargetPageEnum.TARGET_PAGE_DAILY.value
                "prefCategoryTaskFinishRecord" -> TargetPageEnum.TARGET_PAGE_CATEGORY.value
                "prefRecommendTaskFinishRecord" -> TargetPageEnum.TARGET_PAGE_RECOMMEND.value
                else -> return
            }
            val records = readExecuteRecords()
            val today = DateHelper.currentDate()
            FirebaseRemoteConfigManager.getInstance().getTaskListConfig()?.tasks.orEmpty()
                .filter { it.targetPage == page }
                .forEach { task ->
                    val record = records.firstOrNull { it.taskId == task.taskId && it.targetPage == page }
                    if (record == null) {
                        records.add(TaskExecuteRecord(task.taskId, page, true, today))
                    } else if (!record.canReceiveReward && record.lastSignDate != today) {
                        record.canReceiveReward = true
                        record.lastSignDate = today
                    }
                }
            PreferenceJson.putList(records, EXECUTE_RECORD_KEY)
        }

        private fun readSignRecord(): SignRecord {
            val json = PreferenceStore.getPreferences().getString(SIGN_RECORD_KEY, null) ?: return SignRecord()
            return runCatching { Gson().fromJson(json, SignRecord::class.java) }.getOrNull() ?: SignRecord()
        }

        /** Saves today's sign-in, at most once a day. */
        @JvmStatic
        fun recordSignIn() {
            val record = readSignRecord()
            val today = DateHelper.currentDate()
            if (record.lastSignDate == today) {
                return
            }
            record.signedCount += 1
            record.lastSignDate = today
            PreferenceStore.getPreferences().edit().putString(SIGN_RECORD_KEY, Gson().toJson(record)).apply()
        }
    }
}
