/*
 * Receives ad events for an ad requested through AppLovinRewardedAd.load and forwards them to the
 * load callback and the owning controller. On load it records the ad's revenue in the shared
 * static map and on the owner; on load failure it notifies the callback and then hands off to
 * handleLoadFailed. Display events read the activity from the ad itself, since no activity is held
 * here. When the ad is shown through AppLovinRewardedAd.show, this listener is replaced by a
 * RewardedShowListener before display.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import org.jetbrains.annotations.NotNull;

public final class RewardedLoadListener implements MaxRewardedAdListener {
    public final AdManager.AdCallback callback;
    public final AppLovinRewardedAd owner;
    /**
     * The application context passed from load, kept for handleLoadFailed.
     */
    public final Context context;
    public final MaxRewardedAd rewardedAd;

    public RewardedLoadListener(AdManager.AdCallback adCallbackVar, AppLovinRewardedAd appLovinRewardedAd, Context context, MaxRewardedAd maxRewardedAd) {

        this.callback = adCallbackVar;
        this.owner = appLovinRewardedAd;
        this.context = context;
        this.rewardedAd = maxRewardedAd;
    }

    @Override
    public final void onAdClicked(@NotNull MaxAd maxAd) {
        NullChecks.checkNotNullParameter(maxAd, "ad");

    }

    @Override
    public final void onAdDisplayFailed(@NotNull MaxAd maxAd, @NotNull MaxError maxError) {
        NullChecks.checkNotNullParameter(maxAd, "ad");
        NullChecks.checkNotNullParameter(maxError, "error");
    }

    @Override
    public final void onAdDisplayed(@NotNull MaxAd maxAd) {
        NullChecks.checkNotNullParameter(maxAd, "ad");

        // The ad's own activity is used; only an AdActivity gets the shown notice.
        Activity activity = rewardedAd.getActivity();
        AdActivity adActivity = null;
        if (activity instanceof AdActivity) {
            adActivity = (AdActivity) activity;
        }

        if (adActivity != null) {
            adActivity.onAdShown();
        }

        AdManager.AdCallback adCallbackVar = callback;
        // Opened is reported before impression, both to the same callback.
        if (adCallbackVar != null) {
            adCallbackVar.onAdOpened();
        }
        if (adCallbackVar != null) {
            adCallbackVar.onAdImpression();
        }
    }

    @Override
    public final void onAdHidden(@NotNull MaxAd maxAd) {
        NullChecks.checkNotNullParameter(maxAd, "ad");

        Activity activity = rewardedAd.getActivity();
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

        AdController adControllerVar = owner;
        Activity activity2 = rewardedAd.getActivity();
        // Throws if the ad reports no activity, so handleAdClosed and preloadNext are never called
        // with null.
        NullChecks.checkNotNullExpression(activity2, "activity");
        // The close is handled before the next ad is preloaded, both on the activity the ad was
        // shown in.
        adControllerVar.handleAdClosed(activity2);

        AdController adControllerVar2 = owner;
        Activity activity3 = rewardedAd.getActivity();
        NullChecks.checkNotNullExpression(activity3, "activity");
        adControllerVar2.preloadNext(activity3);

    }

    @Override
    public final void onAdLoadFailed(@NotNull String adUnitId, @NotNull MaxError maxError) {
        NullChecks.checkNotNullParameter(adUnitId, "adUnitId");
        NullChecks.checkNotNullParameter(maxError, "error");

        AdManager.AdCallback adCallbackVar = callback;
        if (adCallbackVar != null) {
            // The callback hears of the failure first, and the same callback is then passed to
            // handleLoadFailed as well.
            adCallbackVar.onAdFailed(maxError.getMessage());
        }

        owner.handleLoadFailed(context, maxError.getMessage(), callback);
    }

    @Override
    public final void onAdLoaded(@NotNull MaxAd maxAd) {

        NullChecks.checkNotNullParameter(maxAd, "ad");
        // Keyed by the owner's ad id, so a later load that finds the ad ready reports this revenue
        // instead of 0.
        AppLovinRewardedAd.revenueByAdId.put(owner.adId, maxAd.getRevenue());

        AppLovinRewardedAd controller = owner;
        controller.updateRevenue(maxAd.getRevenue());
        AdManager.AdCallback adCallbackVar = callback;
        if (adCallbackVar != null) {
            adCallbackVar.onAdLoaded(maxAd);
        }

    }

    @Override
    public final void onUserRewarded(@NotNull MaxAd maxAd, @NotNull MaxReward maxReward) {
        NullChecks.checkNotNullParameter(maxAd, "ad");
        NullChecks.checkNotNullParameter(maxReward, "reward");

    }
}
