package com.ixvonix.lib;

/**
 * A suspended computation that can also be cancelled before it resumes.
 */
public interface CancellableResumable<T> extends Resumable<T> {

    boolean cancel(Throwable cause);
}
