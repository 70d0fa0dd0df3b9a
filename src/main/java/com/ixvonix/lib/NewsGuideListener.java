package com.ixvonix.lib;

/**
 * Told when the user taps "go" on the news page guide.
 */
public interface NewsGuideListener {
    void onGo();
}
