package com.ixvonix.lib

import kotlinx.coroutines.CoroutineScope

/** A coroutine scope made by ScopeFactory. */
interface TaskScope : CoroutineScope
