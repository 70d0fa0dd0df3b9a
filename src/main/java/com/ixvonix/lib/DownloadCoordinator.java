/*
 * Keeps download tasks in a plain HashMap guarded by lock; remove takes it, and other access needs
 * it too.
 */
package com.ixvonix.lib;

import java.util.HashMap;
import java.util.Map;

/**
 * The running download tasks by download id.
 */
public final class DownloadCoordinator {
    public final Object lock = new Object();
    public final Map<Integer, DownloadTask> downloadTasks = new HashMap<>();

    public void remove(int id) {
        synchronized (lock) {
            downloadTasks.remove(id);
        }
    }
}
