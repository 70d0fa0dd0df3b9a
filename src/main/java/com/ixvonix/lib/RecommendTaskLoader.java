package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads the pictures recommended after a finished one. As an observer of the finished picture's
 * brief it starts the view model's load; as a Callable (run off the main thread) it fetches the
 * list itself. Either way the finished picture is left out.
 */
public final class RecommendTaskLoader extends LambdaBase implements OneArgFunction<Object, Object>, Callable<List<PaintingTaskBrief>> {
    private final TaskFinishedWithRecommendListActivity activity;
    private final LibraryTaskListViewModel viewModel;
    private final String taskId;

    public RecommendTaskLoader(TaskFinishedWithRecommendListActivity activity, LibraryTaskListViewModel viewModel, String taskId) {
        super(1);
        this.activity = activity;
        this.viewModel = viewModel;
        this.taskId = taskId;
    }

    public RecommendTaskLoader(String taskId, int kind) {
        super(0);
        this.activity = null;
        this.viewModel = null;
        this.taskId = taskId;
    }

    @Override
    public Object invoke(Object brief) {
        if (brief != null && viewModel != null) {
            viewModel.loadRecommend(taskId);
        }
        return EventTrackerHolder.INSTANCE;
    }

    @Override
    public List<PaintingTaskBrief> call() throws Exception {
        List<PaintingTaskBrief> result = new ArrayList<>();
        for (PaintingTaskBrief brief : TaskRepository.fetchTaskListNow(LibraryTaskListViewModel.RECOMMEND_KEY)) {
            if (!brief.getId().equals(taskId)) {
                result.add(brief);
            }
        }
        return result;
    }
}
