/*
 * Holds one daily painting-task list, keyed by taskListKey, and publishes its state through
 * LiveData as loading, success or error LoadResults. refreshTaskList either reuses the cached list
 * or fetches it with Retrofit; in both cases the list passes through filterTasks on the io
 * scheduler, and the observer then publishes success with the current taskList on the main thread.
 * A refresh is skipped while the LiveData holds a loading result. The constructor starts a forced
 * fetch, so it must run on the main thread, where setValue is allowed.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DailyTaskListResource {
    @NotNull
    public final String taskListKey;
    public final boolean refreshing = false;
    @NotNull
    public final MutableLiveData<LoadResult<PaintingTaskBriefList>> liveData;
    @NotNull
    public PaintingTaskBriefList taskList;

    public DailyTaskListResource(@NotNull String str) {
        NullChecks.checkNotNullParameter(str, "taskListKey");
        this.taskListKey = str;
        // Starts with an empty list so containsTask and the cache check in refreshTaskList work
        // before any response arrives.
        this.taskList = new PaintingTaskBriefList(null,0,null,null,null,0,0x3f, null);
        this.liveData = new MutableLiveData<>();
        refreshTaskList(true);
    }

    /**
     * Returns false for an empty id without scanning; otherwise does a linear search of
     * getFullList by id, so it sees only the list loaded so far.
     */
    public final boolean containsTask(@NotNull String str) {
        NullChecks.checkNotNullParameter(str, "id");
        boolean z = str.length() == 0;

        if (z) {
            return false;
        } else {
            for (PaintingTaskBrief paintingTaskBrief : this.taskList.getFullList()) {
                if (NullChecks.areEqual(paintingTaskBrief.getId(), str)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Runs IndexedAction 11 over the given list on the io scheduler and delivers completion or
     * error to the observer on the main thread.
     */
    public final void filterTasks(PaintingTaskBriefList paintingTaskBrief, TaskObserver taskListObserver) {

        IndexedAction action = new IndexedAction(11, paintingTaskBrief, this);
        Task job = new ActionTask(action).runOn(TaskSchedulers.io);
        TaskScheduler mainScheduler = MainThreadScheduler.get();
        new ObserveOnTask(job, mainScheduler).subscribe(taskListObserver);
    }

    @UiThread
    public final void refreshTaskList(boolean z) {

        Logger2.log("DailyTaskListResource", "refreshTaskList, taskListKey: " + this.taskListKey + ", forceUpdate: " + z);
        LoadResult<PaintingTaskBriefList> loadResult = this.liveData.getValue();
        // Skip while a load is already in progress
        boolean z2 = loadResult != null && loadResult.isLoading();
        if (!z2) {
            // Both completion and error publish success with whatever taskList holds at that
            // moment, which also ends the loading state set before a network fetch.
            TaskObserver taskListObserver = new TaskObserver() {
                @Override
                public final void onComplete() {
                    DailyTaskListResource dailyTaskListResource = DailyTaskListResource.this;
                    MutableLiveData mutableLiveData = dailyTaskListResource.liveData;
                    PaintingTaskBriefList taskBriefList = DailyTaskListResource.this.taskList;
                    mutableLiveData.setValue(LoadResult.Companion.success(taskBriefList));
                }

                @Override
                public final void onError(@NotNull Throwable th) {
                    Logger2.logError("DailyTaskListResource", "filterTaskList onError", th);
                    DailyTaskListResource dailyTaskListResource = DailyTaskListResource.this;
                    MutableLiveData mutableLiveData = dailyTaskListResource.liveData;
                    PaintingTaskBriefList taskBriefList = DailyTaskListResource.this.taskList;
                    mutableLiveData.setValue(LoadResult.Companion.success(taskBriefList));
                }

                @Override
                public final void onSubscribe(@NotNull TaskHandle handle) {
                    NullChecks.checkNotNullParameter(handle, "d");
                }
            };
            // Example: forceUpdate false with 20 cached tasks refilters them without a request;
            // forceUpdate true, or an empty cache, goes to the network.
            if (!z && (!this.taskList.getFullList().isEmpty())) {

                this.filterTasks(this.taskList, taskListObserver);
            } else {
                MutableLiveData<LoadResult<PaintingTaskBriefList>> mutableLiveData = this.liveData;
                // Setting loading first makes later calls return early until this fetch ends in an
                // error or a success.
                mutableLiveData.setValue(LoadResult.Companion.loading(null));
                Call<ResultData<PaintingTaskBriefList>> call = RequestManager.instance.getService().getDailyPaintingTaskList(this.taskListKey);
                // Retrofit on Android delivers these callbacks on the main thread, which setValue
                // needs.
                call.enqueue(new Callback<ResultData<PaintingTaskBriefList>>() {
                    @Override
                    public final void onFailure(@Nullable Call<ResultData<PaintingTaskBriefList>> call2, @Nullable Throwable th) {

                        Logger2.logError("DailyTaskListResource", "DailyTaskListResource.onFailure", th);
                        MutableLiveData<LoadResult<PaintingTaskBriefList>> mutableLiveData = DailyTaskListResource.this.liveData;

                        // The error result carries no data and the throwable's message, or null
                        // when there is none.
                        mutableLiveData.setValue(LoadResult.Companion.error(null, th != null ? th.getMessage() : null));
                        EventLogger.Companion companion = EventLogger.companion;
                        Bundle bundle = new Bundle();
                        bundle.putString("key", DailyTaskListResource.this.taskListKey);
                        // The logged reason is "null" for a missing throwable, the class name for
                        // an empty message (that case is also sent to CrashReporter), and
                        // otherwise the message.
                        if (th == null) {
                            bundle.putString("reason", "null");
                        } else {
                            boolean z2 = true;
                            if (TextUtils.isEmpty(th.getMessage())) {
                                bundle.putString("reason", th.getClass().getCanonicalName());
                                CrashReporter.report(th);
                            } else {
                                String message = th.getMessage();
                                NullChecks.checkNotNull(message);
                                // Messages of up to 100 characters are logged whole; example: a
                                // 101-character message is cut by slice over the span 0 to 99.
                                if (message.length() <= 100) {
                                    z2 = false;
                                }
                                if (z2) {
                                    String message2 = th.getMessage();
                                    bundle.putString("reason", message2 != null ? StringRanges.slice(message2, new IntSpan(0, 99)) : null);
                                } else {
                                    bundle.putString("reason", th.getMessage());
                                }
                            }
                        }
                        EmptyResult result = EmptyResult.INSTANCE;
                        EventLogger.Companion.logEvent(bundle, "ErrorMessage_NoData_onCreate");
                    }

                    @Override
                    public final void onResponse(@Nullable Call<ResultData<PaintingTaskBriefList>> call2, @Nullable Response<ResultData<PaintingTaskBriefList>> response) {

                        // The body is null when the response is missing, and Retrofit also returns
                        // null from body for non-success HTTP codes, so those cases end here too.
                        ResultData<PaintingTaskBriefList> body = response != null ? response.body() : null;
                        if (body == null) {
                            MutableLiveData<LoadResult<PaintingTaskBriefList>> mutableLiveData = DailyTaskListResource.this.liveData;
                            mutableLiveData.setValue(LoadResult.Companion.error(null, "Null request response"));
                        } else {

                            PaintingTaskBriefList briefList = (PaintingTaskBriefList) body.data;
                            Logger2.log("DailyTaskListResource", "DailyTaskListResource.data: " + briefList);
                            if (briefList == null) {

                                MutableLiveData<LoadResult<PaintingTaskBriefList>> mutableLiveData = DailyTaskListResource.this.liveData;
                                PaintingTaskBriefList taskBriefList = null;
                                mutableLiveData.setValue(LoadResult.Companion.error(taskBriefList, "No data available"));
                            } else {
                                DailyTaskListResource dailyTaskListResource = DailyTaskListResource.this;
                                // The new list replaces the cache before filtering, so the
                                // observer publishes it and later non-forced refreshes reuse it.
                                dailyTaskListResource.taskList = briefList;
                                dailyTaskListResource.filterTasks(dailyTaskListResource.taskList, taskListObserver);
                            }
                        }
                    }
                });
            }
        }
    }

    public static final int TAG = 0;
}
