/*
 * Coroutine block that counts locally stored pictures by status and logs both counts. create and
 * invoke each wrap the given continuation in a new instance. invoke then calls invokeSuspend at
 * once, which never suspends and returns EventTrackerHolder.INSTANCE as its result.
 */
package com.ixvonix.lib;

import android.util.Log;

import com.norsalix.art.model.ExecuteStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Background step of the developer screen: logs how many pictures this device has in progress
 * and finished, read from the local database.
 */
public final class DevTaskBlock extends SuspendLambdaBase implements BriefPredicate {
    public DevTaskBlock(@Nullable final CoroutineContinuation<?> completion) {
        super(2, completion);
    }

    @NotNull
    @Override
    public CoroutineContinuation create(@Nullable final Object value, @NotNull final CoroutineContinuation completion) {
        return new DevTaskBlock(completion);
    }

    @Override
    public Object invoke(final Object scope, final Object continuation) {
        // The scope argument is unused, and a fresh instance runs rather than this one.
        return new DevTaskBlock((CoroutineContinuation<?>) continuation).invokeSuspend(EventTrackerHolder.INSTANCE);
    }

    @Nullable
    @Override
    public Object invokeSuspend(@NotNull final Object result) {
        ResultUtils.throwOnFailure(result);
        // Each count is the size of the list the repository returns for that status.
        int processing = ExecuteStateRepository.getByStatus(ExecuteStatus.Processing).size();
        int done = ExecuteStateRepository.getByStatus(ExecuteStatus.Done).size();
        Log.d("DeveloperActivity", "pictures in progress: " + processing + ", finished: " + done);
        return EventTrackerHolder.INSTANCE;
    }
}
