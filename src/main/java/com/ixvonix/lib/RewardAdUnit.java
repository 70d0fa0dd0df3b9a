/*
 * Loads, holds and shows AdMob rewarded ads for one ad id. load hands back an ad already held in
 * the static map at once, fails at once on a blank id, and otherwise remembers the callback and
 * calls requestAd, whose success stores the ad in the map before notifying. show takes the ad out
 * of the map, routes its full-screen events to the given callback and, on dismissal, lets AdUnit
 * handle the close and preload the next ad. isLoaded and release only read or clear the map entry.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AdMob rewarded unit. Like AppLovinRewardedAd, loaded ads live in a static map keyed by ad id, so
 * units with the same id share one ad.
 */
public final class RewardAdUnit extends RewardedAdController {
    public static final LinkedHashMap<String, RewardedAd> ads = new LinkedHashMap<>();

    /**
     * Set only by load when it starts a request; requestAd reports to whichever callback the
     * latest such load left here.
     */
    @Nullable
    private AdManager.AdCallback loadCallback;
    @Nullable
    private Context loadContext;

    public RewardAdUnit(@NotNull String adId, boolean requireNetwork) {
        super(adId, requireNetwork);
    }

    @Override
    public void load(@NotNull Context context, @Nullable AdManager.AdCallback callback) {
        // A held ad answers at once and starts no request, so units sharing an id get the same
        // instance.
        RewardedAd ready = ads.get(adId);
        if (ready != null) {
            if (callback != null) {
                callback.onAdLoaded(ready);
            }
        } else if (StringUtils.isBlank(adId)) {
            if (callback != null) {
                callback.onAdFailed("ad id is blank");
            }
        } else {
            loadCallback = callback;
            loadContext = context;
            requestAd(context);
        }
    }

    @Override
    public void requestAd(@NotNull Context context) {
        markLoading();
        RewardedAd.load(context, adId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NotNull RewardedAd rewardedAd) {
                // Stored before the callback runs, so isLoaded is already true inside onAdLoaded.
                ads.put(adId, rewardedAd);
                if (loadCallback != null) {
                    loadCallback.onAdLoaded(rewardedAd);
                }
            }

            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError error) {
                if (loadCallback != null) {
                    loadCallback.onAdFailed(error.getMessage());
                }
                // The callback hears the failure first; the same callback is then handed to
                // AdUnit's failure handling.
                handleLoadFailed(context, error.getMessage(), loadCallback);
            }
        });
    }

    @Override
    public void show(@NotNull final Activity activity, @Nullable final AdManager.AdCallback callback) {
        // Removing the ad before showing it means each loaded ad plays once: isLoaded turns false
        // and a second show returns here.
        RewardedAd rewardedAd = ads.remove(adId);
        // Nothing loaded for this id: nothing to show and no callback, as in AppLovinRewardedAd.
        if (rewardedAd == null) {
            return;
        }
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (callback != null) {
                    callback.onAdOpened();
                    // Opening and the impression are both reported from the one AdMob event.
                    callback.onAdImpression();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NotNull AdError error) {
                if (callback != null) {
                    callback.onAdFailed(error.getMessage());
                }
            }

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (callback != null) {
                    callback.onAdClosed();
                }
                // After the callback hears the close, AdUnit handles it and asks for the next ad
                // for this activity.
                handleAdClosed(activity);
                preloadNext(activity);
            }
        });
        rewardedAd.show(activity, (RewardItem item) -> {
            if (callback != null) {
                String type = item.getType();
                // A missing reward type reaches the callback as an empty string.
                callback.onUserRewarded(item.getAmount(), type == null ? "" : type);
            }
        });
        // Runs as soon as show is asked for, not when the full-screen content appears.
        markShown();
    }

    @Override
    public boolean isLoaded() {
        return ads.containsKey(adId);
    }

    @Override
    public boolean isRevenueEnabled() {
        return FeatureFlags.isRevenueEnabled();
    }

    @Override
    public void release() {
        ads.remove(adId);
    }
}
