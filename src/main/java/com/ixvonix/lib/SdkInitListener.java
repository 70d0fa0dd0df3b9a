package com.ixvonix.lib;

/**
 * Told when an ad SDK has finished initialising.
 */
public interface SdkInitListener {
    void onSdkInitialized(boolean success);
}
