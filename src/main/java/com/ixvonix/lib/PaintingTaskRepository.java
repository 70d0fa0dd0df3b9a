package com.ixvonix.lib;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;

import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Task lists of themes and modules, loaded by key from the app server, plus the briefs seen in
 * them so a screen can look one up by id later.
 */
public final class PaintingTaskRepository {
    /** Titles of opened modules by key, so a later screen can show the module name. */
    public static final Map<String, String> moduleTitles = new ConcurrentHashMap<>();

    /** Module key of each task started from a module, read when the task is finished. */
    public static final Map<String, String> moduleTaskKeys = new ConcurrentHashMap<>();

    private static final Map<String, PaintingTaskBrief> briefs = new ConcurrentHashMap<>();

    /** The last list received under each key, with the header fields the server sent along. */
    private static final Map<String, PaintingTaskBriefList> lists = new ConcurrentHashMap<>();

    public static final Companion Companion = new Companion();

    private PaintingTaskRepository() {
    }

    /** Result of loadTaskList; called on the main thread. */
    public interface TaskListCallback {
        void onLoaded(List<PaintingTaskBrief> tasks);

        void onFailed(@Nullable String message);
    }

    /**
     * Loads the task list stored under a theme or module key, with this device's progress applied.
     * Every brief received is kept for getTaskBrief.
     */
    public static void loadTaskList(String key, final TaskListCallback callback) {
        Call<ResultData<PaintingTaskBriefList>> call = RequestManager.instance.getService().getDailyPaintingTaskList(key);
        call.enqueue(new Callback<ResultData<PaintingTaskBriefList>>() {
            @Override
            public void onResponse(Call<ResultData<PaintingTaskBriefList>> c, Response<ResultData<PaintingTaskBriefList>> response) {
                ResultData<PaintingTaskBriefList> body = response.body();
                PaintingTaskBriefList list = body != null ? (PaintingTaskBriefList) body.data : null;
                if (list == null) {
                    callback.onFailed("No data available");
                    return;
                }
                lists.put(key, list);
                List<PaintingTaskBrief> tasks = new ArrayList<>(list.getFullList());
                // The pictures show this device's progress, as the library's lists do.
                TaskRepository.applyLocalState(tasks);
                for (PaintingTaskBrief brief : tasks) {
                    briefs.put(brief.getId(), brief);
                }
                callback.onLoaded(tasks);
            }

            @Override
            public void onFailure(Call<ResultData<PaintingTaskBriefList>> c, Throwable t) {
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Wraps a loaded list for the paged adapters. The data is already in memory, so pages are
     * served on the main thread and build() returns with the first page in place.
     */
    public static PagedList<PaintingTaskBrief> toPagedList(final List<PaintingTaskBrief> tasks) {
        PositionalDataSource<PaintingTaskBrief> source = new PositionalDataSource<PaintingTaskBrief>() {
            @Override
            public void loadInitial(LoadInitialParams params, LoadInitialCallback<PaintingTaskBrief> callback) {
                int total = tasks.size();
                int position = computeInitialLoadPosition(params, total);
                int size = computeInitialLoadSize(params, position, total);
                callback.onResult(new ArrayList<>(tasks.subList(position, position + size)), position, total);
            }

            @Override
            public void loadRange(LoadRangeParams params, LoadRangeCallback<PaintingTaskBrief> callback) {
                int end = Math.min(params.startPosition + params.loadSize, tasks.size());
                callback.onResult(new ArrayList<>(tasks.subList(params.startPosition, end)));
            }
        };
        final Handler handler = new Handler(Looper.getMainLooper());
        Executor mainExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    command.run();
                } else {
                    handler.post(command);
                }
            }
        };
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build();
        return new PagedList.Builder<>(source, config)
                .setNotifyExecutor(mainExecutor)
                .setFetchExecutor(mainExecutor)
                .build();
    }

    /**
     * The painting data of one task, as loading/success/error states. The painting store owns
     * the loading; this is the name the share and detail screens use for it.
     */
    @SuppressWarnings("unchecked")
    public static LiveData<LoadResult<PaintingTask>> loadTask(Application application, String taskId) {
        return (LiveData<LoadResult<PaintingTask>>) (LiveData<?>) PaintingTaskStore.getTaskLiveData(application, taskId);
    }

    /** The list last loaded under this key (a theme's carries its header); null before one arrived. */
    @Nullable
    public static PaintingTaskBriefList getLoadedList(String key) {
        return lists.get(key);
    }

    /** The brief with this id as LiveData; null when no loaded list contained it. */
    public static LiveData<PaintingTaskBrief> getTaskBriefLiveData(String taskId) {
        MutableLiveData<PaintingTaskBrief> data = new MutableLiveData<>();
        data.setValue(briefs.get(taskId));
        return data;
    }

    /** Logs that an unlock (ad or dialog) was requested for a task of this theme or module. */
    public static void markUnlockRequested(String themeKey, String taskId) {
        Bundle params = new Bundle();
        params.putString("themeKey", themeKey);
        params.putString("cardName", taskId);
        Analytics.logEvent(params, "Theme_Unlock_Request");
    }

    /** Java callers reach these through PaintingTaskRepository.Companion. */
    public static final class Companion {
        @Nullable
        public static PaintingTaskBrief getTaskBrief(String taskId) {
            return briefs.get(taskId);
        }

        /**
         * Remembers which module a started task belongs to. An empty key clears the entry, so a
         * task opened outside a module is not reported as part of one.
         */
        public static void recordModuleTask(String taskId, String moduleKey, boolean started, int progress, boolean finished) {
            if (moduleKey.isEmpty() || finished) {
                moduleTaskKeys.remove(taskId);
            } else if (started) {
                moduleTaskKeys.put(taskId, moduleKey);
            }
        }
    }
}
