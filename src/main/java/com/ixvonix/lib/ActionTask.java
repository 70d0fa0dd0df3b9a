package com.ixvonix.lib;

import java.util.concurrent.Callable;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Runs one action when subscribed. The action is whichever of the common "do it" shapes its caller
 * built: a Runnable, an Rx Action, a Callable or a Kotlin () -> Unit.
 */
public final class ActionTask extends Task {
    @NotNull
    public final Object action;

    public ActionTask(@NotNull Object action) {
        this.action = action;
    }

    @NotNull
    @Override
    public Completable toCompletable() {
        return Completable.fromAction(() -> {
            if (action instanceof Runnable) {
                ((Runnable) action).run();
            } else if (action instanceof io.reactivex.functions.Action) {
                ((io.reactivex.functions.Action) action).run();
            } else if (action instanceof Callable) {
                ((Callable<?>) action).call();
            } else if (action instanceof Function0) {
                ((Function0<?>) action).invoke();
            } else {
                throw new IllegalArgumentException("Not an action: " + action.getClass().getName());
            }
        });
    }
}
