package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Task ids being processed (saved, restored or synced) anywhere in the app. Pages refuse to open
 * such a task; the set is shared by every instance.
 */
public class ProcessingTaskViewModel extends ViewModel {
    private static final MutableLiveData<Set<String>> SHARED = new MutableLiveData<>(Collections.emptySet());

    public final MutableLiveData<Set<String>> processingTaskIds = SHARED;

    private static final Set<String> CURRENT = new HashSet<>();

    public static synchronized void add(String taskId) {
        CURRENT.add(taskId);
        SHARED.postValue(new HashSet<>(CURRENT));
    }

    public static synchronized void remove(String taskId) {
        CURRENT.remove(taskId);
        SHARED.postValue(new HashSet<>(CURRENT));
    }
}
