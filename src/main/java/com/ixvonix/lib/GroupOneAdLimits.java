/*
 * Returns (2, 1) when FeatureFlags.isTestGroupOne is true and (1, 1) otherwise; each call builds a
 * new Pair, but the lazy field calls it only once.
 */
package com.ixvonix.lib;

import kotlin.Pair;

// Initializer of AdFrequencyController.groupOneAdLimits
public final class GroupOneAdLimits extends LambdaBase implements ResultProvider {
    public static final GroupOneAdLimits instance = new GroupOneAdLimits();

    @Override
    public final Object invoke() {
        return FeatureFlags.isTestGroupOne() ? new Pair<>(2, 1) : new Pair<>(
                1, 1);
    }

    public GroupOneAdLimits() {
        super(0);
    }
}
