package com.ixvonix.lib;

/**
 * Counts rewarded ads shown in this process.
 */
public final class AdShowCounter {
    private static int count;

    private AdShowCounter() {
    }

    public static synchronized void increase() {
        count++;
    }

    public static synchronized int getCount() {
        return count;
    }
}
