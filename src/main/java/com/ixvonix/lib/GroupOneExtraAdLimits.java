package com.ixvonix.lib;

// Initializer of AdFrequencyController.groupOneExtraAdLimits
public final class GroupOneExtraAdLimits extends LambdaBase implements ResultProvider {
    public static final GroupOneExtraAdLimits instance = new GroupOneExtraAdLimits();

    /**
     * Test group one gets (3, 1). Every other user gets (0, 0).
     */
    @Override
    public final Object invoke() {
        return FeatureFlags.isTestGroupOne() ? new r43<>(Integer.valueOf(3), Integer.valueOf(1)) : new r43<>(Integer.valueOf(0), Integer.valueOf(0));
    }

    public GroupOneExtraAdLimits() {
        super(0);
    }
}
