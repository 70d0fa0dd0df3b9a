package com.ixvonix.lib;

/**
 * Hints that the first submitted feedback earns; FeedbackActivity grants them once.
 */
public final class HintRewardStore {
    public static final HintRewardStore instance = new HintRewardStore();
    public static int pendingCount = 2;

    private HintRewardStore() {
    }
}
