/*
 * Builds PriceViewModel through the inherited AndroidViewModelFactory, which calls its
 * one-argument Application constructor.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates PriceViewModel, which takes only the Application.
 */
public final class PriceViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public PriceViewModelFactory(@NonNull Application application) {
        super(application);
    }
}
