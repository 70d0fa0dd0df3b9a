package com.ixvonix.lib;

import android.app.Application;

import org.jetbrains.annotations.NotNull;

/** Gives the daily detail model its card key and tag. */
public final class DailyDetailViewModelFactory extends ArgsViewModelFactory {
    public DailyDetailViewModelFactory(@NotNull Application application, @NotNull String dailyKey, int dailyTag) {
        super(application, dailyKey, dailyTag);
    }
}
