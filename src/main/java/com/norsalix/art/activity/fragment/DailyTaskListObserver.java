/*
 * Handles each resource emitted by the badge view model's daily task list. On success with data,
 * it installs a fresh grid, shows a success toast once the pending badge key reads as unlocked,
 * and submits the paged list to the adapter. When the fragment's arguments ask to open today's
 * task, it scrolls to that task or unlocks and opens it, then clears the request so later
 * emissions don't repeat it. Any other status changes nothing, including the refresh spinner.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.DailyBadgeListAdapter;
import com.ixvonix.lib.DailyTaskViewModel;
import com.ixvonix.lib.DeviceUtils;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.OneArgFunction;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.Status;
import com.ixvonix.lib.DailySpanSizeLookup;
import com.ixvonix.lib.ScrollToPositionRunnable;
import com.ixvonix.lib.ToastCompat;
import com.ixvonix.lib.UnitValue;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DailyTaskListObserver extends LambdaBase implements OneArgFunction {
    private final FragmentActivity activity;
    private final DailyBadgeFragment fragment;

    DailyTaskListObserver(FragmentActivity activity, DailyBadgeFragment fragment) {
        super(1);
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(@Nullable Object resourcePaint) {
        Resource resource = (Resource) resourcePaint;
        if (resource.status == Status.SUCCESS && resource.data != null) {
            PagedList data = (PagedList) resource.data;
            // Four columns on tablets and two on phones, matching the grid set up in
            // onViewCreated.
            GridLayoutManager layoutManager = new GridLayoutManager(this.fragment.getContext(), DeviceUtils.isTablet(this.fragment.getContext()) ? 4 : 2);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            // startTaskActivity sets pendingBadgeKey; resetting it to empty after the toast means
            // the toast appears only once per opened badge.
            boolean isNewUnlockedBadge = this.fragment.pendingBadgeKey.length() > 0;
            if (isNewUnlockedBadge && this.fragment.getBadgeViewModel().isBadgeUnlocked(this.fragment.pendingBadgeKey)) {
                String successTips = this.activity.getResources().getString(com.paint.by.numbers.coloring.book.theme.joker.R.string.unlock_badge_success_tips);
                ToastCompat.Maker.make(this.activity, successTips, 1, 0).show();
                this.fragment.pendingBadgeKey = "";
            }

            layoutManager.setSpanSizeLookup(new DailySpanSizeLookup(this.fragment));
            this.fragment.binding.taskRecyclerView.setLayoutManager(layoutManager);
            PaintingTaskListAdapter adapterRef = this.fragment.adapter;
            if (adapterRef != null) {
                adapterRef.submitTasks(data);
            }

            // A missing arguments bundle counts as no request to open today's task.
            BaseBundle arguments = this.fragment.getArguments();
            boolean isShouldOpenTodayTask = false;
            if (arguments != null) {
                isShouldOpenTodayTask = arguments.getBoolean("open_today_task", false);
            }

            // An empty snapshot skips this block, so the request flag stays set until a non-empty
            // list arrives.
            if (isShouldOpenTodayTask && !data.snapshot().isEmpty()) {
                DailyTaskViewModel dailyTaskViewModel = (DailyTaskViewModel) this.fragment.dailyTaskViewModel.getValue();
                List currentTaskList = data.snapshot();
                PaintingTaskBrief task = DailyTaskViewModel.findTodayTask(currentTaskList);
                if (task.isDailyBadgeTask()) {
                    // indexOf gives -1 for a task not in the list, and the bound check also
                    // rejects positions the adapter does not hold, such as index 12 when there are
                    // 10 items; then no scroll is posted.
                    int wantPos = data.indexOf(task);
                    PaintingTaskListAdapter listAdapter = this.fragment.adapter;
                    int itemCount = listAdapter != null ? listAdapter.getItemCount() : 0;
                    if (wantPos >= 0 && wantPos < itemCount) {
                        this.fragment.binding.taskRecyclerView.post(new ScrollToPositionRunnable(this.fragment, wantPos, 3));
                    }
                } else if (Checks.areEqual(DailyTaskFragment.enterFrom, "push")) {
                    if (!task.isUnlockDailyBadge()) {
                        LiveData pumpkinCountLiveData = this.fragment.getPumpkinRewardViewModel().pumpkinCount;
                        Number pumpkinNum = (Long) pumpkinCountLiveData.getValue();
                        if (pumpkinNum == null) {
                            pumpkinNum = 0L;
                        }

                        long pumpkinCount = pumpkinNum.longValue();
                        if (pumpkinCount >= 300L) {
                            this.fragment.getPumpkinRewardViewModel().unlockDailyTask(this.activity, task.getId());
                            this.fragment.getPumpkinRewardViewModel().spendPumpkins(this.activity);
                            DailyBadgeListAdapter badgeAdapter = this.fragment.adapter;
                            if (badgeAdapter != null) {
                                Context context = badgeAdapter.context;
                                // Reloading the unlocked id set lets the adapter show the unlock
                                // just made.
                                badgeAdapter.unlockedTaskIds = PreferenceHelper.getStringSet(context, "prefHalloweenDailyUnlockTaskIdSet");
                            }

                            DailyBadgeFragment.onTaskTapped(this.fragment, task);
                        } else {
                            DailyBadgeFragment.showPumpkinLowDialog(this.fragment, this.activity);
                        }
                    } else {
                        DailyBadgeFragment.onTaskTapped(this.fragment, task);
                    }
                } else {
                    DailyBadgeFragment.onTaskTapped(this.fragment, task);
                }

                // Removing the key after handling stops a later emission or refresh from opening
                // the task again.
                Bundle openArguments = this.fragment.getArguments();
                if (openArguments != null) {
                    openArguments.remove("open_today_task");
                }
            }

            // The swipe-refresh spinner is stopped only on a successful result with data.
            this.fragment.binding.refreshLayout.setRefreshing(false);
        }
        return UnitValue.INSTANCE;
    }
}
