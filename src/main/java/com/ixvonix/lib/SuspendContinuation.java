package com.ixvonix.lib;

import kotlin.coroutines.Continuation;

/** Continuation passed to the suspend calls of DataStoreService. */
public interface SuspendContinuation extends Continuation<Object> {
}
