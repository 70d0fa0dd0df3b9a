package com.ixvonix.lib;

import com.inmobi.media.q5;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

/**
 * kind picks the action: 0 and 1 call q5.a and q5.b, 3 is the painting idle step, any other value
 * runs the recommend-list path.
 * target is cast by kind, so a mismatched kind throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final String taskId;

    /**
     * Parameter order here is flag then taskId. The activity constructor takes taskId then flag.
     */
    public TaskRunnable(q5 target, boolean flag, String taskId, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            q5.a((q5)this.target, this.flag, this.taskId);
            break;
            case 1:
            q5.b((q5)this.target, this.flag, this.taskId);
            break;
            case 3:
            // Painting screen left idle for hintIdleDelay: restart its hint timer.
            ((PaintingTaskActivity) this.target).startHintTimer();
            break;
            default:
            {
                TaskFinishedWithRecommendListActivity activity = (TaskFinishedWithRecommendListActivity) this.target;
                String taskId = this.taskId;
                boolean flag = this.flag;
                NullChecks.checkParameterNotNull(activity, "this$0");
                NullChecks.checkParameterNotNull(taskId, "$taskId");
                activity.loadRecommendList(taskId, TaskLoadMode.FINISHED);
                int mode = activity.transitionMode;
                // Modes other than 0 and 2 animate at once. For 0 and 2, flag chooses between
                // resuming the postponed transition and preparing one before animating.
                if (mode != 0 && mode != 2) {
                    activity.startEnterAnimation(null);
                } else if (flag) {
                    activity.supportStartPostponedEnterTransition();
                } else {
                    activity.prepareEnterTransition();
                    activity.startEnterAnimation(null);
                }
                // Runs after every transition branch.
                activity.onRecommendListShown();
            }
        }
    }

    /**
     * Always sets kind 2, so run() takes the recommend-list path.
     */
    public TaskRunnable(TaskFinishedWithRecommendListActivity target, String taskId, boolean flag) {
        this.kind = 2;
        this.target = target;
        this.taskId = taskId;
        this.flag = flag;
    }

    /**
     * The painting screen's idle runnable. Always sets kind 3 (the caller's 0 is its own index),
     * so it never reaches the q5 cases.
     */
    public TaskRunnable(PaintingTaskActivity target, int index) {
        this.kind = 3;
        this.target = target;
        this.flag = false;
        this.taskId = null;
    }
}
