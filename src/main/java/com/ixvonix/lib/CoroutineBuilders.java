/*
 * Forwards all arguments unchanged to CoroutineLauncher.launch. That call turns a null context
 * into an empty one, maps start to a CoroutineStart by index, and falls back to DEFAULT out of
 * range.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * launch under the name the discover page uses; CoroutineLauncher does the work.
 */
public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    /**
     * For example, start 1 selects LAZY, so the returned job waits until it is started.
     */
    public static Job launch(CoroutineScope scope, @Nullable CoroutineContext context, int start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        return CoroutineLauncher.launch(scope, context, start, block, mask);
    }
}
