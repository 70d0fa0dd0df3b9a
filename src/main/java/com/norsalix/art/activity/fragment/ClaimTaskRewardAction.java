/*
 * Marks a task as completed when its reward is claimed. It updates the item and redraws its row,
 * then records the claim in the task ViewModel's execute-record list. A record is matched by task
 * id plus target page: a match is marked as unable to receive a reward and stamped with the
 * current date, and when there is no match a new record is appended. The whole list is then saved
 * to preferences under prefTaskExecuteRecord.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.DateHelper;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.NoArgFunction;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.PreferenceJson;
import com.ixvonix.lib.TaskListAdapter;
import com.ixvonix.lib.TaskViewModel;
import com.ixvonix.lib.UnitResult;
import com.ixvonix.lib.ViewModelHelper;
import com.norsalix.art.model.ItemTaskInfo;
import com.norsalix.art.model.TaskExecuteRecord;
import com.norsalix.art.model.TaskStatusEnum;

import java.util.List;

public final class ClaimTaskRewardAction extends LambdaBase implements NoArgFunction<UnitResult> {
    public final ItemTaskInfo taskInfo;
    public final TaskListAdapter adapter;
    public final int position;
    public final TaskListDialogFragment taskListDialog;

    @Override
    public final UnitResult invoke() {
        // The item changes before the row is redrawn, so notifyItemChanged rebinds the row with
        // the completed status.
        this.taskInfo.setStatus(TaskStatusEnum.TASK_STATUS_COMPLETED.getValue());
        this.adapter.notifyItemChanged(this.position);
        TaskViewModel viewModel = ViewModelHelper.get(TaskViewModel.class, this.taskListDialog);
        // If no TaskViewModel is found for the dialog, only the row changes and nothing is
        // recorded or saved.
        if (viewModel != null) {
            int taskId = this.taskInfo.getTaskId();
            String targetPage = this.taskInfo.getTargetPage();
            NullChecks.checkParameterNotNull(targetPage, "targetPage");
            List<TaskExecuteRecord> records = viewModel.taskExecuteRecord;
            if (records == null) {
                NullChecks.throwUninitialized("taskExecuteRecord");
            }

            TaskExecuteRecord matched = null;
            // Only the first record with both the same id and the same target page counts. For
            // task 7 on page "home", a record for task 7 on "shop" does not match, so a new record
            // is added.
            for (TaskExecuteRecord record : records) {
                if (record.getTaskId() == taskId && NullChecks.areEqual(record.getTargetPage(), targetPage)) {
                    matched = record;
                    break;
                }
            }

            if (matched != null) {
                matched.setCanReceiveReward(false);
                matched.setLastSignDate(DateHelper.currentDate());
            } else {
                List<TaskExecuteRecord> recordList = viewModel.taskExecuteRecord;
                if (recordList == null) {
                    NullChecks.throwUninitialized("taskExecuteRecord");
                }

                // A new record starts with canReceiveReward false and the current date, the same
                // state a matched record is put into.
                recordList.add(new TaskExecuteRecord(taskId, targetPage, false, DateHelper.currentDate()));
            }

            List<TaskExecuteRecord> savedRecords = viewModel.taskExecuteRecord;
            if (savedRecords == null) {
                NullChecks.throwUninitialized("taskExecuteRecord");
            }

            // The full list is written back, not just the changed record.
            PreferenceJson.putList(savedRecords, "prefTaskExecuteRecord");
        }

        return UnitResult.INSTANCE;
    }

    public ClaimTaskRewardAction(ItemTaskInfo taskInfo, TaskListAdapter adapter, int position, TaskListDialogFragment taskListDialog) {
        super(0);
        this.taskInfo = taskInfo;
        this.adapter = adapter;
        this.position = position;
        this.taskListDialog = taskListDialog;
    }
}
