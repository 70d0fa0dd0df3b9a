package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.ClickDispatcher2;

/**
 * The daily guide as the daily page shows it; its "View calendar" button is ClickDispatcher2
 * kind 10, which logs the click and tells the listener.
 */
public final class DailyGuideDialog extends DailyGuideDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    @Override
    protected void bindGoButton(View button) {
        button.setOnClickListener(new ClickDispatcher2(this, 10));
    }
}
