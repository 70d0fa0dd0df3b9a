package com.ixvonix.lib;

/**
 * One handler of download updates; returns true when it consumed the update, which ends the
 * round.
 */
public interface UpdateHandler {
    boolean handle();
}
