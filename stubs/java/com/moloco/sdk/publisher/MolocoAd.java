// Stand-in for Moloco (com.moloco.sdk:moloco-sdk): only the members this app calls; a loaded ad.
package com.moloco.sdk.publisher;

public final class MolocoAd {
    private final String adUnitId;

    public MolocoAd(final String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
