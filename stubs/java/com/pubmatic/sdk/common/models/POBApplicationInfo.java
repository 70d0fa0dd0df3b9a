// Stand-in for PubMatic OpenWrap (com.pubmatic.sdk:openwrap): only the members this app calls; the app info sent with bids.
package com.pubmatic.sdk.common.models;

import java.net.URL;

public class POBApplicationInfo {
    private URL storeURL;

    public void setStoreURL(final URL storeURL) {
        this.storeURL = storeURL;
    }
}
