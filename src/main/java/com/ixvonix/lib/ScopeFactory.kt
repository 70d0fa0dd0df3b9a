package com.ixvonix.lib

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object ScopeFactory {
    /** A scope over [context]; a Job is added when the context has none, so the scope can be cancelled. */
    @JvmStatic
    fun create(context: CoroutineContext): TaskScope {
        val scopeContext = if (context[Job] != null) context else context + Job()
        return object : TaskScope {
            override val coroutineContext: CoroutineContext = scopeContext
        }
    }

    /** A main-thread scope whose children fail independently. */
    @JvmStatic
    fun newScope(): TaskScope = create(SupervisorJob() + Dispatchers.Main)
}
