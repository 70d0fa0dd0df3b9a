package com.ixvonix.lib

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** R8's name for Dispatchers.IO, kept for the callers that still use it. */
object ws0 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
