package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskListActivity;

/**
 * Listeners of the daily guide.
 */
public final class DailyGuideCallbacks {
    private DailyGuideCallbacks() {
    }

    /** Guide shown over the home screen: its button switches to the daily tab. */
    public static final class ActivityCallback extends DailyGuideCallback {
        public ActivityCallback(PaintingTaskListActivity activity) {
            super(activity);
        }
    }
}
