package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Screens of other app flavors: the jigsaw player and the task dialog. This build has neither,
 * and its flags keep the theme screen from calling these; a call fails loudly instead of
 * opening nothing. Callers treat the calls as not returning.
 */
public final class Navigator {
    private Navigator() {
    }

    public static Void openJigsaw(Activity activity, String taskId, String from) {
        throw new UnsupportedOperationException("No jigsaw player in this build (task " + taskId + ", from " + from + ")");
    }

    public static Void showTaskDialog(PaintingTaskBrief task) {
        throw new UnsupportedOperationException("No task dialog in this build (task " + task.getId() + ")");
    }
}
