package com.ixvonix.lib;

// Initializer of AdFrequencyController.groupThreeExtraAdLimits
public final class GroupThreeExtraAdLimits extends LambdaBase implements ResultProvider {
    public static final GroupThreeExtraAdLimits instance = new GroupThreeExtraAdLimits();

    /**
     * Test group three gets (0, 2). Every other user gets (2, 1).
     */
    @Override
    public final Object invoke() {
        return FeatureFlags.isTestGroupThree() ? new r43<>(Integer.valueOf(0), Integer.valueOf(2)) : new r43<>(
                Integer.valueOf(2), Integer.valueOf(1));
    }

    public GroupThreeExtraAdLimits() {
        super(0);
    }
}
