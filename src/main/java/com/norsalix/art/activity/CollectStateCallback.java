/*
 * Applies a lookup of collected task ids to one page of theme tasks, then shows that page in
 * ThemeDetailActivity. onSuccess sets each task's collect flag to 1 when its id is in the result
 * set and to 0 otherwise. onError leaves the flags as they are. Both paths hand the same PagedList
 * to the activity's adapter through setItems, post a runnable on the task list view and call
 * showTaskList. Neither path does anything once the activity is destroyed.
 */
package com.norsalix.art.activity;

import android.view.View;

import androidx.paging.PagedList;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.DelayedAdRetry;
import com.ixvonix.lib.ItemRefreshRunnable;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.ResultCallbacks;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class CollectStateCallback implements ResultCallbacks.Callback {
    public final ThemeDetailActivity theme;
    public final PagedList<PaintingTaskBrief> list;

    public CollectStateCallback(ThemeDetailActivity theme, PagedList<PaintingTaskBrief> list) {
        this.theme = theme;
        this.list = list;
    }

    @Override
    public final void onError(@NotNull Throwable error) {
        // A result can arrive after the page has closed, and its adapter and views would then
        // belong to a dead screen, so the callback stops here.
        if (theme.isDestroyed()) {
            return;
        }
        PaintingTaskListAdapter paintingAdapter = theme.paintingTaskAdapter;
        if (paintingAdapter == null) {
            Checks.throwUninitializedProperty("paintingTaskAdapter");
            throw null;
        }
        // A failed lookup still shows the page, and the list keeps whatever collect flags it
        // already had.
        paintingAdapter.setItems(list);
        ThemeDetailActivity activity = theme;
        View rv = activity.rvTaskList;
        if (rv == null) {
            Checks.throwUninitializedProperty("rvTaskList");
            throw null;
        }
        rv.post(new ItemRefreshRunnable(activity, 16));
        theme.showTaskList();
    }

    @Override
    public final void onSuccess(Object o) {
        Set result = (Set) o;
        Checks.checkNotNullParameter(result, "result");
        if (!theme.isDestroyed()) {
            // Every task is rewritten, so an id missing from the set clears an old flag. Example:
            // a result of {"a", "c"} over tasks a, b, c gives collect values 1, 0, 1.
            for (PaintingTaskBrief task : list) {
                if (result.contains(task.getId())) {
                    task.setCollect(1);
                    continue;
                }
                task.setCollect(0);
            }
            PaintingTaskListAdapter paintingAdapter = theme.paintingTaskAdapter;
            if (paintingAdapter == null) {
                Checks.throwUninitializedProperty("paintingTaskAdapter");
                throw null;
            }
            paintingAdapter.setItems(list);
            ThemeDetailActivity activity = theme;
            View refreshView = activity.rvTaskList;
            if (refreshView == null) {
                Checks.throwUninitializedProperty("rvTaskList");
                throw null;
            }
            refreshView.post(new DelayedAdRetry(activity, 20));
            theme.showTaskList();
        }
    }
}
