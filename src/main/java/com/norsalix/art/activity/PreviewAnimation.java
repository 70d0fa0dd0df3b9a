package com.norsalix.art.activity;

/**
 * Timing of the finished screen's preview animation.
 */
public final class PreviewAnimation {
    /** Milliseconds between two frames of the preview animation. */
    public static final int ANIMATION_DELAY = 40;

    private PreviewAnimation() {
    }
}
