/*
 * Two-step runnable for the painting task list fragment. Kind 0 posts a kind 1 instance on the
 * fragment's main handler with a 1000 ms delay, and any other kind hides the fragment's
 * rewardNotifyView. Together they remove the notify view about a second after the kind 0 run.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;

public final class HintRewardRunnable implements Runnable {
    public final int kind;
    public final com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment fragment;

    public HintRewardRunnable(com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment paintingTaskListContainerFragment, int n) {
        this.kind = n;
        this.fragment = paintingTaskListContainerFragment;
    }

    @Override
    public final void run() {
        com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment paintingTaskListContainerFragment;
        int n = this.kind;
        if (n == 0) {
            paintingTaskListContainerFragment = this.fragment;
            String tag = com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment.TAG;
            NullChecks.checkParameterNotNull(paintingTaskListContainerFragment, "this$0");
            // The posted runnable holds the fragment, so the fragment stays referenced until the
            // delayed run happens.
            paintingTaskListContainerFragment.getMainHandler().postDelayed((Runnable) new HintRewardRunnable(paintingTaskListContainerFragment, 1), 1000L);
            return;
        }

        paintingTaskListContainerFragment = this.fragment;
        String tag = PaintingTaskListContainerFragment.TAG;
        NullChecks.checkParameterNotNull(paintingTaskListContainerFragment, "this$0");
        View notifyView = paintingTaskListContainerFragment.rewardNotifyView;
        // A null view ends the run with an exception and nothing is hidden; throw null covers a
        // throwUninitialized that returns.
        if (notifyView == null) {
            NullChecks.throwUninitialized("hintRewardNotifyView");
            throw null;
        }
        // GONE hides the view and frees its layout space.
        notifyView.setVisibility(View.GONE);
    }
}
