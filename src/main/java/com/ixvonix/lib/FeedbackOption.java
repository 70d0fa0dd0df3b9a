package com.ixvonix.lib;

/** One feedback reason: its text and whether choosing it opens an email to support. */
public final class FeedbackOption {
    public final int textResId;
    public final boolean requiresEmail;

    public FeedbackOption(final int textResId, final boolean requiresEmail) {
        this.textResId = textResId;
        this.requiresEmail = requiresEmail;
    }
}
