// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; the init settings.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkInitializationConfiguration {
    private final String mediationProvider;

    private AppLovinSdkInitializationConfiguration(final Builder builder) {
        this.mediationProvider = builder.mediationProvider;
    }

    /** The key would identify the app to AppLovin's servers, which the stand-in never calls. */
    public static Builder builder(final String sdkKey, final Context context) {
        return new Builder();
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public static final class Builder {
        private String mediationProvider;

        Builder() {
        }

        public Builder setMediationProvider(final String mediationProvider) {
            this.mediationProvider = mediationProvider;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration(this);
        }
    }
}
