package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Observer of work that ends with one result or fails.
 */
public interface ResultObserver extends SingleObserver<Object> {
    void onSubscribe(@NotNull SubscriptionHandle d);

    @Override
    default void onSubscribe(@NotNull Disposable d) {
        onSubscribe(new SubscriptionHandle(d));
    }
}
