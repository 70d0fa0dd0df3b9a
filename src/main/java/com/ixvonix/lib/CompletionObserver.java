package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Observer of work that only completes or fails (an Rx Completable); it gets its subscription as
 * a SubscriptionHandle.
 */
public interface CompletionObserver extends CompletableObserver {
    void onSubscribe(@NotNull SubscriptionHandle d);

    @Override
    void onComplete();

    @Override
    void onError(@NotNull Throwable e);

    @Override
    default void onSubscribe(@NotNull Disposable d) {
        onSubscribe(new SubscriptionHandle(d));
    }
}
