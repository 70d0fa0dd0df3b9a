package com.ixvonix.lib;

/**
 * A step that runs once something else is about to happen.
 */
public interface PendingAction {
    void run();
}
