package com.ixvonix.lib;

/** Markers a coroutine body returns or checks; COROUTINE_SUSPENDED means "resumed later". */
public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
