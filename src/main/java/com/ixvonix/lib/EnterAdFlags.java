package com.ixvonix.lib;

/**
 * When true the daily badge page does not preload its enter ad.
 */
public final class EnterAdFlags {
    public static boolean skipEnterAd = false;

    private EnterAdFlags() {
    }
}
