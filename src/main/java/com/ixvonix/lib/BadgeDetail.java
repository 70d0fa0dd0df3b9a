package com.ixvonix.lib;

/**
 * Badge detail page contracts.
 */
public final class BadgeDetail {
    private BadgeDetail() {
    }

    /** Told when the user claims a badge's hint reward. */
    public interface Callback {
        void onHintReward(int hints);
    }
}
