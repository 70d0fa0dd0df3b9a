package com.ixvonix.lib;

/**
 * One playing-time achievement: reached after threshold minutes of painting.
 */
public final class AchievementLevel {
    public final int threshold;

    public AchievementLevel(int threshold) {
        this.threshold = threshold;
    }
}
