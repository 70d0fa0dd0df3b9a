package com.ixvonix.lib;

import android.app.Application;

/**
 * Builds ModuleThemeViewModel for one module key and type.
 */
public final class ModuleThemeViewModelFactory extends ArgsViewModelFactory {
    public ModuleThemeViewModelFactory(Application application, String moduleKey, int moduleType) {
        super(application, moduleKey, moduleType);
    }
}
