/*
 * Click handler that opens the picture library through the fragment, then finishes the host
 * activity.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.PaintingTaskListActivity;

/**
 * "Explore more" of the badge quest list (kind 1): opens the picture library and closes the quest
 * screen.
 */
public final class SharedActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    public final FragmentActivity activity;

    public SharedActivityClickListener(int kind, Fragment fragment, FragmentActivity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only kind 1 is handled; any other value throws on click, not at construction.
        if (kind != 1) {
            throw new IllegalArgumentException("Unknown click kind " + kind);
        }
        // The library is started before the activity finishes, so going back from the library does
        // not return to this screen.
        fragment.startActivity(PaintingTaskListActivity.newIntent(activity));
        activity.finish();
    }
}
