package com.ixvonix.lib;

/**
 * Settings of the task detail preview player.
 */
public final class PreviewPlayer$Settings {
    /** Milliseconds the preview animation plays. */
    public static final int DEFAULT_DURATION = 3000;

    private PreviewPlayer$Settings() {
    }
}
