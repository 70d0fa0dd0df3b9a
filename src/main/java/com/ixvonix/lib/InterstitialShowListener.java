/*
 * MAX listener that show attaches just before displaying, replacing the load listener. It uses the
 * activity given to show and relays display, hide, click and failure events to the callback. On
 * hide it tells the wrapper to finish the dismissal and preload again.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import org.jetbrains.annotations.NotNull;

public final class InterstitialShowListener implements MaxAdListener {
    public final AdsManager.AdCallback callback;
    public final Activity activity;
    public final InterstitialAdWrapper wrapper;

    public InterstitialShowListener(AdsManager.AdCallback callback, Activity activity, InterstitialAdWrapper wrapper) {
        this.callback = callback;
        this.activity = activity;
        this.wrapper = wrapper;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayed(@NotNull MaxAd ml) {
        Checks.paramNotNull(ml, "ad");
        Activity activity = this.activity;
        // Only an AdActivity is notified, and onShown comes before onImpression, the same order
        // the load listener uses.
        AdActivity adActivity = activity instanceof AdActivity ? (AdActivity) activity : null;
        if (adActivity != null) {
            adActivity.onAdShown();
        }
        AdsManager.AdCallback callback = this.callback;
        if (callback != null) {
            callback.onShown();
        }
        AdsManager.AdCallback callback2 = this.callback;
        if (callback2 != null) {
            callback2.onImpression();
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdHidden(@NotNull MaxAd ml) {
        Checks.paramNotNull(ml, "ad");
        Activity activity = this.activity;
        AdActivity adActivity = activity instanceof AdActivity ? (AdActivity) activity : null;
        if (adActivity != null) {
            adActivity.onAdClosed();
        }
        AdsManager.AdCallback callback = this.callback;
        if (callback != null) {
            callback.onClosed();
        }
        // The dismissal is handled before the next preload. Both use the activity passed to show,
        // not one read from the ad.
        wrapper.onAdDismissed(this.activity);
        wrapper.preloadNext(this.activity);
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoadFailed(@NotNull String adUnitId, @NotNull MaxError error) {
        Checks.paramNotNull(adUnitId, "adUnitId");
        Checks.paramNotNull(error, "error");
        AdsManager.AdCallback callback = this.callback;
        if (callback != null) {
            // Reports error.toString() rather than the message and, unlike the load listener, does
            // not call the wrapper's failure handling.
            callback.onFailed(error.toString());
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoaded(@NotNull MaxAd maxAd) {
        Checks.paramNotNull(maxAd, "ad");
        AdsManager.AdCallback callback = this.callback;
        if (callback != null) {
            callback.onLoaded(maxAd);
        }
    }

    @Override
    public final void onAdClicked(@NotNull MaxAd adapter) {
        Checks.paramNotNull(adapter, "ad");
        AdsManager.AdCallback callback = this.callback;
        if (callback != null) {
            // Clicks reach the callback only through this listener; the load listener ignores
            // them.
            callback.onClicked();
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayFailed(@NotNull MaxAd ml, @NotNull MaxError error) {
        Checks.paramNotNull(ml, "ad");
        Checks.paramNotNull(error, "error");
        AdsManager.AdCallback callback = this.callback;
        if (callback != null) {
            // A display failure is reported through onFailed, and no dismissal or preload follows
            // it.
            callback.onFailed(error.toString());
        }
    }
}
