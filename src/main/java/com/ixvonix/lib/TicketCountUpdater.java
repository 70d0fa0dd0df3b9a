/*
 * A one-argument callback that writes the given count into the badge quest screen's ad ticket
 * text.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.BadgeQuestActivity;

/**
 * Shows the ad ticket balance on the badge quest screen.
 */
public final class TicketCountUpdater extends LambdaBase implements OneArgFunction {
    public final BadgeQuestActivity activity;

    public TicketCountUpdater(BadgeQuestActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object count) {
        if (activity.tvAdTicketCount != null) {
            // A null count shows 0. Any other value is printed through String.valueOf.
            activity.tvAdTicketCount.setText(String.valueOf(count == null ? 0 : count));
        }
        return EventTrackerHolder.INSTANCE;
    }
}
