package com.ixvonix.lib;

/**
 * Ad helper types.
 */
public final class AdHelper {
    private AdHelper() {
    }

    /** A callback whose run() is the action to take once the ad has closed. */
    public abstract static class AdCallback extends AdLoader.AdCallback implements Runnable {
        @Override
        public void onAdClosed() {
            run();
        }
    }
}
