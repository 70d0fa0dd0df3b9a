package com.ixvonix.lib;

import android.app.Application;

/**
 * Builds ThemeRewardViewModel for one theme id.
 */
public final class ThemeRewardViewModelFactory extends ArgsViewModelFactory {
    public ThemeRewardViewModelFactory(Application application, String themeId) {
        super(application, themeId);
    }
}
