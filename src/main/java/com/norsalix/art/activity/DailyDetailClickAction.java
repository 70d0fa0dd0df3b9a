/*
 * Ad callback that, when run, opens the painting task for the brief it was built with by calling
 * startPaintingTask on the stored DailyDetailActivity; both are fixed at construction.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdHelper;
import com.norsalix.art.model.PaintingTaskBrief;

public final class DailyDetailClickAction extends AdHelper.AdCallback {
    public final DailyDetailActivity activity;

    public final PaintingTaskBrief brief;

    public DailyDetailClickAction(DailyDetailActivity dailyDetailActivity, PaintingTaskBrief paintingTaskBrief) {
        this.activity = dailyDetailActivity;
        this.brief = paintingTaskBrief;
    }

    @Override
    public final void run() {
        this.activity.startPaintingTask(this.brief);
    }
}
