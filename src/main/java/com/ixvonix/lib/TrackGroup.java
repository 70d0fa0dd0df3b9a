package com.ixvonix.lib;

/**
 * Tracks that carry the same content in different formats; length is their number.
 */
public final class TrackGroup {
    public final int length;
    public final String[] languages;

    public TrackGroup(final String... languages) {
        this.languages = languages;
        this.length = languages.length;
    }
}
