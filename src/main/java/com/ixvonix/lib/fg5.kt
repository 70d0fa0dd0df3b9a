package com.ixvonix.lib

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** R8's name for kotlinx's Job() and launch, kept for the callers that still use it. */
object fg5 {
    @JvmStatic
    fun a(): Job = Coroutines.newJob()

    /** launch(scope, context, start, block) with a default-argument mask; see Coroutines.launch. */
    @JvmStatic
    fun B(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: BriefPredicate, mask: Int): Job =
        Coroutines.launch(scope, context, start, block, mask)
}
