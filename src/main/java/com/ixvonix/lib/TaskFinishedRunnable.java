/*
 * Runs one of two UI updates on a TaskFinishedWithRecommendListActivity, chosen by the mode given
 * at construction. Mode 0 sets the visibility and icon of the video controller image, and any
 * other mode hides the collect view and cancels its animation. Each branch reads the activity's
 * fields when it runs, not when the runnable is built.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.view.ItemClickCollectView;

public final class TaskFinishedRunnable implements Runnable {
    /**
     * 0 selects the video controller update; every other value selects the collect view branch.
     */
    public final int mode;
    public final TaskFinishedWithRecommendListActivity activity;

    public TaskFinishedRunnable(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity, int i) {
        this.mode = i;
        this.activity = taskFinishedWithRecommendListActivity;
    }

    @Override
    public final void run() {
        switch (mode) {
            // The visibility step runs before the icon step, so both apply unless the low-memory
            // return comes first.
            case 0:
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
                boolean z = TaskFinishedWithRecommendListActivity.isFlowLocked;
                NullChecks.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                // On a low-memory device the controller is hidden with GONE and the method
                // returns, so its icon is left as it was.
                if (PaintingApplication.isLowMemoryDevice) {
                    View view = taskFinishedWithRecommendListActivity.videoControllerImage;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                // INVISIBLE hides the controller but keeps its layout space; otherwise it is made
                // visible.
                if (FeatureFlags.shouldHideVideoController()) {
                    View view2 = taskFinishedWithRecommendListActivity.videoControllerImage;
                    if (view2 != null) {
                        view2.setVisibility(View.INVISIBLE);
                    }
                } else {
                    View view3 = taskFinishedWithRecommendListActivity.videoControllerImage;
                    if (view3 != null) {
                        view3.setVisibility(View.VISIBLE);
                    }
                }
                // Example: with isAnimating true the icon becomes the suspend image, and with
                // false it becomes the replay image; a null view skips the icon without error.
                if (taskFinishedWithRecommendListActivity.isAnimating) {
                    AppCompatImageView appCompatImageView = taskFinishedWithRecommendListActivity.videoControllerImage;
                    if (appCompatImageView != null) {
                        appCompatImageView.setImageResource(R.drawable.ic_suspend);
                        return;
                    }
                    return;
                }
                AppCompatImageView appCompatImageView2 = taskFinishedWithRecommendListActivity.videoControllerImage;
                if (appCompatImageView2 != null) {
                    appCompatImageView2.setImageResource(R.drawable.ic_replay);
                    return;
                }
                return;
            default:
                taskFinishedWithRecommendListActivity = this.activity;
                z = TaskFinishedWithRecommendListActivity.isFlowLocked;
                NullChecks.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                ItemClickCollectView itemClickCollectView = taskFinishedWithRecommendListActivity.collectView;
                // Unlike the controller image, a null collect view throws instead of being
                // skipped.
                if (itemClickCollectView == null) {
                    NullChecks.throwUninitialized("collectAnimation");
                    throw null;
                } else {
                    itemClickCollectView.setVisibility(View.GONE);
                    // The same field is read again as a LottieAnimationView, and the animation is
                    // cancelled only after the view is hidden.
                    LottieAnimationView lottieAnimationView = taskFinishedWithRecommendListActivity.collectView;
                    if (lottieAnimationView == null) {
                        NullChecks.throwUninitialized("collectAnimation");
                        throw null;
                    }
                    // Stops the Lottie animation on the collect view so it does not keep running
                    // while hidden.
                    lottieAnimationView.cancelAnimation();
                    return;
                }
        }
    }
}
