package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interstitial unit. Subclasses load and show with AdsManager.AdCallback; calls that come with an
 * AdManager.AdCallback (from an AdSpace) are bridged to those.
 */
public abstract class BaseAdUnit extends AdUnit {

    protected BaseAdUnit(@NotNull String adId, boolean requireNetwork) {
        super(adId, requireNetwork);
    }

    public abstract void load(@NotNull Context context, @Nullable AdsManager.AdCallback callback);

    public abstract void show(@NotNull Activity activity, @Nullable AdsManager.AdCallback callback);

    /** Requests a new ad for the instance already stored for adId. */
    public abstract void reload(@NotNull Context context);

    public abstract boolean isTestMode();

    @Override
    public final void load(@NotNull Context context, @Nullable AdManager.AdCallback callback) {
        load(context, AdsManager.wrap(callback));
    }

    @Override
    public final void show(@NotNull Activity activity, @Nullable AdManager.AdCallback callback) {
        show(activity, AdsManager.wrap(callback));
    }

    public void handleLoadFailure(@NotNull Context context, @Nullable String error, @Nullable AdsManager.AdCallback callback) {
        handleLoadFailed(context, error, null);
    }
}
