package com.ixvonix.lib;

import android.app.Application;

import org.jetbrains.annotations.NotNull;

/** Gives the view model the Application it reads its preferences and database through. */
public final class UnlockTaskViewModelFactory extends ArgsViewModelFactory {
    public UnlockTaskViewModelFactory(@NotNull Application application) {
        super(application);
    }
}
