package com.ixvonix.lib;

import com.norsalix.art.activity.BasePurchaseActivity;

/**
 * Keeps the screen's pending flag in step with Play Billing: while a purchase waits for payment,
 * handleSkuPurchased callers see purchasePending set.
 */
public final class PendingPurchaseStateHandler extends LambdaBase implements OneArgFunction {
    public final BasePurchaseActivity owner;

    public PendingPurchaseStateHandler(final BasePurchaseActivity owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object pending) {
        owner.purchasePending = Boolean.TRUE.equals(pending);
        return EventTrackerHolder.INSTANCE;
    }
}
