package com.ixvonix.lib;

/** Callback shapes of background calls. */
public final class CallActions {
    private CallActions() {
    }

    /** Receives the outcome of one call. */
    public interface Callback {
        void call(Object result);
    }
}
