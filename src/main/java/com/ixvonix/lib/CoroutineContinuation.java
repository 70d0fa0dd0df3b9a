package com.ixvonix.lib;

import kotlin.coroutines.Continuation;

/** Continuation of a coroutine body that resumes with a T. */
public interface CoroutineContinuation<T> extends Continuation<T> {
}
