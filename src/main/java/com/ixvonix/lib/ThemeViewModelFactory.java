package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds ThemeViewModel for one theme key and list type.
 */
public final class ThemeViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final String themeKey;
    private final int type;

    public ThemeViewModelFactory(Application application, String themeKey, int type) {
        this.application = application;
        this.themeKey = themeKey;
        this.type = type;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new ThemeViewModel(application, themeKey, type);
    }
}
