package com.ixvonix.lib;

/** The on-device store of analytics events waiting to be sent. */
public final class LocalEventStore {
    public static final PayloadEncoding DEFAULT_ENCODING = PayloadEncoding.PROTOBUF;

    private LocalEventStore() {
    }

    /** Reads a value from a query cursor. */
    public interface CursorFunction {
        Object apply(Object cursor);
    }
}
