/*
 * Wraps an Rx Action as a custom completable. Each subscription builds a fresh fromAction
 * completable, so the action runs once per subscriber.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.functions.Action;

/** A completable that runs one action when subscribed (Completable.fromAction). */
public final class ActionCompletable extends BaseCompletable {
    @NotNull
    public final Action action;

    public ActionCompletable(@NotNull Action action) {
        this.action = action;
    }

    @Override
    protected void subscribeActual(@NotNull CompletableObserver observer) {
        Completable.fromAction(action).subscribe(observer);
    }
}
