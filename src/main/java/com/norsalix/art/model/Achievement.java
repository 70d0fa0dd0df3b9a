package com.norsalix.art.model;

import android.content.Context;

import com.ixvonix.lib.PreferenceHelper;

/**
 * One achievement badge. achieveLevel is the number of levels reached, collectedLevel the number
 * whose reward was collected (kept in preferences per achievement). Collecting level n rewards n.
 * targetRewardType: 0 hints, 1 diamonds, 2 reward dialog.
 */
public final class Achievement {
    public final int achievementId;
    public final int targetRewardType;
    private final int achieveLevel;
    private int collectedLevel;

    public Achievement(int achievementId, int targetRewardType, int achieveLevel, int collectedLevel) {
        this.achievementId = achievementId;
        this.targetRewardType = targetRewardType;
        this.achieveLevel = achieveLevel;
        this.collectedLevel = collectedLevel;
    }

    public static String prefKey(int achievementId) {
        return "prefAchievementCollectedLevel_" + achievementId;
    }

    public int getAchievementId() {
        return achievementId;
    }

    public int getTargetRewardType() {
        return targetRewardType;
    }

    public int getAchieveLevel() {
        return achieveLevel;
    }

    public int getCollectedLevel() {
        return collectedLevel;
    }

    /** Whether a reached level waits to be collected. */
    public boolean isCurrentLevelAchieved() {
        return collectedLevel < achieveLevel;
    }

    /** Collects the next reached level; returns its reward, 0 if none waits. */
    public int notifyCollectLevel(Context context) {
        if (!isCurrentLevelAchieved()) {
            return 0;
        }
        collectedLevel++;
        PreferenceHelper.putInt(context, collectedLevel, prefKey(achievementId));
        return collectedLevel;
    }

    /** Collects every reached level; returns the summed reward. */
    public int notifyCollectAllLevel(Context context) {
        int reward = 0;
        while (isCurrentLevelAchieved()) {
            reward += notifyCollectLevel(context);
        }
        return reward;
    }
}
