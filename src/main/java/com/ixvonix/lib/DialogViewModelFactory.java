package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the view models of dialogs, handing them the Application when they take it.
 */
public final class DialogViewModelFactory implements ViewModelProvider.Factory {
    private final AppViewModelFactory factory;

    public DialogViewModelFactory(@NonNull final Application application) {
        this.factory = new AppViewModelFactory(application);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
        return factory.create(modelClass);
    }
}
