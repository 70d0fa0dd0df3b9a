package com.ixvonix.lib;

import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Task stream whose result is computed by a Callable.
 */
public final class CreatedTaskStream extends TaskStream {
    public CreatedTaskStream(Callable<?> callable) {
        super(Single.fromCallable(callable).map(result -> (Object) result));
    }
}
