package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates HintViewModel (and any other model taking only the Application).
 */
public final class HintViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public HintViewModelFactory(@NonNull Application application) {
        super(application);
    }
}
