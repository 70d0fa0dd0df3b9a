/*
 * Deletes cached painting files off the main thread and totals the space freed. invokeSuspend
 * first collects the ids of paintings whose state is Done, taking them from the repository or from
 * the local state list depending on feature flags. It then scans each painting directory under the
 * given folder: content.zip is deleted in every directory, the six preview and executed entries
 * only in done ones, and the app cache directory is always added. Each target is deleted through
 * SettingsActivity.deleteAndMeasure, and its size in KB is added to the shared IntHolder, which
 * ClearCacheMessageTask later reads to show a toast.
 */
package com.norsalix.art.activity;

import android.content.Context;

import com.ixvonix.lib.BriefPredicate;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.CollectionUtils;
import com.ixvonix.lib.Coroutines;
import com.ixvonix.lib.DebugInfo;
import com.ixvonix.lib.EmptyLists;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ExecuteStateRepository;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.IntHolder;
import com.ixvonix.lib.LocalExecuteStates;
import com.ixvonix.lib.MainDispatcherHolder;
import com.ixvonix.lib.Results;
import com.ixvonix.lib.ScopeFactory;
import com.ixvonix.lib.SuspendTask;
import com.ixvonix.lib.TaskContinuation;
import com.ixvonix.lib.TaskScope;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugInfo(c = "com.norsalix.art.activity.SettingsActivity$clearCache$1", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
public final class ClearCacheTask extends SuspendTask implements BriefPredicate {
    public final File file;
    public final SettingsActivity activity;
    public final IntHolder sizeHolder;
    
    public ClearCacheTask(File file, SettingsActivity activity, final IntHolder sizeHolder, final TaskContinuation completion) {
        super(2, completion);
        this.file = file;
        this.activity = activity;
        this.sizeHolder = sizeHolder;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a copy bound to the new continuation and runs it, reusing the captured folder,
        // activity and holder.
        return ((ClearCacheTask)this.create(p1, (TaskContinuation)p2)).invokeSuspend(EventTrackerHolder.INSTANCE);
    }

    @Override
    @NotNull
    public final TaskContinuation create(@Nullable Object value, @NotNull TaskContinuation completion) {
        return new ClearCacheTask(this.file, this.activity, this.sizeHolder, completion);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // A failed resume result is rethrown here, before any file is touched.
        Results.throwOnFailure(result);
        List<?> list;
        if (FeatureFlags.isGroupedLayout()) {
            final ArrayList<ExecuteState> doneStates = ExecuteStateRepository.getByStatus(ExecuteStatus.Done);
            // The id list is presized from the state list before the ids are copied in one by one.
            final ArrayList<Object> arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(doneStates, 10));
            list = arrayList;
            for (final ExecuteState executeState : doneStates) {
                arrayList.add(executeState.id);
            }
        }
        else if (FeatureFlags.usesLocalExecuteStates()) {
            final Iterable<?> states = LocalExecuteStates.getAll();
            final ArrayList<ExecuteState> doneStates = new ArrayList<>();
            for (final Object item : states) {
                // Here status is compared with the string "Done", while the grouped branch queries
                // the repository by ExecuteStatus.Done.
                if (Checks.areEqual(((ExecuteState) item).status, "Done")) {
                    doneStates.add((ExecuteState) item);
                }
            }
            final ArrayList<Object> arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(doneStates, 10));
            for (final ExecuteState executeState : doneStates) {
                arrayList.add(executeState.id);
            }
            list = arrayList;
        }
        else {
            // With neither flag set no painting counts as done, so only content.zip files and the
            // cache directory are cleared.
            list = EmptyLists.EMPTY;
        }
        final List<File> filesToDelete = new ArrayList<File>();
        final File file = this.file;
        final Context context = this.activity;
        final File[] listFiles = file.listFiles();
        // listFiles returns null when the folder is missing or unreadable; then the scan is
        // skipped and only the cache directory is cleared.
        if (listFiles != null) {
            for (final File paintingDir : listFiles) {
                if (paintingDir.isDirectory()) {
                    // A painting directory counts as done when its name equals one of the
                    // collected ids. This is worked out once per directory and reused for each
                    // child.
                    final boolean isDone = list.contains(paintingDir.getName());
                    final File[] children = paintingDir.listFiles();
                    if (children != null) {
                        for (final File child : children) {
                            if (isDone && (Checks.areEqual(child.getName(), "preview") || Checks.areEqual(child.getName(), "previewWithThumbnail") || Checks.areEqual(child.getName(), "previewTmp") || Checks.areEqual(child.getName(), "executed") || Checks.areEqual(child.getName(), "executed565") || Checks.areEqual(child.getName(), "executedTmp"))) {
                                filesToDelete.add(child);
                            }
                            // content.zip is removed whether or not the painting is done.
                            if (Checks.areEqual(child.getName(), "content.zip")) {
                                filesToDelete.add(child);
                            }
                        }
                    }
                }
            }
        }
        final File cacheDir = context.getCacheDir();
        Checks.notNull(cacheDir, "cacheDir");
        // The cache directory is added last, so it is measured after the painting files.
        filesToDelete.add(cacheDir);
        final IntHolder sizeHolder = this.sizeHolder;
        // Entries that no longer exist are skipped. Each target's byte count is divided by 1024 on
        // its own, so remainders are dropped per target: three targets of 1500 bytes add 1 + 1 + 1
        // = 3 KB, not 4.
        for (final File target : filesToDelete) {
            if (target.exists()) {
                sizeHolder.value += (int)(SettingsActivity.deleteAndMeasure(target) / 1024L);
            }
        }
        final TaskScope scope = ScopeFactory.create(Coroutines.newJob());
        // The toast needs the main thread, so a new scope launches ClearCacheMessageTask on the
        // main dispatcher. It gets the same IntHolder, and because the launch comes after the
        // loop, it sees the final total.
        Coroutines.launch(scope, MainDispatcherHolder.dispatcher, 0, new ClearCacheMessageTask(this.activity, this.sizeHolder, null), 2);
        return EventTrackerHolder.INSTANCE;
    }
}
