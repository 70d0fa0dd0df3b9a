package com.ixvonix.lib;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Rewarded unit. On top of AdUnit it starts the network request separately from load, which
 * first reuses a ready ad.
 */
public abstract class RewardedAdController extends AdUnit {

    protected RewardedAdController(@NotNull String adId, boolean requireNetwork) {
        super(adId, requireNetwork);
    }

    /** Requests a new ad for the instance already stored for adId. */
    public abstract void requestAd(@NotNull Context context);

    /** Whether the revenue reported by loads is passed on to revenue tracking. */
    public abstract boolean isRevenueEnabled();
}
