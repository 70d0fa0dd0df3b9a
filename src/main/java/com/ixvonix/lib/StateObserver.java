package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.DailyDetailActivity;

/**
 * Daily card screen (kind 1): a picture's progress changed elsewhere, so the card reloads.
 */
public final class StateObserver implements Observer<Object> {
    public final DailyDetailActivity activity;
    public final int kind;

    public StateObserver(DailyDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object update) {
        if (update != null && activity.model != null) {
            activity.model.refresh();
        }
    }
}
