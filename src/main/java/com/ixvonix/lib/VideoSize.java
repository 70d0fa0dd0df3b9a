package com.ixvonix.lib;

/**
 * Size of the video being played, in pixels.
 */
public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }
}
