/*
 * Supplies AdCardViewModel's one constructor argument, the Application, through the standard
 * AndroidX factory.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates AdCardViewModel, which takes only the Application.
 */
public final class AdCardViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    /**
     * Each view model this factory creates receives this Application.
     */
    public AdCardViewModelFactory(@NonNull Application application) {
        super(application);
    }
}
