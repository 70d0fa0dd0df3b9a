package com.ixvonix.lib;

import java.util.List;

/**
 * Callbacks of task lookups.
 */
public final class TaskLoader {
    private TaskLoader() {
    }

    /** Receives the names found. */
    public interface NamesCallback {
        void onResult(List<?> names);
    }
}
