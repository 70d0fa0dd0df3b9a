/*
 * Wraps an Rx Completable as a Task that can be moved to another scheduler and observed through
 * TaskObserver. runOn returns a new Task over the receiver's source with subscribeOn applied, and
 * leaves the receiver unchanged. subscribe passes each Rx callback straight to the observer. It
 * hands the observer a TaskHandle that disposes the Rx subscription.
 */
package com.ixvonix.lib;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

/**
 * A unit of work that either completes or fails, built on an Rx Completable. runOn picks where the
 * work runs; ObserveOnTask picks where the observer hears about it.
 */
public abstract class Task {

    @NotNull
    public abstract Completable toCompletable();

    @NotNull
    public final Task runOn(@NotNull TaskScheduler scheduler) {
        // Built once here, so the returned Task hands out the same Completable each time; the
        // scheduler only takes effect when someone subscribes.
        final Completable source = toCompletable().subscribeOn(scheduler);
        return new Task() {
            @NotNull
            @Override
            public Completable toCompletable() {
                return source;
            }
        };
    }

    public final void subscribe(@NotNull final TaskObserver observer) {
        toCompletable().subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(@NotNull final Disposable d) {
                observer.onSubscribe(new TaskHandle() {
                    @Override
                    public void dispose() {
                        d.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return d.isDisposed();
                    }
                });
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }

            @Override
            public void onError(@NotNull Throwable e) {
                observer.onError(e);
            }
        });
    }
}
