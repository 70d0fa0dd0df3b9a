package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.ExecuteStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * Execute state of the pictures a page has touched, by task id, so a page can redraw a card when
 * its picture is started or finished.
 */
public class TaskStateViewModel extends AndroidViewModel {
    public final MutableLiveData<Map<String, ExecuteStatus>> states = new MutableLiveData<>(new HashMap<>());

    public TaskStateViewModel(@NonNull Application application) {
        super(application);
    }

    public void setState(@NonNull String taskId, @NonNull ExecuteStatus status) {
        Map<String, ExecuteStatus> map = new HashMap<>(states.getValue());
        map.put(taskId, status);
        states.setValue(map);
    }
}
