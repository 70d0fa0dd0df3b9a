/*
 * Adds nothing to AndroidViewModelFactory; callers such as DiamondConfirmCallback build it from
 * the activity's Application and hand it to ViewModelProvider.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates DiamondViewModel, which takes only the Application.
 */
public final class DiamondViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public DiamondViewModelFactory(@NonNull Application application) {
        super(application);
    }
}
