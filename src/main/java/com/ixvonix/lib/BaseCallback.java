package com.ixvonix.lib;

/**
 * Marks a callback of the consent flow.
 */
public interface BaseCallback {
}
