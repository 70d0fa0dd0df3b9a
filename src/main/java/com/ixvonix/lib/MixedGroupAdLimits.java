/*
 * Checks isTestGroupOne, then isTestGroupTwo, then isTestGroupThree, stopping at the first true
 * one. Any of the three gives (0, 0), so their order does not change the result, and only when
 * none is set does it return (0, 2).
 */
package com.ixvonix.lib;

import kotlin.Pair;

// Initializer of AdFrequencyController.mixedGroupAdLimits
public final class MixedGroupAdLimits extends LambdaBase implements ResultProvider {
    public static final MixedGroupAdLimits instance = new MixedGroupAdLimits();

    @Override
    public final Object invoke() {
        return FeatureFlags.isTestGroupOne()
                ? new Pair<>(0, 0)
                : (FeatureFlags.isTestGroupTwo()
                ? new Pair<>(
                0, 0)
                : (FeatureFlags.isTestGroupThree() ? new Pair<>(0, 0) : new Pair<>(0, 2)));
    }

    public MixedGroupAdLimits() {
        super(0);
    }
}
