package com.ixvonix.lib;

/**
 * Whether ads show for a user who has bought nothing that removes them.
 */
public final class AdsConfig {
    public static boolean adsEnabledByDefault = true;

    private AdsConfig() {
    }
}
