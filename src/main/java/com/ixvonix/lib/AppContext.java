package com.ixvonix.lib;

import android.content.Context;

/**
 * The application context, for code without a screen at hand.
 */
public final class AppContext {
    private AppContext() {
    }

    public static Context get() {
        return ContextProvider.get();
    }
}
