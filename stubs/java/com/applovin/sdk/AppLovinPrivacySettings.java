// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; consent changes nothing offline.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    /** The stand-in serves no personalised ads, so there is nothing for consent to switch. */
    public static void setHasUserConsent(final boolean consent, final Context context) {
    }
}
