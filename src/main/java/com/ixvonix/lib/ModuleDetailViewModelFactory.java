package com.ixvonix.lib;

import android.app.Application;

/**
 * Builds ModuleDetailViewModel for one module key and type.
 */
public final class ModuleDetailViewModelFactory extends ArgsViewModelFactory {
    public ModuleDetailViewModelFactory(Application application, String moduleKey, int moduleType) {
        super(application, moduleKey, moduleType);
    }
}
