package com.ixvonix.lib;

/**
 * Diamond prices of things bought inside the app.
 */
public final class DiamondPrice {
    /** Unlocking one locked picture. */
    public static final int UNLOCK_TASK = 20;

    private DiamondPrice() {
    }
}
