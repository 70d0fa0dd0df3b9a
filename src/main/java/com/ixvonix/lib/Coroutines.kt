package com.ixvonix.lib

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Starts the app's compiled coroutine bodies (BriefPredicate(scope, continuation)) on kotlinx coroutines. */
object Coroutines {
    @JvmStatic
    fun newJob(): Job = Job()

    @JvmStatic
    fun dispatcher(): CoroutineContext = Dispatchers.Main

    /**
     * Launches [block] in [scope]. [mask] marks the arguments left at their defaults: bit 1 the
     * context, bit 2 the start mode (an index of CoroutineStart). The body runs to completion in
     * one call, so it gets no continuation to resume.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: BriefPredicate, mask: Int): Job {
        val launchContext = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val launchStart = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start]
        return scope.launch(launchContext, launchStart) {
            block.invoke(ScopeHandle(this), null)
        }
    }

    private class ScopeHandle(scope: CoroutineScope) : CoroutineScopeHandle, TaskScope, CoroutineScope by scope
}
