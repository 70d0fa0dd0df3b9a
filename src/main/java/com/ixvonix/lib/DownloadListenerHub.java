package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * The download update handlers; a round asks them in order until one consumes the update
 * (MultiTaskRunnable kind 26).
 */
public final class DownloadListenerHub {
    public final Object lock = new Object();
    public final List<UpdateHandler> handlers = new ArrayList<>();

    public void add(UpdateHandler handler) {
        synchronized (lock) {
            handlers.add(handler);
        }
    }

    public void remove(UpdateHandler handler) {
        synchronized (lock) {
            handlers.remove(handler);
        }
    }
}
