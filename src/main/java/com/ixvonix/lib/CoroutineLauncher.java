package com.ixvonix.lib;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * launch for Java callers, in the shape of Kotlin's launch with default arguments: a null
 * context means none, start 0 means DEFAULT, and mask only tells which arguments were left out.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static Job launch(CoroutineScope scope, @Nullable CoroutineContext context, int start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        CoroutineContext actual = context != null ? context : EmptyCoroutineContext.INSTANCE;
        CoroutineStart mode = start >= 0 && start < CoroutineStart.values().length
                ? CoroutineStart.values()[start] : CoroutineStart.DEFAULT;
        return BuildersKt.launch(scope, actual, mode, block);
    }

    /** Same as launch; the dispatcher is the context the block runs on. */
    public static Job launchDefault(CoroutineScope scope, @Nullable CoroutineContext dispatcher, int start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        return launch(scope, dispatcher, start, block, mask);
    }
}
