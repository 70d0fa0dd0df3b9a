package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds ModuleDetailViewModel for one module key and type.
 */
public final class ModuleDetailViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final String moduleKey;
    private final int moduleType;

    public ModuleDetailViewModelFactory(Application application, String moduleKey, int moduleType) {
        this.application = application;
        this.moduleKey = moduleKey;
        this.moduleType = moduleType;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new ModuleDetailViewModel(application, moduleKey, moduleType);
    }
}
