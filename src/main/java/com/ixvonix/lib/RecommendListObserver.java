/*
 * The constructor picks the screen each instance serves. The fragment constructor leaves activity
 * and taskId null, so only onChanged acts; the activity constructor leaves fragment null, so only
 * onSuccess acts. onChanged hands the LiveData list straight to the fragment's recommend adapter.
 * onSuccess copies the list without the brief whose id equals taskId and gives that copy to the
 * activity's adapter. Errors from the background load go to ErrorReporter.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.TaskDetailFragment;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Puts loaded recommendations into the screen that asked: the detail panel's list (as a LiveData
 * observer) or the finished-picture screen's list (as the observer of its background load),
 * leaving out the picture they are recommended beside.
 */
public final class RecommendListObserver implements Observer<List<PaintingTaskBrief>>, SingleObserver<List<PaintingTaskBrief>> {
    private final TaskDetailFragment fragment;
    private final TaskFinishedWithRecommendListActivity activity;
    private final String taskId;

    public RecommendListObserver(TaskDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.activity = null;
        this.taskId = null;
    }

    public RecommendListObserver(TaskFinishedWithRecommendListActivity activity, PaintingTask task, String taskId, String extra) {
        this.fragment = null;
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onChanged(List<PaintingTaskBrief> list) {
        // The adapter may not exist yet, and a null list is skipped, so the adapter keeps its
        // previous items.
        if (fragment != null && fragment.getRecommendAdapter() != null && list != null) {
            fragment.getRecommendAdapter().setItems(list);
        }
    }

    /**
     * No Disposable is kept, so the load cannot be cancelled from here.
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onSuccess(@NonNull List<PaintingTaskBrief> list) {
        // A result that arrives while the activity is finishing, or before its adapter exists, is
        // dropped.
        if (activity == null || activity.isFinishing() || activity.recommendAdapter == null) {
            return;
        }
        List<PaintingTaskBrief> shown = new ArrayList<>();
        for (PaintingTaskBrief brief : list) {
            // getId() is the receiver of equals, so a null taskId matches nothing and every brief
            // is kept.
            if (!brief.getId().equals(taskId)) {
                shown.add(brief);
            }
        }
        activity.recommendAdapter.setItems(shown);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ErrorReporter.report(e);
    }
}
