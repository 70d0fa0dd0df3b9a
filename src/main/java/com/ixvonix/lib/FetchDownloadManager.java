/*
 * Holds the state for a set of Fetch downloads: a map from download id to its DownloadTask guarded
 * by lock, a DownloadCoordinator keyed by the same id, and retry settings. createDownloadTask
 * turns a Fetch download into a task from its URL and target file path. removeDownloadMappings
 * drops a download's id from both the map and the coordinator.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.Log;

import com.tonyodev.fetch2.Download;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the app's picture-package downloads (one Fetch download each) as DownloadTasks; a queued
 * download starts through MultiTaskRunnable kind 24.
 */
public final class FetchDownloadManager {

    /** Where a download's listener lives. */
    public static final class ListenerProvider {
        public Object mainListener;
    }

    /** Downloads grouped per request; entries go once their downloads are done. */
    public static final class GroupInfoCache {
        private final Map<Integer, Object> groups = new HashMap<>();

        /**
         * Empties every group at once, synchronized on the cache itself rather than on the
         * manager's lock.
         */
        public synchronized void clean() {
            groups.clear();
        }
    }

    /** Log lines of the manager. */
    public static final class DownloadLogger {
        public void debug(String message) {
            Log.d("FetchDownloadManager", message);
        }

        public void error(String message, Throwable error) {
            Log.e("FetchDownloadManager", message, error);
        }
    }

    public final Context context;
    public final String namespace;
    /**
     * Guards activeDownloads only. The coordinator is updated outside it, so the map and the
     * coordinator can briefly disagree about an id.
     */
    public final Object lock = new Object();
    public final Map<Integer, DownloadTask> activeDownloads = new HashMap<>();
    public final DownloadCoordinator coordinator = new DownloadCoordinator();
    public final ListenerProvider listenerProvider = new ListenerProvider();
    public final GroupInfoCache groupInfoCache = new GroupInfoCache();
    public final DownloadLogger logger = new DownloadLogger();
    public Object downloadInfoUpdater;
    public boolean retryOnNetworkGain = true;
    public int autoRetryAttempts = 3;

    public FetchDownloadManager(Context context, String namespace) {
        this.context = context;
        this.namespace = namespace;
    }

    public DownloadTask createDownloadTask(Download download) {
        return new DownloadTask(download.getUrl(), new File(download.getFile()));
    }

    public void removeDownloadMappings(Download download) {
        synchronized (lock) {
            // HashMap.remove ignores a missing id, so removing the same download twice leaves the
            // map unchanged.
            activeDownloads.remove(download.getId());
        }
        coordinator.remove(download.getId());
    }
}
