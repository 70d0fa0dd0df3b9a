package com.ixvonix.lib;

/** Tests on video frame headers. */
public final class FrameFilters {
    private FrameFilters() {
    }

    /** Decides from five header fields whether a frame matches. */
    public interface Matcher {
        boolean evaluate(int a, int b, int c, int d, int e);
    }
}
