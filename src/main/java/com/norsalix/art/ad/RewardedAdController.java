package com.norsalix.art.ad;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * Rewarded unlock ads as the module detail screen names them; the work is AdManager's.
 */
public final class RewardedAdController {
    private RewardedAdController() {
    }

    public static boolean isMediationEnabled(String placement) {
        return AdManager.isEnabled(placement);
    }

    public static boolean isReady(Context context, List<?> locations) {
        return AdManager.isReady(context, locations);
    }

    public static void load(Context context, String placement, List<?> locations) {
        AdManager.preload(context, placement, locations);
    }

    public static boolean show(Activity activity, String placement, List<?> locations, Object callback) {
        return AdManager.show(activity, placement, locations, callback);
    }

    public static String getAdUnitId(String key) {
        return AdManager.getAdId(key);
    }
}
