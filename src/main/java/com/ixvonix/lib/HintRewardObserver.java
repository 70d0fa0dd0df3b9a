package com.ixvonix.lib;

/**
 * DiamondObserver under the name the hint reward observers use: kind 0 redraws the achievement
 * list, kind 3 updates the painting screen's hint reward count.
 */
public final class HintRewardObserver extends DiamondObserver {
    public HintRewardObserver(Object host, int kind) {
        super(host, kind);
    }
}
