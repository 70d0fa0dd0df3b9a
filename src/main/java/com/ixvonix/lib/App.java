package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.PaintingApplication;

/**
 * The application context, for code that runs without a screen.
 */
public final class App {

    private App() {
    }

    /** Set once PaintingApplication.onCreate has run. */
    public static Context getContext() {
        return PaintingApplication.instance;
    }
}
