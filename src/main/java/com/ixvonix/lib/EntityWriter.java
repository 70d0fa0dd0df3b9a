package com.ixvonix.lib;

/**
 * Writes entities into an event store.
 */
public final class EntityWriter {
    public final EventStore store;

    public EntityWriter(final EventStore store) {
        this.store = store;
    }
}
