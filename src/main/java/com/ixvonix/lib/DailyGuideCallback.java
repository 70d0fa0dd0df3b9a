package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskListActivity;

/**
 * Daily guide button on the home screen: switches to the daily tab.
 */
public class DailyGuideCallback implements DialogActionListener {
    public final PaintingTaskListActivity activity;

    public DailyGuideCallback(PaintingTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.switchTab(TabInfo.DAILY, "daily_guide", true);
    }
}
