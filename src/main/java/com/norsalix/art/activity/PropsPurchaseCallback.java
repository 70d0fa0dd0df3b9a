package com.norsalix.art.activity;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.OneArgFunction;

/**
 * Result of the event store's card-props purchase; true only when Play Billing completed it.
 */
public final class PropsPurchaseCallback extends LambdaBase implements OneArgFunction {
    public final EventStoreActivity activity;

    public PropsPurchaseCallback(final EventStoreActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object purchased) {
        if (Boolean.TRUE.equals(purchased)) {
            activity.onPropsPurchased();
        }
        return EventTrackerHolder.INSTANCE;
    }
}
