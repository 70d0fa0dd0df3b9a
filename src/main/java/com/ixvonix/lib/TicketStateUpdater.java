package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.BadgeQuestActivity;

/**
 * Shows the ad ticket balance on the badge quest screen only while tickets are held.
 */
public final class TicketStateUpdater extends LambdaBase implements OneArgFunction {
    public final BadgeQuestActivity activity;

    public TicketStateUpdater(BadgeQuestActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object hasTickets) {
        if (activity.tvAdTicketCount != null) {
            activity.tvAdTicketCount.setVisibility(Boolean.TRUE.equals(hasTickets) ? View.VISIBLE : View.GONE);
        }
        return EventTrackerHolder.INSTANCE;
    }
}
