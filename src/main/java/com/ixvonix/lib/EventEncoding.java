package com.ixvonix.lib;

/**
 * How a stored event's payload is encoded, e.g. "proto".
 */
public final class EventEncoding {
    public final String name;

    public EventEncoding(final String name) {
        this.name = name;
    }
}
