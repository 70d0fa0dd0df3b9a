package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Preloads the native "enter detail" ads of the unlock path. A unit is requested once per
 * activity; force requests it again.
 */
public final class NativeAdLoader {
    /** Unit id to the time it was last requested. */
    private final LinkedHashMap<String, Long> requested = new LinkedHashMap<>();

    private NativeAdLoader() {
    }

    public static final class Holder {
        public static final NativeAdLoader LOADER = new NativeAdLoader();

        private Holder() {
        }
    }

    /** The loader itself; Kotlin-style callers read it as a property. */
    public NativeAdLoader getNativeAds() {
        return this;
    }

    public final NativeAdLoader nativeAds = this;

    public void preload(@Nullable Activity activity, @NotNull String unitId, boolean force) {
        if (activity == null || unitId.isEmpty()) {
            return;
        }
        if (!force && requested.containsKey(unitId)) {
            return;
        }
        requested.put(unitId, System.currentTimeMillis());
        AdManager.preload(AdManager.INSTANCE, activity, "unlock", PaintingTaskListFragment.AD_SOURCES);
    }

    public void load(@Nullable Activity activity, @NotNull String unitId, boolean force) {
        preload(activity, unitId, force);
    }

    public boolean isRequested(@NotNull String unitId) {
        return requested.containsKey(unitId);
    }

    /** Callback for a rewarded or native ad shown before opening a picture. */
    public abstract static class AdCallback extends AdLoader.AdCallback {
        /** Runs once the ad has closed, whether or not it rewarded. */
        public abstract void onAdFinished();

        @Override
        public void onAdClosed() {
            onAdFinished();
        }
    }
}
