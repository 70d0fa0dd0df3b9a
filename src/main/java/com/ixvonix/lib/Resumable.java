package com.ixvonix.lib;

/**
 * A suspended computation waiting for its result.
 */
public interface Resumable<T> {

    /** result is the value, or a failure wrapping the exception. */
    void resumeWith(Object result);
}
