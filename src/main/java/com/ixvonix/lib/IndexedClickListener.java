package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

/**
 * Back buttons of the badge quest (kind 6) and category (kind 7) screens: both close their screen.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public IndexedClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 6 || kind == 7) {
            activity.finish();
        } else {
            throw new IllegalArgumentException("Unknown click kind " + kind);
        }
    }
}
