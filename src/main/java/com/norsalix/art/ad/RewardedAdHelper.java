package com.norsalix.art.ad;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * Rewarded unlock ads as the local task list names them; the work is AdManager's.
 */
public final class RewardedAdHelper {
    private RewardedAdHelper() {
    }

    public static boolean isMediationEnabled(String placement) {
        return AdManager.isEnabled(placement);
    }

    public static boolean isRewardedAdReady(Context context, List<?> adUnits) {
        return AdManager.isReady(context, adUnits);
    }

    public static void loadRewardedAd(Context context, String placement, List<?> adUnits) {
        AdManager.preload(context, placement, adUnits);
    }

    public static boolean showRewardedAd(Activity activity, String placement, List<?> adUnits, Object callback) {
        return AdManager.show(activity, placement, adUnits, callback);
    }

    /** The ad unit id for a key such as "admob_native_ad_enter_detail_sepcial". */
    public static String getAdUnits(String key) {
        return AdManager.getAdId(key);
    }
}
