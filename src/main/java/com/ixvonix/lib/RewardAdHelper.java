package com.ixvonix.lib;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Rewarded ads of the mediation path, by key: "continue" uses the continue space, every other
 * key the unlock rewarded space. A screen loads with its activity, installs its callback and
 * plays; the helper remembers the activity of the last load for play().
 */
public final class RewardAdHelper {
    public static final RewardAdHelper INSTANCE = new RewardAdHelper();

    @Nullable
    private static MediationAdManager.AdCallback callback;
    @Nullable
    private static WeakReference<Activity> activityRef;
    private static String lastKey = "unlock";

    private RewardAdHelper() {
    }

    static AdSpace spaceFor(String key) {
        if ("continue".equals(key)) {
            return AdSpaceRegistry.INSTANCE.getContinueAdSpace();
        }
        return AdSpaceRegistry.INSTANCE.getUnlockRewardAdSpace();
    }

    public static boolean isReady(String key) {
        return spaceFor(key).isLoaded();
    }

    /** The callback that hears the next load and play results. */
    public static void setCallback(@Nullable MediationAdManager.AdCallback newCallback) {
        callback = newCallback;
    }

    /**
     * Starts loading the key's ad. rewarded tells the kind of ad wanted (all keys here are
     * rewarded); force reloads even when an ad is ready.
     */
    public void load(Activity activity, String key, boolean rewarded, boolean force) {
        activityRef = new WeakReference<>(activity);
        lastKey = key;
        AdSpace space = spaceFor(key);
        if (!force && space.isLoaded()) {
            return;
        }
        space.load(activity, new Bridge());
    }

    /** Installs the callback and plays the key's ad. */
    public void show(MediationAdManager.AdCallback newCallback, String key, boolean fromUser) {
        setCallback(newCallback);
        lastKey = key;
        play();
    }

    /** Plays the key's ad in the last loading activity, whichever key was loaded last. */
    public static void play(String key) {
        lastKey = key;
        play();
    }

    /** Plays the ad of the last loaded key in the last loading activity. */
    public static void play() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onAdFailed("no activity to show the ad in");
            }
            return;
        }
        spaceFor(lastKey).show(activity, new Bridge());
    }

    /** Loads the next ad of the key after one was used. */
    public static void reload(Activity activity, String key) {
        INSTANCE.load(activity, key, true, false);
    }

    /** Passes the ad unit's events to the installed callback under the screens' names. */
    static final class Bridge extends AdManager.AdCallback {
        @Override
        public void onAdLoaded(@Nullable Object ad) {
            if (callback != null) {
                callback.onAdLoaded(ad);
            }
        }

        @Override
        public void onAdFailed(@Nullable String error) {
            if (callback != null) {
                callback.onAdFailed(error);
                callback.onAdLoadFailed(error);
            }
        }

        @Override
        public void onAdOpened() {
            if (callback != null) {
                callback.onAdShown();
            }
        }

        @Override
        public void onUserRewarded(int amount, @Nullable String label) {
            if (callback != null) {
                callback.onRewarded(amount, label);
            }
        }

        @Override
        public void onAdClosed() {
            if (callback != null) {
                callback.onAdClosed();
            }
        }
    }
}
