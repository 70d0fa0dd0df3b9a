package com.ixvonix.lib;

import android.app.Activity;

/**
 * Rewarded-ad steps under the names ThemeDetailActivity uses. Its rewarded ad is the unlock ad;
 * the screen also loads the continue ad, so the key is named when playing.
 */
public final class AdEventHelper {
    private AdEventHelper() {
    }

    public static void showRewardedAd() {
        RewardAdHelper.play("unlock");
    }

    /** After a rewarded ad closed, the next one of the key is loaded. */
    public static void onRewardedClosed(Activity activity, String key) {
        RewardAdHelper.reload(activity, key);
    }
}
