package com.ixvonix.lib;

import kotlin.coroutines.Continuation;

/** Continuation of a SuspendTask body. */
public interface TaskContinuation extends Continuation<Object> {
}
