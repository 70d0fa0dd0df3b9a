/*
 * Copies an observed ticket count into the badge quest screen's ticket label each time the count
 * changes.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.BadgeQuestActivity;

/**
 * Shows the ad ticket count on the badge quest screen (kind 1).
 */
public final class AdTicketCountObserver implements Observer<Object> {
    public final BadgeQuestActivity activity;
    public final int kind;

    public AdTicketCountObserver(BadgeQuestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object count) {
        if (activity.tvAdTicketCount != null) {
            // A null count shows as 0, not the text null; any other value goes through
            // String.valueOf.
            activity.tvAdTicketCount.setText(String.valueOf(count == null ? 0 : count));
        }
    }
}
