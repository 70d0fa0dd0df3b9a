package com.ixvonix.lib;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body run when a lucky flop card has been turned: the card stays flipped today and
 * one flip is used. It does not suspend.
 */
public final class SaveRewardTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final DiscoverViewModel viewModel;
    private final String taskId;

    public SaveRewardTask(DiscoverViewModel viewModel, String taskId, @Nullable Continuation<?> completion) {
        this.viewModel = viewModel;
        this.taskId = taskId;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.onCardFlipped(taskId);
        return Unit.INSTANCE;
    }
}
