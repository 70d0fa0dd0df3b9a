package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * Creates the view models of dialogs, handing them the Application when they take it.
 */
public final class DialogViewModelFactory extends ArgsViewModelFactory {
    public DialogViewModelFactory(@NonNull final Application application) {
        super(application);
    }
}
