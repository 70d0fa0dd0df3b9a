package com.norsalix.art.model;

import androidx.annotation.Nullable;

/**
 * One picture of the discover page's exhibition row.
 */
public final class ItemExhibitionInfo {
    public final int position;
    private final PaintingTaskBrief taskInfo;
    /** Frame drawn around the picture; 1 is the plain frame. */
    public final int frameType;
    @Nullable
    private Integer foregroundResId;

    public ItemExhibitionInfo(int position, PaintingTaskBrief taskInfo, int frameType, @Nullable Integer foregroundResId) {
        this.position = position;
        this.taskInfo = taskInfo;
        this.frameType = frameType;
        this.foregroundResId = foregroundResId;
    }

    public PaintingTaskBrief getTaskInfo() {
        return taskInfo;
    }

    /** Drawable over the picture, 0 for none. */
    public int getForegroundResId() {
        return foregroundResId != null ? foregroundResId : 0;
    }

    /** The discover page moves the left/middle/right frames as the row scrolls. */
    public void setForegroundResId(int foregroundResId) {
        this.foregroundResId = foregroundResId;
    }
}
