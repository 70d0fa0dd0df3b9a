package com.ixvonix.lib;

import android.app.Activity;

/**
 * Preloads the unlock rewarded ad for screens that may need it next.
 */
public final class UnlockAdHelper {
    public static final UnlockAdHelper INSTANCE = new UnlockAdHelper();

    private UnlockAdHelper() {
    }

    public void preload(Activity activity, String key, boolean rewarded, boolean force) {
        RewardAdHelper.INSTANCE.load(activity, key, rewarded, force);
    }
}
