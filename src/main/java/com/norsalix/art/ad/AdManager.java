package com.norsalix.art.ad;

import android.app.Activity;
import android.content.Context;

import com.ixvonix.lib.AdController;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.AdUnit;
import com.ixvonix.lib.ConcurrentAdLoader;
import com.ixvonix.lib.InterstitialAdUnit;
import com.ixvonix.lib.RewardAdUnit;
import com.norsalix.art.PaintingApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's rewarded-ad placements ("unlock", "unlock_new", ...) on the AdMob path, and the ad
 * unit ids of the whole app.
 *
 * A placement is preloaded with a list of ad locations; isReady / show with the same list then
 * refer to that placement. Each placement loads its AdMob units one after another through
 * ConcurrentAdLoader and keeps the first that loads until it is shown. Screens first ask
 * isEnabled(placement): when it is true the placement runs on AppLovin MAX through the reward
 * managers instead of this class.
 *
 * Callers reach the same operations under several names (preload/load/loadAd/loadRewardedAd,
 * isReady/isAdReady/isRewardedAdReady, show/showAd/showRewardedAd, ...); the variants whose first
 * parameter is an AdManager take INSTANCE there, which carries no state. RewardedAdController and
 * RewardedAdHelper are the names two screens call it by.
 */
public class AdManager {
    public static final AdManager INSTANCE = new AdManager();

    private static final Map<String, Slot> slots = new HashMap<>();
    /** The placement each location list was last preloaded for. */
    private static final Map<List<?>, String> placementByLocations = new HashMap<>();
    /** Ad id handed out -> key it was asked for, for getPlacementName. */
    private static final Map<String, String> keyByAdId = new HashMap<>();

    AdManager() {
    }

    // ---- ids and switches ----

    /**
     * Ad unit id for a key such as "max_ad_id_interstitial" or "admob_reward_ad_get_hint". Unit
     * ids belong to the publisher's ad accounts, so each is a "YOUR_..." placeholder like the SDK
     * keys in PaintingApplication.
     */
    public static String getAdId(String key) {
        String adId = "YOUR_" + key.toUpperCase(Locale.ROOT);
        synchronized (keyByAdId) {
            keyByAdId.put(adId, key);
        }
        return adId;
    }

    public static String getPlacementId(String key) {
        return getAdId(key);
    }

    public static String placementId(String key) {
        return getAdId(key);
    }

    public static String getAdUnitId(String key) {
        return getAdId(key);
    }

    public static String getAdUnits(String key) {
        return getAdId(key);
    }

    /**
     * Name used in ad analytics events for an ad id from getAdId: the key without its network
     * prefix ("interstitial" for "max_ad_id_interstitial"). Null for an id not handed out here.
     */
    public static String getPlacementName(String adUnitId) {
        String key;
        synchronized (keyByAdId) {
            key = keyByAdId.get(adUnitId);
        }
        if (key == null) {
            return null;
        }
        for (String prefix : new String[]{"max_ad_id_", "admob_ad_id_", "admob_"}) {
            if (key.startsWith(prefix)) {
                return key.substring(prefix.length());
            }
        }
        return key;
    }

    /**
     * Whether the placement is served through AppLovin MAX. PaintingApplication initialises MAX
     * only on devices that are not low end; there the AdMob units of this class are used.
     */
    public static boolean isEnabled(String placement) {
        return !PaintingApplication.isLowEndDevice;
    }

    public static boolean isMediationEnabled(String placement) {
        return isEnabled(placement);
    }

    public static boolean useRewardManager(String placement) {
        return isEnabled(placement);
    }

    public static boolean useRewardAds(String placement) {
        return isEnabled(placement);
    }

    public static boolean isRewardedPlacement(String placement) {
        return isEnabled(placement);
    }

    public static boolean usesRewardAdHelper(String placement) {
        return isEnabled(placement);
    }

    // ---- loading ----

    public static void preload(Context context, String placement, List<?> locations) {
        synchronized (placementByLocations) {
            placementByLocations.put(locations, placement);
        }
        slotFor(placement).load(context);
    }

    public static void load(Context context, String placement, List<?> locations) {
        preload(context, placement, locations);
    }

    public static void loadRewardedAd(Context context, String placement, List<?> locations) {
        preload(context, placement, locations);
    }

    public static void preload(AdManager receiver, Context context, String placement, List<?> locations) {
        preload(context, placement, locations);
    }

    public static void load(AdManager receiver, Context context, String placement, List<?> locations) {
        preload(context, placement, locations);
    }

    public static void loadAd(AdManager receiver, Context context, String placement, List<?> locations) {
        preload(context, placement, locations);
    }

    public static void loadRewardedAd(AdManager receiver, Context context, String placement, List<?> locations) {
        preload(context, placement, locations);
    }

    public static void loadReward(Context context, String placement, Object locations) {
        if (locations instanceof List) {
            preload(context, placement, (List<?>) locations);
        } else {
            slotFor(placement).load(context);
        }
    }

