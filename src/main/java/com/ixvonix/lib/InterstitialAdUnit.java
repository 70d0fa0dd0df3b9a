/*
 * Loads and shows AdMob interstitials for one ad id, keeping each loaded ad in a static map shared
 * by every unit with that id. load answers from the map when an ad is waiting; otherwise it stores
 * the callback and calls reload. reload puts the loaded ad into the map and reports to that stored
 * callback. show takes the ad out of the map, so each loaded ad shows once. After dismissal, show
 * calls onAdDismissed and preloadNext.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AdMob interstitial unit. Loaded ads live in a static map keyed by ad id, as in
 * InterstitialAdWrapper.
 */
public final class InterstitialAdUnit extends BaseAdUnit {
    /**
     * Static, so an ad loaded by one instance can be shown by another with the same ad id.
     */
    public static final LinkedHashMap<String, InterstitialAd> ads = new LinkedHashMap<>();

    @Nullable
    private AdsManager.AdCallback loadCallback;

    public InterstitialAdUnit(@NotNull String adId, boolean requireNetwork) {
        super(adId, requireNetwork);
    }

    @Override
    public void load(@NotNull Context context, @Nullable AdsManager.AdCallback callback) {
        // A cached ad is answered at once and loadCallback keeps its earlier value.
        InterstitialAd ready = ads.get(adId);
        if (ready != null) {
            if (callback != null) {
                callback.onLoaded(ready);
            }
        } else if (StringUtils.isBlank(adId)) {
            if (callback != null) {
                callback.onFailed("ad id is blank");
            }
        } else {
            // Stored for reload's callbacks, so a later load with a new callback redirects the
            // result of an unfinished request.
            loadCallback = callback;
            reload(context);
        }
    }

    @Override
    public void reload(@NotNull final Context context) {
        markLoading();
        InterstitialAd.load(context, adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NotNull InterstitialAd interstitialAd) {
                ads.put(adId, interstitialAd);
                if (loadCallback != null) {
                    loadCallback.onLoaded(interstitialAd);
                }
            }

            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError error) {
                // The caller hears of the failure before handleLoadFailure runs, and
                // handleLoadFailure is handed the same callback.
                if (loadCallback != null) {
                    loadCallback.onFailed(error.getMessage());
                }
                handleLoadFailure(context, error.getMessage(), loadCallback);
            }
        });
    }

    @Override
    public void show(@NotNull final Activity activity, @Nullable final AdsManager.AdCallback callback) {
        // Removing before showing means isLoaded turns false at once and a second show with no new
        // load reports "ad not loaded".
        InterstitialAd ad = ads.remove(adId);
        if (ad == null) {
            if (callback != null) {
                callback.onFailed("ad not loaded");
            }
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (callback != null) {
                    // Both shown and impression are reported when the full-screen content appears.
                    callback.onShown();
                    callback.onImpression();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NotNull AdError error) {
                if (callback != null) {
                    callback.onFailed(error.getMessage());
                }
            }

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onClicked();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (callback != null) {
                    callback.onClosed();
                }
                // Base-class bookkeeping runs first; then the next ad is preloaded with the
                // activity as context.
                onAdDismissed(activity);
                preloadNext(activity);
            }
        });
        ad.show(activity);
        // markShown runs as soon as the show is requested, before AdMob reports whether the
        // content showed or failed.
        markShown();
    }

    @Override
    public boolean isLoaded() {
        return ads.containsKey(adId);
    }

    @Override
    public boolean isTestMode() {
        return FeatureFlags.isTestMode();
    }

    @Override
    public void release() {
        // Drops the cached ad for this id, which every unit sharing the id also loses.
        ads.remove(adId);
    }
}
