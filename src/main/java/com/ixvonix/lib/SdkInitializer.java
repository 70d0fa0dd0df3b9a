package com.ixvonix.lib;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.norsalix.art.PaintingApplication;

/**
 * Starts the ad SDKs that wait for the user's consent to data sharing. Like the launch, it skips
 * AppLovin MAX on low-end devices.
 */
public class SdkInitializer {

    public static void init(Context context) {
        if (PaintingApplication.isLowEndDevice) {
            return;
        }
        AppLovinSdk sdk = AppLovinSdk.getInstance(context);
        sdk.setMediationProvider("max");
        sdk.initializeSdk(configuration -> {
        });
    }
}
