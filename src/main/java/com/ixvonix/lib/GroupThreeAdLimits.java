/*
 * Returns (2, 1) when FeatureFlags.isTestGroupThree is true and (1, 1) otherwise; the flag is read
 * at each call, and the lazy field makes that one call.
 */
package com.ixvonix.lib;

import kotlin.Pair;

// Initializer of AdFrequencyController.groupThreeAdLimits
public final class GroupThreeAdLimits extends LambdaBase implements ResultProvider {
    public static final GroupThreeAdLimits instance = new GroupThreeAdLimits();

    @Override
    public final Object invoke() {
        return FeatureFlags.isTestGroupThree() ? new Pair<>(2, 1) : new Pair<>(
                1, 1);
    }

    public GroupThreeAdLimits() {
        super(0);
    }
}
