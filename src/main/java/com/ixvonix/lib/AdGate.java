package com.ixvonix.lib;

/**
 * Whether ads may gate daily-badge pictures. BillingViewModel switches it off for users whose
 * Play Billing purchases remove ads.
 */
public final class AdGate {
    public static volatile boolean enabled = true;

    private AdGate() {
    }
}
