package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Id of the last picture whose progress changed anywhere in the app; list pages observe it to
 * reload. Shared by every instance.
 */
public class TaskUpdateViewModel extends ViewModel {
    private static final MutableLiveData<String> SHARED = new MutableLiveData<>();

    public final MutableLiveData<String> updates = SHARED;

    public static void notifyUpdated(String taskId) {
        SHARED.postValue(taskId);
    }
}
