package com.ixvonix.lib;

// Initializer of AdFrequencyController.groupThreeAdLimits
public final class GroupThreeAdLimits extends LambdaBase implements ResultProvider {
    public static final GroupThreeAdLimits instance = new GroupThreeAdLimits();

    /**
     * Test group three gets (2, 1). Every other user gets (1, 1).
     */
    @Override
    public final Object invoke() {
        return FeatureFlags.isTestGroupThree() ? new r43<>(Integer.valueOf(2), Integer.valueOf(1)) : new r43<>(
                Integer.valueOf(1), Integer.valueOf(1));
    }

    public GroupThreeAdLimits() {
        super(0);
    }
}
