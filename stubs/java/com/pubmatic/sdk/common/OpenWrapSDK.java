// Stand-in for PubMatic OpenWrap (com.pubmatic.sdk:openwrap): only the members this app calls; holds the app info it is given.
package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;

public final class OpenWrapSDK {
    private static volatile POBApplicationInfo applicationInfo;

    private OpenWrapSDK() {
    }

    public static void setApplicationInfo(final POBApplicationInfo info) {
        applicationInfo = info;
    }
}
