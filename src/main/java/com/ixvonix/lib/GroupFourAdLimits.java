/*
 * Returns the pair (0, 1) when FeatureFlags.isTestGroupFour is true and (0, 0) otherwise; the lazy
 * field calls it once and keeps that pair.
 */
package com.ixvonix.lib;

import kotlin.Pair;

// Initializer of AdFrequencyController.groupFourAdLimits
public final class GroupFourAdLimits extends LambdaBase implements ResultProvider {
    public static final GroupFourAdLimits instance = new GroupFourAdLimits();

    @Override
    public final Object invoke() {
        return FeatureFlags.isTestGroupFour() ? new Pair<>(0, 1) : new Pair<>(0, 0);
    }

    public GroupFourAdLimits() {
        super(0);
    }
}
