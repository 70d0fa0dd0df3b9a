package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.BadgeQuestActivity;

/**
 * Shows the hint count on the badge quest screen (kind 1).
 */
public final class HintCountObserver implements Observer<Object> {
    public final BadgeQuestActivity activity;
    public final int kind;

    public HintCountObserver(BadgeQuestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object count) {
        if (activity.tvHintCount != null) {
            // A null value shows as 0, and any other value shows as its toString text. Nothing is
            // written while the screen has no hint count view.
            activity.tvHintCount.setText(String.valueOf(count == null ? 0 : count));
        }
    }
}
