/*
 * Holds the collected picture ids in LiveData. The set is filled from preferences when the model
 * is built and replaced after each change, so observers see every toggle. isCollected answers from
 * the LiveData copy, while setCollected rereads preferences first.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.HashSet;
import java.util.Set;

/**
 * Pictures the user has collected (prefCollectTaskIds), for the collect buttons of a page.
 */
public class CollectViewModel extends AndroidViewModel {
    private static final String PREF_KEY = "prefCollectTaskIds";

    public final MutableLiveData<Set<String>> collected = new MutableLiveData<>();

    public CollectViewModel(@NonNull Application application) {
        super(application);
        collected.setValue(new HashSet<>(PreferenceHelper.getStringSet(application, PREF_KEY)));
    }

    public boolean isCollected(@NonNull String taskId) {
        Set<String> set = collected.getValue();
        return set != null && set.contains(taskId);
    }

    public void setCollected(@NonNull String taskId, boolean collect) {
        // Starts from the stored set rather than the LiveData value, so ids written elsewhere, for
        // example through CollectedTasks, are kept. The edit is made on a fresh copy.
        HashSet<String> set = new HashSet<>(PreferenceHelper.getStringSet(getApplication(), PREF_KEY));
        if (collect) {
            set.add(taskId);
        } else {
            set.remove(taskId);
        }
        PreferenceHelper.putStringSet(getApplication(), PREF_KEY, set);
        // setValue must run on the main thread, so setCollected must run there too. Adding an id
        // already present, or removing one that is absent, still stores and publishes the set.
        collected.setValue(set);
    }
}
