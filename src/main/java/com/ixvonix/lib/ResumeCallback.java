package com.ixvonix.lib;

import kotlin.coroutines.Continuation;

/**
 * Where a suspended step resumes with its result: a Kotlin continuation.
 */
public interface ResumeCallback<T> extends Continuation<T> {
}
