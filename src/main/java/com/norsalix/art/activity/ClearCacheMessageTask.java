/*
 * Shows the toast that reports how much cache was freed. It runs on the main dispatcher after
 * ClearCacheTask has finished deleting. invokeSuspend reads the kilobyte total from the IntHolder
 * it shares with ClearCacheTask, formats it into the settings_clear_cache_message string and shows
 * it through ToastHelper. invoke and create rebuild the task around a new continuation before
 * running it.
 */
package com.norsalix.art.activity;

import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvonix.lib.BriefPredicate;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.DebugInfo;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.IntHolder;
import com.ixvonix.lib.Results;
import com.ixvonix.lib.SuspendTask;
import com.ixvonix.lib.TaskContinuation;
import com.ixvonix.lib.ToastHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugInfo(c = "com.norsalix.art.activity.SettingsActivity$clearCache$1$3", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
public final class ClearCacheMessageTask extends SuspendTask implements BriefPredicate {
    public final SettingsActivity activity;
    public final IntHolder sizeHolder;
    
    public ClearCacheMessageTask(final SettingsActivity settingsActivity, final IntHolder sizeHolder, final TaskContinuation completion) {
        super(2, completion);
        this.activity = settingsActivity;
        this.sizeHolder = sizeHolder;
    }

    // Builds a fresh copy bound to the given continuation and runs it at once, so the activity and
    // holder are reused while each run has its own continuation.
    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SuspendTask)this.create(scope, (TaskContinuation)completion)).invokeSuspend(EventTrackerHolder.INSTANCE);
    }

    @Override
    @NotNull
    public final TaskContinuation create(@Nullable Object value, @NotNull TaskContinuation completion) {
        return new ClearCacheMessageTask(this.activity, this.sizeHolder, completion);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // A failure result passed in is rethrown here, before the holder is read or any toast is
        // built.
        Results.throwOnFailure(result);
        AppCompatActivity host = this.activity;
        Resources resources = host.getResources();
        Object[] formatArgs = new Object[1];
        // The holder is read when the task runs, after ClearCacheTask has added every target, so
        // the total is final; for 2048 KB freed, the string gets 2048 as its only format argument.
        int clearSize = this.sizeHolder.value;
        formatArgs[0] = new Integer(clearSize);
        String message = resources.getString(com.paint.by.numbers.coloring.book.theme.joker.R.string.settings_clear_cache_message, formatArgs);
        Checks.notNull(message, "resources.getString(R.st\u2026cache_message, clearSize)");
        ToastHelper.INSTANCE.makeText(host, message, 0, 0).show();
        return EventTrackerHolder.INSTANCE;
    }
}
