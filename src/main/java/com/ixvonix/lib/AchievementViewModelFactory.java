package com.ixvonix.lib;

import android.app.Application;

import org.jetbrains.annotations.NotNull;

/**
 * Builds achievement view models with the Application and, where the model takes one, a mode
 * (the works page passes 1).
 */
public final class AchievementViewModelFactory extends ArgsViewModelFactory {
    public AchievementViewModelFactory(@NotNull Application application) {
        super(application);
    }

    public AchievementViewModelFactory(@NotNull Application application, int mode) {
        super(application, mode);
    }
}
