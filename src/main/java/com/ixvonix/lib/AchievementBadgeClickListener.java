package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * The badge row of My Works opens the achievement screen and logs the tap.
 */
public final class AchievementBadgeClickListener implements View.OnClickListener {
    public final int kind;
    public final MyWorksFragment fragment;
    public final Activity activity;

    public AchievementBadgeClickListener(int kind, MyWorksFragment fragment, Activity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment no longer owns the row, so the tap is dropped.
        if (!fragment.isAdded()) {
            return;
        }
        activity.startActivity(new Intent(activity, AchievementActivity.class));
        Analytics.Tracker.logEvent(Analytics.instance, "MyWorks_Honor_onClick");
    }
}
