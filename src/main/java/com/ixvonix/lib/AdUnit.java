package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One ad unit of an AdSpace (see AdSpaceRegistry). An AdSpace drives every unit through
 * load(context, callback), isLoaded(), show(activity, callback) and release(); the unit reports
 * back through AdManager.AdCallback: onAdLoaded / onAdFailed for the load, then onAdOpened,
 * onAdImpression, onUserRewarded (rewarded units) and onAdClosed for the show.
 */
public abstract class AdUnit extends AdController {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_SHOWN = 2;

    @NotNull
    public final String adId;
    /** As given by AdSpaceRegistry; kept for the space that owns the unit. */
    public final boolean requireNetwork;
    public int status = STATUS_IDLE;
    public double revenue;

    protected AdUnit(@NotNull String adId, boolean requireNetwork) {
        this.adId = adId;
        this.requireNetwork = requireNetwork;
    }

    public abstract void load(@NotNull Context context, @Nullable AdManager.AdCallback callback);

    public abstract void show(@NotNull Activity activity, @Nullable AdManager.AdCallback callback);

    public abstract boolean isLoaded();

    public abstract void release();

    public final void markLoading() {
        status = STATUS_LOADING;
    }

    public final void markShown() {
        status = STATUS_SHOWN;
    }

    public final void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public final void updateRevenue(double revenue) {
        setRevenue(revenue);
    }

    public final double getRevenue() {
        return revenue;
    }

    /** A shown ad went away; the unit is free for the next load. */
    @Override
    public void onAdDismissed(@NotNull Activity activity) {
        super.onAdDismissed(activity);
        status = STATUS_IDLE;
    }

    @Override
    public void handleAdClosed(@NotNull Activity activity) {
        super.handleAdClosed(activity);
        status = STATUS_IDLE;
    }

    /**
     * Starts loading the next ad right after a close, so the next show does not wait; not once
     * ads were shut down for this process.
     */
    @Override
    public void preloadNext(@NotNull Activity activity) {
        if (!isLoaded() && !AdController.delegate.isShutdown()) {
            load(activity, null);
        }
    }

    /**
     * A failed load leaves the unit idle; the callback has already heard the error, and the next
     * request of the space loads again.
     */
    public void handleLoadFailed(@NotNull Context context, @Nullable String error, @Nullable AdManager.AdCallback callback) {
        status = STATUS_IDLE;
        Log.d("AdUnit", "load failed " + adId + " " + error);
    }

    @NotNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + adId + ")";
    }
}
