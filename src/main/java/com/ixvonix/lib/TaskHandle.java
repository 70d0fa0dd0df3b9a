package com.ixvonix.lib;

/**
 * Handle given to a TaskObserver when it subscribes; disposing it stops further callbacks.
 */
public interface TaskHandle {
    void dispose();

    boolean isDisposed();
}
