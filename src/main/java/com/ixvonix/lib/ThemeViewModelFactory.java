package com.ixvonix.lib;

import android.app.Application;

/**
 * Builds ThemeViewModel for one theme key and list type.
 */
public final class ThemeViewModelFactory extends ArgsViewModelFactory {
    public ThemeViewModelFactory(Application application, String themeKey, int type) {
        super(application, themeKey, type);
    }
}
