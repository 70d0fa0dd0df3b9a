package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The theme screen's jigsaw and task-dialog steps, under the names it calls; both are the steps
 * JigsawLauncher and JigsawNavigator take for the other screens.
 */
public final class Navigator {
    private Navigator() {
    }

    public static void openJigsaw(Activity activity, String taskId, String from) {
        JigsawLauncher.start(activity, taskId, from);
    }

    public static void showTaskDialog(PaintingTaskBrief task) {
        JigsawNavigator.showTemplateDialog(task);
    }
}
