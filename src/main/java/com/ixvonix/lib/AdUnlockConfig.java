package com.ixvonix.lib;

import android.content.Context;

/**
 * Unlock-ad frequency under the names ModuleDetailActivity uses; AdFrequencyController keeps the
 * counters.
 */
public final class AdUnlockConfig {
    private AdUnlockConfig() {
    }

    /** Whether an ad is due for this key; save counts the request. */
    public static boolean shouldShowAd(Context context, String adKey, boolean save) {
        return AdFrequencyController.needToShowAd(context, adKey, save);
    }

    public static void recordAdWatched(String adKey) {
        AdFrequencyController.recordAdShown(adKey);
    }
}
