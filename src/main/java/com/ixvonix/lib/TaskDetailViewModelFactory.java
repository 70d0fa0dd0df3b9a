package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds TaskDetailViewModel for one task id.
 */
public final class TaskDetailViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final String taskId;

    public TaskDetailViewModelFactory(Application application, String taskId) {
        this.application = application;
        this.taskId = taskId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new TaskDetailViewModel(application, taskId);
    }
}
