package com.ixvonix.lib;

/**
 * Settings of the task detail preview player.
 */
public final class PreviewPlayerSettings {
    /** Milliseconds the preview animation plays. */
    public static final int DEFAULT_DURATION = 3000;

    private PreviewPlayerSettings() {
    }
}
