package com.ixvonix.lib;

import android.app.Application;

import org.jetbrains.annotations.NotNull;

/** Gives the task list model the key of the list it loads. */
public final class TaskListViewModelFactory extends ArgsViewModelFactory {
    public TaskListViewModelFactory(@NotNull Application application, @NotNull String listKey) {
        super(application, listKey);
    }
}
