/*
 * Returns (3, 1) when FeatureFlags.isTestGroupOne is true and (0, 0) otherwise, so only that group
 * gets non-zero values from this provider.
 */
package com.ixvonix.lib;

import kotlin.Pair;

// Initializer of AdFrequencyController.groupOneExtraAdLimits
public final class GroupOneExtraAdLimits extends LambdaBase implements ResultProvider {
    public static final GroupOneExtraAdLimits instance = new GroupOneExtraAdLimits();

    @Override
    public final Object invoke() {
        return FeatureFlags.isTestGroupOne() ? new Pair<>(3, 1) : new Pair<>(0, 0);
    }

    public GroupOneExtraAdLimits() {
        super(0);
    }
}
