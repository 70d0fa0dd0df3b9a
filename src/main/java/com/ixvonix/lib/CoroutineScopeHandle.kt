package com.ixvonix.lib

import kotlinx.coroutines.CoroutineScope

/** The scope a coroutine body started by Coroutines.launch receives. */
interface CoroutineScopeHandle : CoroutineScope
