package com.ixvonix.lib;

import android.app.Application;

/**
 * Builds ThemeDetailViewModel for one theme id.
 */
public final class ThemeDetailViewModelFactory extends ArgsViewModelFactory {
    public ThemeDetailViewModelFactory(Application application, String themeId) {
        super(application, themeId);
    }
}
