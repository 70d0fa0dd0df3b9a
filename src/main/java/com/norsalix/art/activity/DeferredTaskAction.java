/*
 * Ad callback that waits for its ad to close before opening a recommended task. It then calls the
 * activity's openRecommendTask with the slot, brief and tag captured at construction; only the
 * close event is overridden.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdListeners;
import com.norsalix.art.model.PaintingTaskBrief;

public final class DeferredTaskAction extends AdListeners.AdCallback {

    public final TaskFinishedWithRecommendListActivity activity;
    public final PaintingTaskBrief brief;
    public final String tag;
    public final int slot;

    public DeferredTaskAction(TaskFinishedWithRecommendListActivity activity, PaintingTaskBrief event, String slotKey, int slotIndex) {
        this.activity = activity;
        this.brief = event;
        this.tag = slotKey;
        this.slot = slotIndex;
    }

    @Override
    public void onAdClosed() {
        this.activity.openRecommendTask(this.slot, this.brief, this.tag);
    }
}
