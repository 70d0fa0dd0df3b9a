package com.ixvonix.lib;

/** Key-value store of JSON records; both calls may suspend through the continuation. */
public interface DataStoreSource {
    Object loadAll(SuspendContinuation continuation);

    Object putValue(String json, SuspendContinuation continuation);
}
