package com.ixvonix.lib;

import android.app.Application;

/**
 * Builds TaskDetailViewModel for one task id.
 */
public final class TaskDetailViewModelFactory extends ArgsViewModelFactory {
    public TaskDetailViewModelFactory(Application application, String taskId) {
        super(application, taskId);
    }
}
