// Stand-in for SmartCross push (com.smartcross.app): only the members this app calls; init and the one config object.
package com.smartcross.app;

import android.content.Context;

public final class SmartCross {
    private static final SmartCrossConfig CONFIG = new SmartCrossConfig();
    private static Context appContext;

    private SmartCross() {
    }

    /** Keeps the application context; pushes arrive only through the real service, so nothing else starts. */
    public static void init(final Context context) {
        appContext = context.getApplicationContext();
    }

    public static SmartCrossConfig getConfigInstance() {
        return CONFIG;
    }
}
