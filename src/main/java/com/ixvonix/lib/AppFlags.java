package com.ixvonix.lib;

/**
 * Process-wide flags read by the daily badge page.
 */
public final class AppFlags {
    /** Set by BillingViewModel from real Play Billing purchases only; false until then. */
    public static volatile boolean isPremium = false;
    /** When true, every task remembers that its enter ad was shown, not only accumulated ones. */
    public static boolean trackEnterAd = false;

    private AppFlags() {
    }
}
