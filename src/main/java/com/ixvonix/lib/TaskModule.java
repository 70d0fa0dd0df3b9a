package com.ixvonix.lib;

/**
 * Supplies task data to reporting: the names of the pictures unlocked on this device.
 */
public interface TaskModule {
    void addUnlockTaskNames(TaskLoader.NamesCallback callback);
}
