/*
 * Coroutine body that clears all tasks through the app database's task DAO while holding the
 * DatabaseLock monitor. It then completes with EventTrackerHolder.instance as its result. invoke
 * builds a fresh instance from the continuation and calls invokeSuspend directly, so the clear
 * runs synchronously on the calling thread without ever suspending.
 */
package com.ixvonix.lib;

import com.norsalix.art.database.AppDatabase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@CoroutineDebugInfo(c = "com.norsalix.art.activity.DeveloperActivity$initViews$10$1", f = "DeveloperActivity.kt", l = {}, m = "invokeSuspend")
public final class DatabaseClearCoroutine extends SuspendLambdaBase implements BriefPredicate {
    public DatabaseClearCoroutine(CoroutineContinuation<? super DatabaseClearCoroutine> continuation) {
        // The arity of 2 matches invoke's two arguments, scope and continuation.
        super(2, (CoroutineContinuation) continuation);
    }

    @Override
    @NotNull
    public final CoroutineContinuation create(@Nullable Object value, @NotNull CoroutineContinuation continuation) {
        return new DatabaseClearCoroutine(continuation);
    }

    @Override // com.ixvonix.lib.BriefPredicate
    public final Object invoke(Object scope, Object continuation) {
        return new DatabaseClearCoroutine((CoroutineContinuation) continuation).invokeSuspend(EventTrackerHolder.instance);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        // Serializes clearAll with any other block synchronized on DatabaseLock.lock.
        synchronized (DatabaseLock.lock) {
            ((TaskDao) AppDatabase.Companion.getInstance().taskDao()).clearAll();
        }
        return EventTrackerHolder.instance;
    }
}
