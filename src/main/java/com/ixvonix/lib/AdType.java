/*
 * Enumerates three ad formats: interstitial, rewarded and banner.
 */
package com.ixvonix.lib;

public enum AdType {
    INTERSTITIAL,
    REWARDED,
    BANNER
}
