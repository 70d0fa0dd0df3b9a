// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk): only the members this app calls; bids are answered locally, so the settings change nothing.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    private static AdRegistration instance;

    private AdRegistration() {
    }

    public static synchronized AdRegistration getInstance(final String appKey, final Context context) {
        if (instance == null) {
            instance = new AdRegistration();
        }
        return instance;
    }

    public static void setAdNetworkInfo(final DTBAdNetworkInfo info) {
    }

    public static void setMRAIDSupportedVersions(final String[] versions) {
    }

    public static void setMRAIDPolicy(final MRAIDPolicy policy) {
    }
}
