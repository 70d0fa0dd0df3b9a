package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The daily page's jigsaw and quick-unlock steps, under the names it calls; both are the steps
 * JigsawLauncher and JigsawNavigator take for the other screens.
 */
public final class TaskNavigator {
    private TaskNavigator() {
    }

    public static void openJigsaw(Activity activity, String taskId, String from) {
        JigsawLauncher.start(activity, taskId, from);
    }

    /** The step before a picture opens, as the theme and module screens take it. */
    public static void prepareAutoUnlock(PaintingTaskBrief task) {
        JigsawNavigator.showTemplateDialog(task);
    }
}
