package com.ixvonix.lib;

import com.bumptech.glide.Glide;
import com.norsalix.art.activity.ModuleEventColorNextActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The next picture of the module group arrived: it is kept for the "color next" button and its
 * preview is shown. A missing brief leaves the screen with the task id only.
 */
public final class NextTaskLoadedCallback extends LambdaBase implements OneArgFunction<Object, Object> {
    private final ModuleEventColorNextActivity activity;
    private final String taskId;

    public NextTaskLoadedCallback(ModuleEventColorNextActivity activity, String taskId) {
        super(1);
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public Object invoke(Object value) {
        if (!(value instanceof PaintingTaskBrief)) {
            return kotlin.Unit.INSTANCE;
        }
        PaintingTaskBrief brief = (PaintingTaskBrief) value;
        activity.taskBrief = brief;
        if (activity.ivPreview != null && ContextUtils.isAlive(activity)) {
            Glide.with(activity).load(brief.getPreview(false, false)).into(activity.ivPreview);
        }
        return kotlin.Unit.INSTANCE;
    }
}
