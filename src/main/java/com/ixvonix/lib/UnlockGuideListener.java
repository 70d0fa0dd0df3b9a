package com.ixvonix.lib;

/**
 * Told when the user taps "go" on the unlock guide.
 */
public interface UnlockGuideListener {
    void onGo();
}
