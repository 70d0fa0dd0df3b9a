package com.ixvonix.lib;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The playing-time achievements in ascending order of minutes, which the finish screen relies on
 * to find the next one.
 */
public final class AchievementLevels {
    public static final List<AchievementLevel> levels = Collections.unmodifiableList(Arrays.asList(
            new AchievementLevel(10),
            new AchievementLevel(30),
            new AchievementLevel(60),
            new AchievementLevel(120),
            new AchievementLevel(300)));

    private AchievementLevels() {
    }
}
