package com.ixvonix.lib;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

/**
 * The "no value" result of the app's callbacks and coroutine bodies (one shared instance under
 * three names), plus Analytics with the unlock dialog's events.
 */
public final class EventTrackerHolder extends Analytics {
    @NotNull
    public static final EventTrackerHolder INSTANCE = new EventTrackerHolder();
    @NotNull
    public static final EventTrackerHolder instance = INSTANCE;
    @NotNull
    public static final EventTrackerHolder UNIT = INSTANCE;

    private EventTrackerHolder() {
    }

    /** One tap or outcome in the unlock dialog, such as "ad", "diamond" or "close". */
    public static void logUnlockAction(String action) {
        Bundle params = new Bundle();
        params.putString("action", action);
        logEvent(params, "UnlockDialog_onClick");
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
