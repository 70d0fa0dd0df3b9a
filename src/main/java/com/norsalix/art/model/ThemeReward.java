package com.norsalix.art.model;

import java.io.Serializable;

/**
 * One gift of a theme: type 0 is hints, 1 ad tickets (remove ads), 2 a card event unlock;
 * count is how many are given.
 */
public final class ThemeReward implements Serializable {
    public int rewardType;
    public int rewardCount;

    public ThemeReward(int rewardType, int rewardCount) {
        this.rewardType = rewardType;
        this.rewardCount = rewardCount;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getRewardCount() {
        return rewardCount;
    }
}
