/*
 * Pushes a loaded page of theme tasks into ThemeDetailActivity's adapter through submitList, then
 * switches the page to the list. onSuccess first sets each task's collect flag from the returned
 * set of collected ids: 1 when present, 0 otherwise. onError submits the list with its flags
 * untouched. When the adapter highlights the last opened task and the page's first item matches
 * pendingTaskId, the id is cleared and a selection runnable is posted to the main thread 20 ms
 * later. Neither path does anything once the activity is destroyed.
 */
package com.norsalix.art.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.paging.PagedList;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.ItemSelectRunnable;
import com.ixvonix.lib.ListUtils;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.ResultCallbacks;
import com.ixvonix.lib.TaskSelectRunnable;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class UnlockedTasksCallback implements ResultCallbacks.Callback {
    public final ThemeDetailActivity theme;
    public final PagedList<PaintingTaskBrief> list;

    public UnlockedTasksCallback(ThemeDetailActivity theme, PagedList<PaintingTaskBrief> list) {
        this.theme = theme;
        this.list = list;
    }

    @Override
    public final void onError(@NotNull Throwable error) {
        if (theme.isDestroyed()) {
            return;
        }
        PaintingTaskListAdapter adapter = theme.paintingTaskAdapter;
        if (adapter == null) {
            Checks.throwUninitializedProperty("paintingTaskAdapter");
            throw null;
        }
        adapter.submitList(list);
        PaintingTaskListAdapter adapter2 = theme.paintingTaskAdapter;
        if (adapter2 == null) {
            Checks.throwUninitializedProperty("paintingTaskAdapter");
            throw null;
        }
        if (adapter2.highlightLastOpened) {
            PaintingTaskBrief brief = ListUtils.firstOrNull(list);
            // Clearing pendingTaskId makes the match happen once. Example: pendingTaskId "t7" and
            // a first item "t7" post the runnable, and later pages compare against null. With an
            // empty page and pendingTaskId already null, both sides are null, so the runnable is
            // still posted.
            if (Checks.areEqual(brief != null ? brief.getId() : null, theme.pendingTaskId)) {
                theme.pendingTaskId = null;
                Handler handler = new Handler(Looper.getMainLooper());
                ThemeDetailActivity activity = theme;
                handler.postDelayed(new TaskSelectRunnable(activity, 11), 20L);
            }
        }
        theme.showTaskList();
    }

    @Override
    public final void onSuccess(Object o) {
        Set result = (Set) o;
        Checks.checkNotNullParameter(result, "result");
        if (!theme.isDestroyed()) {
            // Example: a result of {"t1"} over tasks t1 and t2 gives collect values 1 and 0. Every
            // task is rewritten, so old flags are cleared.
            for (PaintingTaskBrief task : list) {
                if (result.contains(task.getId())) {
                    task.setCollect(1);
                    continue;
                }
                task.setCollect(0);
            }
            PaintingTaskListAdapter adapter = theme.paintingTaskAdapter;
            if (adapter == null) {
                Checks.throwUninitializedProperty("paintingTaskAdapter");
                throw null;
            }
            adapter.submitList(list);
            PaintingTaskListAdapter adapter2 = theme.paintingTaskAdapter;
            if (adapter2 == null) {
                Checks.throwUninitializedProperty("paintingTaskAdapter");
                throw null;
            }
            if (adapter2.shouldHighlightLastOpened()) {
                PaintingTaskBrief brief = ListUtils.firstOrNull(list);
                if (Checks.areEqual(brief != null ? brief.getId() : null, theme.pendingTaskId)) {
                    theme.pendingTaskId = null;
                    Handler handler = new Handler(Looper.getMainLooper());
                    ThemeDetailActivity activity = theme;
                    handler.postDelayed(new ItemSelectRunnable(activity, 12), 20L);
                }
            }
            theme.showTaskList();
        }
    }
}
