/*
 * Receives ad events once AppLovinRewardedAd.show has attached it, forwarding clicks, display,
 * close, failures and rewards to the show callback. It holds the activity passed to show and
 * notifies that activity when it is an AdActivity. On close it asks the owner to handle the close
 * and then to preload the next ad. Unlike RewardedLoadListener, it does not record revenue when an
 * ad loads.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import org.jetbrains.annotations.NotNull;

public final class RewardedShowListener implements MaxRewardedAdListener {
    public final AdManager.AdCallback callback;
    /**
     * The activity given to show; used for AdActivity notices and passed to handleAdClosed and
     * preloadNext without a null check.
     */
    public final Activity activity;
    public final AppLovinRewardedAd owner;

    public RewardedShowListener(AdManager.AdCallback adCallbackVar, Activity activity, AppLovinRewardedAd ownerObj) {

        this.callback = adCallbackVar;
        this.activity = activity;
        this.owner = ownerObj;
    }

    @Override
    public final void onAdClicked(@NotNull MaxAd maxAd) {
        NullChecks.checkNotNullParameter(maxAd, "ad");

        AdManager.AdCallback adCallbackVar = callback;
        if (adCallbackVar != null) {
            adCallbackVar.onAdClicked();
        }

    }

    @Override
    public final void onAdDisplayFailed(@NotNull MaxAd maxAd, @NotNull MaxError maxError) {
        NullChecks.checkNotNullParameter(maxAd, "ad");
        NullChecks.checkNotNullParameter(maxError, "error");

        AdManager.AdCallback adCallbackVar = callback;
        if (adCallbackVar != null) {
            // A display failure reaches the callback only; the owner is not told.
            adCallbackVar.onAdFailed(maxError.getMessage());
        }

    }

    @Override
    public final void onAdDisplayed(@NotNull MaxAd maxAd) {
        NullChecks.checkNotNullParameter(maxAd, "ad");

        Activity activity = this.activity;
        AdActivity adActivity = null;
        if (activity instanceof AdActivity) {
            adActivity = (AdActivity) activity;
        }

        if (adActivity != null) {
            adActivity.onAdShown();
        }

        AdManager.AdCallback adCallbackVar = callback;
        if (adCallbackVar != null) {
            adCallbackVar.onAdOpened();
        }

        // Opened is reported before impression on each display.
        if (adCallbackVar != null) {
            adCallbackVar.onAdImpression();
        }

    }

    @Override
    public final void onAdHidden(@NotNull MaxAd maxAd) {
        NullChecks.checkNotNullParameter(maxAd, "ad");

        Activity activity = this.activity;
        AdActivity adActivity = null;
        if (activity instanceof AdActivity) {
            adActivity = (AdActivity) activity;
        }

        if (adActivity != null) {
            adActivity.onAdDismissed();
        }

        AdManager.AdCallback adCallbackVar = callback;
        if (adCallbackVar != null) {
            adCallbackVar.onAdClosed();
        }

        // The close is handled before the next ad is preloaded, both for the stored activity.
        owner.handleAdClosed(activity);
        owner.preloadNext(activity);

    }

    @Override
    public final void onAdLoadFailed(@NotNull String adUnitId, @NotNull MaxError maxError) {
        NullChecks.checkNotNullParameter(adUnitId, "adUnitId");
        NullChecks.checkNotNullParameter(maxError, "error");

        AdManager.AdCallback adCallbackVar = callback;
        if (adCallbackVar != null) {
            // A load failure here reaches only the callback; handleLoadFailed is not called,
            // unlike in RewardedLoadListener.
            adCallbackVar.onAdFailed(maxError.getMessage());
        }

    }

    @Override
    public final void onAdLoaded(@NotNull MaxAd maxAd) {
        NullChecks.checkNotNullParameter(maxAd, "ad");

        AdManager.AdCallback adCallbackVar = callback;
        if (adCallbackVar != null) {
            // Forwards any later load to the show callback without touching the revenue map or the
            // owner.
            adCallbackVar.onAdLoaded(maxAd);
        }

    }

    @Override
    public final void onUserRewarded(@NotNull MaxAd maxAd, @NotNull MaxReward maxReward) {
        NullChecks.checkNotNullParameter(maxAd, "ad");
        NullChecks.checkNotNullParameter(maxReward, "reward");

        AdManager.AdCallback adCallbackVar = callback;
        if (adCallbackVar != null) {
            // The amount and label come from the mediation reward; a null label is passed on as an
            // empty string.
            int amount = maxReward.getAmount();
            String label = maxReward.getLabel();

            adCallbackVar.onUserRewarded(amount, label == null ? "" : label);
        }
    }
}
