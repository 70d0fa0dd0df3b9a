package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Pictures of one daily card (its key is the server list key), loaded through
 * DailyTaskListResource.
 */
public class DailyDetailViewModel extends AndroidViewModel {
    @NonNull
    public final String dailyKey;
    public final int dailyTag;
    private final DailyTaskListResource resource;

    /** The list, built on first read so the request starts when the screen observes it. */
    public final Lazy<MutableLiveData<List<PaintingTaskBrief>>> tasks;

    public DailyDetailViewModel(@NonNull Application application, @NonNull String dailyKey, int dailyTag) {
        super(application);
        this.dailyKey = dailyKey;
        this.dailyTag = dailyTag;
        this.resource = new DailyTaskListResource(dailyKey);
        this.tasks = LazyKt.lazy(() -> {
            MediatorLiveData<List<PaintingTaskBrief>> list = new MediatorLiveData<>();
            list.addSource(resource.liveData, result -> {
                if (result == null || result.isLoading()) {
                    return;
                }
                list.setValue(result.data != null ? new ArrayList<>(result.data.getFullList()) : new ArrayList<>());
            });
            return list;
        });
    }

    public void refresh() {
        resource.refreshTaskList(true);
    }
}
