package com.norsalix.art.model;

import org.jetbrains.annotations.Nullable;

/**
 * The brief of the picture about to open, handed to the painting screen before it starts.
 */
public final class PaintingTaskPreloadItem {
    @Nullable
    private PaintingTaskBrief taskBrief;

    @Nullable
    public PaintingTaskBrief getTaskBrief() {
        return taskBrief;
    }

    public void setTaskBrief(@Nullable final PaintingTaskBrief taskBrief) {
        this.taskBrief = taskBrief;
    }

    public boolean isWallpaper() {
        return taskBrief != null && taskBrief.isWallPaper();
    }
}
