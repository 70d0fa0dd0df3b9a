package com.ixvonix.lib;

import android.content.Context;

/** Application context for code that has no activity at hand. */
public class ContextProvider {
    ContextProvider() {
    }

    public static Context get() {
        return ApplicationHolder.getApplication().getApplicationContext();
    }
}
