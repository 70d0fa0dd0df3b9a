/*
 * Updates the finished-task screen when a painting task brief arrives. A null brief is ignored.
 * Otherwise the brief is stored on the activity, recommendations may be loaded, and preview and
 * background images are filled in according to feature flags. The watermark visibility is then
 * set, and for task type 1 a pending action is created on the activity, running at once if the
 * activity already wants to dismiss.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.FunctionObserver;
import com.norsalix.art.model.PaintingTaskBrief;

public final class PaintingTaskBriefObserver implements Observer {

    public final TaskFinishedWithRecommendListActivity activity;
    public final String taskId;
    public final LibraryTaskListViewModel libraryTaskListViewModel;

    public PaintingTaskBriefObserver(TaskFinishedWithRecommendListActivity activity, LibraryTaskListViewModel libraryTaskListViewModel, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
        this.libraryTaskListViewModel = libraryTaskListViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(final Object obj) {
        TaskFinishedWithRecommendListActivity activity = this.activity;
        String taskId = this.taskId;
        LibraryTaskListViewModel libraryTaskListViewModel = this.libraryTaskListViewModel;
        PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) obj;
        boolean isFlowLocked = TaskFinishedWithRecommendListActivity.isFlowLocked;
        Checks.paramNotNull(activity, "this$0");
        Checks.paramNotNull(libraryTaskListViewModel, "$libraryTaskListViewModel");
        if (paintingTaskBrief != null) {
            // Stored first, so the later steps, including the task-type check below, read this
            // brief from the activity.
            activity.sourceBrief = paintingTaskBrief;
            if (FeatureFlags.isRecommendTaskEnabled()) {
                TaskBriefRepository repository = TaskBriefRepository.INSTANCE;
                // Observed with the activity as lifecycle owner, so recommendation updates stop
                // when the activity does.
                TaskBriefRepository.loadTaskBrief(taskId).observe(activity, new FunctionObserver(new RecommendTaskLoader(activity, libraryTaskListViewModel, taskId)));
            }
            // With the finished-preview flag, the preview view gets the finished image and the
            // background gets the plain preview. Otherwise the background flag alone puts the
            // finished image into the background.
            if (FeatureFlags.isFinishedPreviewEnabled()) {
                ViewLookup viewLookup = activity.adapter;
                View previewView = viewLookup != null ? viewLookup.findView(R.id.iv_preview) : null;
                ImageView imageView = previewView instanceof ImageView ? (ImageView) previewView : null;
                // Each load requires the activity to still be alive, because Glide rejects loads
                // for a destroyed activity, and requires the found view to be an ImageView.
                if (ActivityUtils.isActivityAlive(activity) && imageView != null) {
                    Glide.with(activity).load(paintingTaskBrief.getPreviewFinish()).into(imageView);
                }
                ViewLookup viewLookup2 = activity.adapter;
                View view = viewLookup2 != null ? viewLookup2.findViewByName("iv_bg") : null;
                ImageView view2 = view instanceof ImageView ? (ImageView) view : null;
                if (ActivityUtils.isActivityAlive(activity) && view2 != null) {
                    Glide.with(activity).load(paintingTaskBrief.getPreview(false, false)).into(view2);
                }
            } else if (FeatureFlags.isFinishedBackgroundEnabled()) {
                ViewLookup viewLookup3 = activity.adapter;
                View view3 = viewLookup3 != null ? viewLookup3.findViewByName("iv_bg") : null;
                ImageView imageView2 = view3 instanceof ImageView ? (ImageView) view3 : null;
                if (ActivityUtils.isActivityAlive(activity) && imageView2 != null) {
                    Glide.with(activity).load(paintingTaskBrief.getPreviewFinish()).into(imageView2);
                }
            }
            View view4 = activity.watermarkImage;
            if (view4 != null) {
                boolean visible;
                // Precedence: a non-kids build hides the watermark for task type 1. Next, the VIP
                // flag shows it to non-VIP users only, then the watermark flag shows it. Otherwise
                // it is hidden.
                if (!BuildConfig.KIDS_APP && activity.taskType == 1) {
                    visible = false;
                } else if (FeatureFlags.isVipWatermarkEnabled()) {
                    visible = !activity.isVipUser;
                } else if (FeatureFlags.isWatermarkEnabled()) {
                    visible = true;
                } else {
                    if (!FeatureFlags.isAltWatermarkEnabled()) {
                        FeatureFlags.isFinishedBackgroundEnabled();
                    }
                    visible = false;
                }
                view4.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            PaintingTaskBrief paintingTaskBrief3 = activity.sourceBrief;
            if (paintingTaskBrief3 != null ? paintingTaskBrief3.getTaskType() == 1 : false) {
                PendingTaskAction listener = activity.adTaskListener = new PendingTaskAction(activity, taskId);
                // If the activity already wants to dismiss, the action runs now and the field is
                // cleared afterwards instead of keeping it.
                if (activity.isPendingDismiss) {
                    listener.invoke();
                    activity.adTaskListener = null;
                }
            }
        }
    }
}
