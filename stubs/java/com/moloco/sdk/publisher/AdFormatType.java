// Stand-in for Moloco (com.moloco.sdk:moloco-sdk): only the members this app calls; the ad formats.
package com.moloco.sdk.publisher;

public enum AdFormatType {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    NATIVE
}
