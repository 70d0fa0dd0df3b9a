package com.ixvonix.lib;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that starts the exhibition load of the discover page. It does not suspend;
 * the continuation argument is kept for the callers' constructor shape.
 */
public final class LoadExhibitionBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final DiscoverViewModel viewModel;

    public LoadExhibitionBlock(DiscoverViewModel viewModel, @Nullable Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.loadExhibitionList(false);
        return Unit.INSTANCE;
    }
}
