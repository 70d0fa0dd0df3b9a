package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.paging.PagedList;

import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The daily page's picture list, loaded from the app server's daily list (DailyTaskListResource)
 * and published as a paged Resource.
 */
public class DailyTaskViewModel extends AndroidViewModel {
    /** Last daily list seen in this process, for the pinned row. */
    private static volatile List<PaintingTaskBrief> lastTasks = new ArrayList<>();

    private final DailyTaskListResource resource = new DailyTaskListResource(Keys.getTaskKey());
    private final MediatorLiveData<Resource<PagedList<PaintingTaskBrief>>> taskList = new MediatorLiveData<>();

    public DailyTaskViewModel(@NonNull Application application) {
        super(application);
        taskList.addSource(resource.liveData, result -> {
            if (result == null || result.isLoading()) {
                taskList.setValue(Resource.loading(null));
            } else if (result.isSuccess() && result.data != null) {
                List<PaintingTaskBrief> tasks = new ArrayList<>(result.data.getFullList());
                lastTasks = tasks;
                taskList.setValue(Resource.success(PagedLists.of(tasks)));
            } else {
                taskList.setValue(Resource.error(result.message, null));
            }
        });
    }

    @NotNull
    public LiveData<Resource<PagedList<PaintingTaskBrief>>> getTaskList() {
        return taskList;
    }

    /** Loads the list again from the server. */
    public void refresh() {
        resource.refreshTaskList(true);
    }

    /** Daily pictures already started but not finished, so the page can keep them on top. */
    @NotNull
    public static List<PaintingTaskBrief> getPinnedTasks(@Nullable Context context) {
        List<PaintingTaskBrief> pinned = new ArrayList<>();
        for (PaintingTaskBrief brief : lastTasks) {
            if (brief.getExecuteStatus() == ExecuteStatus.Processing) {
                pinned.add(brief);
            }
        }
        return pinned;
    }

    /** Today's picture (its date is today, yyyy-MM-dd), else the first real picture, else null. */
    @Nullable
    public static PaintingTaskBrief findTodayTask(@NotNull List<PaintingTaskBrief> tasks) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        PaintingTaskBrief first = null;
        for (PaintingTaskBrief brief : tasks) {
            if (brief == null || StringUtils.isBlank(brief.getId())) {
                continue;
            }
            if (today.equals(brief.getDate())) {
                return brief;
            }
            if (first == null) {
                first = brief;
            }
        }
        return first;
    }

    public static final class Keys {
        private Keys() {
        }

        /** The server key of the daily list; also the list key recorded for started tasks. */
        @NotNull
        public static String getTaskKey() {
            return "daily";
        }
    }
}
