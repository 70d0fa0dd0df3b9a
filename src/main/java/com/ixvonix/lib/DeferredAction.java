package com.ixvonix.lib;

/**
 * An action posted to run later (TaskRunnable2 kind 6 runs it).
 */
public final class DeferredAction {
    public final Runnable action;

    public DeferredAction(Runnable action) {
        this.action = action;
    }

    public static void perform(DeferredAction deferred) {
        deferred.action.run();
    }
}