    // ---- readiness ----

    public static boolean isAdReady(String placement) {
        return slotFor(placement).ready != null;
    }

    public static boolean isRewardReady(String placement) {
        return isAdReady(placement);
    }

    public static boolean isReady(Context context, List<?> locations) {
        return isAdReady(placementFor(locations));
    }

    public static boolean isAdReady(Context context, List<?> locations) {
        return isReady(context, locations);
    }

    public static boolean isRewardedAdReady(Context context, List<?> locations) {
        return isReady(context, locations);
    }

    // ---- showing ----

    /**
     * Shows the loaded ad of the placement. The callback may be an AdLoader.AdCallback or an
     * AdManager.AdCallback of the lib; it hears shown, reward and close. Returns false, and calls
     * nothing, when no ad is loaded.
     */
    public static boolean show(Activity activity, String placement, List<?> locations, Object callback) {
        Slot slot = slotFor(placement);
        AdUnit unit = slot.ready;
        if (unit == null || !unit.isLoaded()) {
            slot.ready = null;
            return false;
        }
        slot.ready = null;
        unit.show(activity, toUnitCallback(callback));
        return true;
    }

    public static boolean showAd(Activity activity, String placement, List<?> locations, Object callback) {
        return show(activity, placement, locations, callback);
    }

    public static boolean showRewardedAd(Activity activity, String placement, List<?> locations, Object callback) {
        return show(activity, placement, locations, callback);
    }

    // ---- internals ----

    private static String placementFor(List<?> locations) {
        synchronized (placementByLocations) {
            String placement = placementByLocations.get(locations);
            return placement != null ? placement : "unlock";
        }
    }

    private static Slot slotFor(String placement) {
        synchronized (slots) {
            Slot slot = slots.get(placement);
            if (slot == null) {
                slot = new Slot(placement);
                slots.put(placement, slot);
            }
            return slot;
        }
    }

    /**
     * AdMob units of a placement: the three enter-detail rewarded units for the unlock
     * placements, an interstitial for the splash, one rewarded unit otherwise.
     */
    static List<AdUnit> unitsFor(String placement) {
        List<AdUnit> units = new ArrayList<>();
        if ("splash".equals(placement)) {
            units.add(new InterstitialAdUnit(getAdId("admob_ad_id_splash_ins"), true));
        } else if (placement.startsWith("unlock")) {
            for (int i = 1; i <= 3; i++) {
                units.add(new RewardAdUnit(getAdId("admob_reward_ad_enter_detail_" + i), true));
            }
        } else {
            units.add(new RewardAdUnit(getAdId("admob_reward_ad_" + placement), true));
        }
        return units;
    }

    static com.ixvonix.lib.AdManager.AdCallback toUnitCallback(Object callback) {
        if (callback instanceof com.ixvonix.lib.AdManager.AdCallback) {
            return (com.ixvonix.lib.AdManager.AdCallback) callback;
        }
        if (callback instanceof AdLoader.AdCallback) {
            final AdLoader.AdCallback target = (AdLoader.AdCallback) callback;
            return new com.ixvonix.lib.AdManager.AdCallback() {
                @Override
                public void onAdLoaded(Object ad) {
                    target.onAdLoaded(ad);
                }

                @Override
                public void onAdFailed(String error) {
                    target.onAdFailedToLoad(error);
                }

                @Override
                public void onAdOpened() {
                    target.onAdShown();
                }

                @Override
                public void onUserRewarded(int amount, String label) {
                    target.onRewarded(amount, label);
                }

                @Override
                public void onAdClosed() {
                    target.onAdClosed();
                }
            };
        }
        return null;
    }

    /** One placement: its units, the loader running over them and the unit that loaded. */
    private static final class Slot implements ConcurrentAdLoader.LoadCallback {
        final String placement;
        final ConcurrentAdLoader loader;
        volatile AdUnit ready;
        volatile boolean loading;
        Context context;

        Slot(String placement) {
            this.placement = placement;
            this.loader = new ConcurrentAdLoader(unitsFor(placement), false);
            this.loader.listener = this;
        }

        void load(Context context) {
            if (ready != null || loading) {
                return;
            }
            this.context = context.getApplicationContext();
            loading = true;
            loader.start();
        }

        @Override
        public void onAdStatus(AdController adUnit, final AdLoader.AdCallback callback) {
            ((AdUnit) adUnit).load(context, new com.ixvonix.lib.AdManager.AdCallback() {
                @Override
                public void onAdLoaded(Object ad) {
                    callback.onLoaded(ad);
                }

                @Override
                public void onAdFailed(String error) {
                    callback.onFailed(error);
                }
            });
        }

        @Override
        public void onAdLoaded(Object ad, AdController adUnit) {
            loading = false;
            ready = (AdUnit) adUnit;
        }

        @Override
        public void onFail() {
            loading = false;
        }
    }
}
