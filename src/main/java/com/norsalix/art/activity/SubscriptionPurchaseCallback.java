package com.norsalix.art.activity;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.OneArgFunction;

/**
 * Result of the event store's subscription purchase; once Play Billing completes it the store
 * has nothing left to sell, so it closes.
 */
public final class SubscriptionPurchaseCallback extends LambdaBase implements OneArgFunction {
    public final EventStoreActivity activity;

    public SubscriptionPurchaseCallback(final EventStoreActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object purchased) {
        if (Boolean.TRUE.equals(purchased)) {
            activity.finish();
        }
        return EventTrackerHolder.INSTANCE;
    }
}
