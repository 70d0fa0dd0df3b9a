/*
 * Thin DataStoreSource that forwards loads and writes to a DataStoreService and normalizes the
 * write result.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataStoreRepository implements DataStoreSource {

    @NotNull
    public final DataStoreService dataStoreService;

    public DataStoreRepository(@NotNull DataStoreService dataStoreService) {
        Checks.paramNotNull(dataStoreService, "dataStoreService");
        this.dataStoreService = dataStoreService;
    }

    @Nullable
    @Override
    public final Object loadAll(@NotNull SuspendContinuation continuation) {
        return this.dataStoreService.loadAll(continuation);
    }

    @Nullable
    @Override
    public final Object putValue(@NotNull String json, @NotNull SuspendContinuation continuation) {
        // A suspended marker is passed back unchanged. Any other return is discarded and
        // EventTrackerHolder.INSTANCE is returned instead, so callers never see the service's own
        // value.
        Object result = this.dataStoreService.putValue(json, continuation);
        if (result != CoroutineState.COROUTINE_SUSPENDED) {
            result = EventTrackerHolder.INSTANCE;
        }
        return result;
    }
}
