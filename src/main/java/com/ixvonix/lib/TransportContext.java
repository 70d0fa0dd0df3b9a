package com.ixvonix.lib;

/**
 * Where stored events are to be sent: a backend and a priority.
 */
public final class TransportContext {
    public final String backendName;
    public final int priority;

    public TransportContext(final String backendName, final int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
