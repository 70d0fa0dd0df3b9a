package com.ixvonix.lib;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of every ad unit. It keeps when the unit's ad last closed; each unit type decides how it
 * preloads its next ad. The static delegate switches all ad loading off.
 */
public abstract class AdController {

    /** Outcome of one full-screen ad shown through the app. */
    public interface AdCallback {
        void onAdShown();

        void onAdClosed();

        void onAdFailed(@Nullable String message);
    }

    /** Global switch: once shut down, no unit preloads again in this process. */
    public static final class Delegate {
        private volatile boolean shutdown;

        public void shutdown() {
            this.shutdown = true;
        }

        public boolean isShutdown() {
            return this.shutdown;
        }
    }

    @NotNull
    public static final Delegate delegate = new Delegate();

    /** Time of the last dismissal, 0 while no ad of this unit has closed. */
    public long lastClosedTime;

    public void onAdDismissed(@NotNull Activity activity) {
        this.lastClosedTime = System.currentTimeMillis();
    }

    public void handleAdClosed(@NotNull Activity activity) {
        this.lastClosedTime = System.currentTimeMillis();
    }

    /** Starts loading the unit's next ad after one was shown. */
    public abstract void preloadNext(@NotNull Activity activity);
}
