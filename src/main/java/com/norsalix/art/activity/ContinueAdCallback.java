package com.norsalix.art.activity;

import com.ixvonix.lib.AdSdk;
import com.norsalix.art.model.PaintingTaskBrief;

import android.app.Activity;

/**
 * The "continue" ad shown before reopening a picture the user already paid an ad for on a theme or
 * module screen (the list pages use fragment.ContinueAdCallback): when it closes, the picture opens
 * on the screen it was tapped on, rewarded or not.
 */
public final class ContinueAdCallback extends AdSdk.RewardCallback {
    private final Activity activity;
    private final PaintingTaskBrief task;

    public ContinueAdCallback(Activity activity, PaintingTaskBrief task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onAdClosed() {
        if (activity.isFinishing()) {
            return;
        }
        if (activity instanceof ThemeDetailActivity) {
            ((ThemeDetailActivity) activity).openTask(task, true);
        } else if (activity instanceof ModuleDetailActivity) {
            ((ModuleDetailActivity) activity).openTask(task, true);
        }
    }
}
