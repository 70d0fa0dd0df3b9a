package com.ixvonix.lib;

/**
 * Receives one value (MultiTaskRunnable kind 25 hands it the second part of a pair).
 */
public interface ValueCallback {
    void call(Object value);
}
