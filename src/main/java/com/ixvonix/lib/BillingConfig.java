package com.ixvonix.lib;

/**
 * Whether the store sells diamonds; when it does, achievement rewards are paid in diamonds.
 */
public final class BillingConfig {
    public static boolean iabDiamond = true;

    private BillingConfig() {
    }
}
