// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; initialisation completes at once, offline.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private String mediationProvider;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(final Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public void setMediationProvider(final String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public void initialize(final AppLovinSdkInitializationConfiguration configuration, final SdkInitializationListener listener) {
        if (configuration.getMediationProvider() != null) {
            mediationProvider = configuration.getMediationProvider();
        }
        initializeSdk(listener);
    }

    public void initializeSdk(final SdkInitializationListener listener) {
        if (listener != null) {
            // The stub passes a new, empty configuration built here, unlike the SDK, which reports
            // the settings it fetched.
            listener.onSdkInitialized(new AppLovinSdkConfiguration());
        }
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
