package com.ixvonix.lib;

import com.norsalix.art.PaintingApplication;

/**
 * Whether the ad SDK was started. The app skips the mediation SDK on low-end devices, so there
 * it stays false and screens run their action without an ad. Read first from a screen, after
 * startup has classified the device.
 */
public final class AdSdkState {
    public static volatile boolean initialized = !PaintingApplication.isLowEndDevice;

    private AdSdkState() {
    }
}
