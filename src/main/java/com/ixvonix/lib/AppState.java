package com.ixvonix.lib;

/**
 * Process-wide flags read by the daily page and the task click handler.
 */
public final class AppState {
    /** When true, every task remembers that its enter ad was shown, not only accumulated ones. */
    public static boolean enterAdAlwaysTracked = false;
    /** Set by BillingViewModel from real Play Billing purchases only; false until then. */
    public static volatile boolean premium = false;

    private AppState() {
    }
}
