package com.ixvonix.lib;

import android.app.Activity;

/**
 * Plays the loaded rewarded ad and loads the next one, for the module screens.
 */
public final class RewardAdPlayer {
    private RewardAdPlayer() {
    }

    public static void play() {
        RewardAdHelper.play();
    }

    public static void reload(Activity activity, String key) {
        RewardAdHelper.reload(activity, key);
    }
}
