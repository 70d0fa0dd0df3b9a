// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk): only the members this app calls; a bid request succeeds at once, offline.
package com.amazon.device.ads;

import java.util.Arrays;
import java.util.List;

public class DTBAdRequest {
    private List<DTBAdSize> sizes;

    public void setSizes(final DTBAdSize... sizes) {
        this.sizes = Arrays.asList(sizes);
    }

    /** A request with no slot has nothing to bid on and fails; any other gets a bid at once. */
    public void loadAd(final DTBAdCallback callback) {
        if (sizes == null || sizes.isEmpty()) {
            callback.onFailure(new AdError());
        } else {
            callback.onSuccess(new DTBAdResponse());
        }
    }
}
