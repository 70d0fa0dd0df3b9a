/*
 * Returns (0, 2) when FeatureFlags.isTestGroupThree is true and (2, 1) otherwise; the lazy field
 * calls this once, so a later flag change is not seen.
 */
package com.ixvonix.lib;

import kotlin.Pair;

// Initializer of AdFrequencyController.groupThreeExtraAdLimits
public final class GroupThreeExtraAdLimits extends LambdaBase implements ResultProvider {
    public static final GroupThreeExtraAdLimits instance = new GroupThreeExtraAdLimits();

    @Override
    public final Object invoke() {
        return FeatureFlags.isTestGroupThree() ? new Pair<>(0, 2) : new Pair<>(
                2, 1);
    }

    public GroupThreeExtraAdLimits() {
        super(0);
    }
}
