package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Hints granted: kind 0 redraws the achievement list, kind 3 updates the painting screen's hint
 * reward count.
 */
public final class HintRewardObserver implements Observer<Object> {
    public final Object host;
    public final int kind;

    public HintRewardObserver(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                ((AchievementActivity) host).updateAchievementList();
                break;
            case 3:
                ((PaintingTaskActivity) host).updateHintRewardCount();
                break;
            default:
                throw new IllegalArgumentException("Unknown observer kind " + kind);
        }
    }
}
