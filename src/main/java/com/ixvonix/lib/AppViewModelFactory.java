package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * Creates the app's view models: a constructor taking the Application is preferred, else the
 * no-arg one.
 */
public final class AppViewModelFactory extends ArgsViewModelFactory {
    public AppViewModelFactory(@NonNull final Application application) {
        super(application);
    }
}
