package com.ixvonix.lib;

/**
 * R8's name for Kotlin's FunctionAdapter: an observer that wraps a function. a() returns the
 * wrapped function, so two adapters of one function compare equal.
 */
public interface xg1 {
    kg1<?> a();
}
