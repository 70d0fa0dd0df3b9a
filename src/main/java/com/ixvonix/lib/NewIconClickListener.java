package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * The "new" icon of My Works sends the user to the library to pick a new picture.
 */
public final class NewIconClickListener implements View.OnClickListener {
    public final int kind;
    public final MyWorksFragment fragment;
    public final Activity activity;

    public NewIconClickListener(int kind, MyWorksFragment fragment, Activity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(PaintingTaskListActivity.newIntent(activity));
        Analytics.Tracker.logEvent(Analytics.instance, "MyWorks_New_onClick");
    }
}
