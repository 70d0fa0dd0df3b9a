/*
 * Adds nothing to AndroidViewModelFactory: it is built with the Application, which that factory
 * passes to each AndroidViewModel constructor it calls.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates RewardViewModel, which takes only the Application.
 */
public final class RewardViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public RewardViewModelFactory(@NonNull Application application) {
        super(application);
    }
}
