package com.ixvonix.lib;

import android.app.Application;

import org.jetbrains.annotations.NotNull;

/** Gives the view model the Application it reads its preferences and database through. */
public final class HintRewardViewModelFactory extends ArgsViewModelFactory {
    public HintRewardViewModelFactory(@NotNull Application application) {
        super(application);
    }
}
