/*
 * Applies a collected-ids result to the daily task list. On success, each brief whose id is in the
 * returned set gets collect flag 1 and every other brief gets 0. The list is then handed to the
 * activity's adapter and the view state is refreshed. On error only the view state is refreshed,
 * and the flags stay as they were.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.CollectQuery;
import com.ixvonix.lib.DailyTaskAdapter;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class CollectStatusCallback implements CollectQuery.Callback {

    public final List<PaintingTaskBrief> tasks;
    public final DailyDetailActivity activity;

    public CollectStatusCallback(List<PaintingTaskBrief> list, DailyDetailActivity dailyDetailActivity) {
        this.tasks = list;
        this.activity = dailyDetailActivity;
    }

    @Override
    public final void onError(@NotNull Throwable th) {
        this.activity.updateListState();
    }

    @Override
    public final void onSuccess(Object obj) {
        Set set = (Set) obj;
        Checks.requireParameter(set, "result");
        // Example: tasks a, b and c with result {b} end as a=0, b=1 and c=0.
        for (PaintingTaskBrief paintingTaskBrief : this.tasks) {
            if (set.contains(paintingTaskBrief.getId())) {
                paintingTaskBrief.setCollect(1);
            } else {
                paintingTaskBrief.setCollect(0);
            }
        }
        DailyTaskAdapter adapter = this.activity.paintingTaskAdapter;
        if (adapter != null) {
            adapter.setTasks(this.tasks);
            this.activity.updateListState();
            return;
        }
        Checks.throwUninitialized("paintingTaskAdapter");
        throw null;
    }
}
