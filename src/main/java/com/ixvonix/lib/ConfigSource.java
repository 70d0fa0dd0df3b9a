package com.ixvonix.lib;

/**
 * Where the ad SDK reads its remote switches.
 */
public interface ConfigSource {
    /** Whether ads of the SDK's placements may load at all. */
    boolean isEnabled();
}
