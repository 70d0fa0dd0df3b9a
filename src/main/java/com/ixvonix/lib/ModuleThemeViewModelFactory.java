package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds ModuleThemeViewModel for one module key and type.
 */
public final class ModuleThemeViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final String moduleKey;
    private final int moduleType;

    public ModuleThemeViewModelFactory(Application application, String moduleKey, int moduleType) {
        this.application = application;
        this.moduleKey = moduleKey;
        this.moduleType = moduleType;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new ModuleThemeViewModel(application, moduleKey, moduleType);
    }
}
