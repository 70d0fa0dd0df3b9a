/*
 * Wraps a mediated rewarded ad behind the RewardedAdController lifecycle of load, show, request
 * and release. Ads and their last reported revenue live in two static maps keyed by ad id, so
 * every instance with the same id shares one ad object. load either reuses a ready ad or creates
 * one, attaches a RewardedLoadListener and requests it. show swaps in a RewardedShowListener
 * before displaying, so display events reach the show callback rather than the load callback.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppLovinRewardedAd extends RewardedAdController {
    public final boolean revenueEnabled;
    /**
     * Static, so the entry outlives this instance; release removes it, and a later load with the
     * same id creates a fresh ad.
     */
    public static final LinkedHashMap ads = new LinkedHashMap();
    /**
     * Filled by RewardedLoadListener.onAdLoaded and cleared by each fresh load, so a ready ad
     * reports the revenue of its own load; a missing entry is reported as 0.
     */
    public static final LinkedHashMap revenueByAdId = new LinkedHashMap();

    public AppLovinRewardedAd(@NotNull String adId, boolean requireNetwork) {
        super(adId, requireNetwork);
        NullChecks.checkNotNullParameter(adId, "adId");
        this.revenueEnabled = FeatureFlags.isRevenueEnabled();
    }

    @Override
    public final void load(@NotNull Context context, @Nullable AdManager.AdCallback callback) {

        NullChecks.checkNotNullParameter(context, "context");
        // A ready ad is reused without a network request, and the callback fires at once with the
        // stored ad.
        if (isLoaded()) {
            MaxRewardedAd ad = (MaxRewardedAd) ads.get(adId);
            Double revenue = (Double) revenueByAdId.get(adId);
            updateRevenue(revenue != null ? revenue.doubleValue() : 0);

            if (callback != null) {
                callback.onAdLoaded(ad);
            }
        } else if (StringUtils.isBlank(adId)) {
            if (callback != null) {
                callback.onAdFailed("ad id is blank");
            }
        } else {
            MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(adId, context);
            rewardedAd.setListener(new RewardedLoadListener(callback, this, context.getApplicationContext(), rewardedAd));
            rewardedAd.setRevenueListener(RevenueTracker.getRevenueListener());

            ads.put(adId, rewardedAd);
            // Clears revenue left by an earlier ad so a stale value is never paired with this one.
            revenueByAdId.remove(adId);
            requestAd(context);
        }
    }

    @Override
    public final void show(@NotNull Activity activity, @Nullable AdManager.AdCallback callback) {

        NullChecks.checkNotNullParameter(activity, "activity");
        MaxRewardedAd rewardedAd = (MaxRewardedAd) ads.get(adId);

        // With no ad stored for this id nothing happens, and the callback is never told.
        if (rewardedAd != null) {
            rewardedAd.setListener(new RewardedShowListener(callback, activity, this));
            rewardedAd.showAd(activity);
            markShown();
        }
    }

    @Override
    public final boolean isRevenueEnabled() {
        return revenueEnabled;
    }

    @Override
    public final void requestAd(@NotNull Context context) {

        NullChecks.checkNotNullParameter(context, "context");
        // Marks loading even when the map holds no ad, in which case no request is sent.
        markLoading();
        MaxRewardedAd rewardedAd = (MaxRewardedAd) ads.get(adId);

        if (rewardedAd != null) {
            rewardedAd.loadAd();
        }
    }

    @Override
    public final boolean isLoaded() {
        MaxRewardedAd rewardedAd = (MaxRewardedAd) ads.get(adId);
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    public final void release() {
        MaxRewardedAd rewardedAd = (MaxRewardedAd) ads.get(adId);

        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
        // Only the ad entry is removed; the revenue entry stays until the next fresh load clears
        // it.
        ads.remove(adId);
    }
}
