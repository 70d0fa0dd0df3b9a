package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Rewarded videos by placement ("unlock", "continue", ...), one AppLovin MAX rewarded unit each.
 * Events of a placement go to the listener set last; the activity of the last load is the one a
 * show without an activity uses. RewardAds and RewardAdManager are the names the daily, badge and
 * local list pages call it by; every instance works on the same ads.
 */
public class RewardedAds {
    public static final RewardedAds INSTANCE = new RewardedAds();
    /** The placement show() without arguments uses: the one set by setListener's last load. */
    static String lastPlacement = "unlock";

    private static final HashMap<String, MaxRewardedAd> ads = new HashMap<>();
    @Nullable
    private static AdManager.AdCallback listener;
    @Nullable
    private static WeakReference<Activity> activityRef;

    RewardedAds() {
    }

    /** The MAX unit id of the app's rewarded video. */
    @NotNull
    static String unitId() {
        return com.norsalix.art.ad.AdManager.getPlacementId("max_ad_id_reward_video");
    }

    /**
     * Starts loading placement unless it is already ready. withActivity keeps context as the
     * activity later shows use; reload asks MAX again even when an ad is ready.
     */
    public void load(@NotNull Context context, @NotNull String placement, boolean withActivity, boolean reload) {
        if (withActivity && context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
        lastPlacement = placement;
        MaxRewardedAd ad = ads.get(placement);
        if (ad == null) {
            String id = unitId();
            if (id.isEmpty()) {
                return;
            }
            ad = MaxRewardedAd.getInstance(id, context);
            ad.setListener(new Relay(placement));
            ads.put(placement, ad);
        } else if (ad.isReady() && !reload) {
            return;
        }
        ad.loadAd();
    }

    public static boolean isReady(@NotNull String placement) {
        MaxRewardedAd ad = ads.get(placement);
        return ad != null && ad.isReady();
    }

    public static void setListener(@Nullable AdManager.AdCallback callback) {
        listener = callback;
    }

    /** Shows placement with callback, in the activity of the last load; false if it could not. */
    public boolean show(@Nullable AdManager.AdCallback callback, @NotNull String placement, boolean reloadAfter) {
        if (callback != null) {
            listener = callback;
        }
        Activity activity = activityRef != null ? activityRef.get() : null;
        MaxRewardedAd ad = ads.get(placement);
        if (activity == null || ad == null || !ad.isReady()) {
            return false;
        }
        lastPlacement = placement;
        ad.showAd(activity);
        if (reloadAfter) {
            ad.loadAd();
        }
        return true;
    }

    /** Shows the placement loaded last with the listener set last. */
    public static boolean showPending() {
        return INSTANCE.show(null, lastPlacement, false);
    }

    /** Passes MAX events of one placement to the current listener. */
    private static final class Relay implements MaxRewardedAdListener {
        private final String placement;

        Relay(String placement) {
            this.placement = placement;
        }

        private static AdManager.AdCallback target() {
            return listener;
        }

        public void onAdLoaded(@NotNull MaxAd ad) {
            AdManager.AdCallback cb = target();
            if (cb != null) {
                cb.onAdLoaded(ad);
            }
        }

        public void onAdLoadFailed(@NotNull String adUnitId, @NotNull MaxError error) {
            AdManager.AdCallback cb = target();
            if (cb instanceof AdLoader.AdCallback) {
                ((AdLoader.AdCallback) cb).onAdFailedToLoad(error.getMessage());
            } else if (cb != null) {
                cb.onAdFailed(error.getMessage());
            }
        }

        public void onAdDisplayed(@NotNull MaxAd ad) {
            AdManager.AdCallback cb = target();
            if (cb != null) {
                cb.onAdOpened();
            }
        }

        public void onAdDisplayFailed(@NotNull MaxAd ad, @NotNull MaxError error) {
            AdManager.AdCallback cb = target();
            if (cb != null) {
                cb.onAdFailed(error.getMessage());
            }
        }

        public void onUserRewarded(@NotNull MaxAd ad, @NotNull MaxReward reward) {
            AdManager.AdCallback cb = target();
            if (cb != null) {
                cb.onUserRewarded(reward.getAmount(), reward.getLabel());
            }
        }

        public void onAdHidden(@NotNull MaxAd ad) {
            AdManager.AdCallback cb = target();
            if (cb != null) {
                cb.onAdClosed();
            }
        }

        public void onAdClicked(@NotNull MaxAd ad) {
            // Clicks change nothing for the reward flow.
        }

        @Override
        public String toString() {
            return "RewardedAds.Relay(" + placement + ")";
        }
    }
}
