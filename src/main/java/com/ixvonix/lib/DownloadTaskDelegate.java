package com.ixvonix.lib;

/**
 * What a running download reports to: where its progress is saved, who hears about it, and how
 * it retries (after the network returns, and how many times on its own).
 */
public final class DownloadTaskDelegate {
    public final Object downloadInfoUpdater;
    public final Object listener;
    public final boolean retryOnNetworkGain;
    public final int autoRetryAttempts;

    public DownloadTaskDelegate(Object downloadInfoUpdater, Object listener, boolean retryOnNetworkGain, int autoRetryAttempts) {
        this.downloadInfoUpdater = downloadInfoUpdater;
        this.listener = listener;
        this.retryOnNetworkGain = retryOnNetworkGain;
        this.autoRetryAttempts = autoRetryAttempts;
    }
}
