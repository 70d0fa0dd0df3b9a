package com.ixvonix.lib;

import com.norsalix.art.activity.BasePurchaseActivity;
import com.norsalix.art.activity.DeveloperActivity;

/**
 * Reacts to Play Billing's subscription state: an active subscription turns ads off, unless the
 * developer switch to ignore VIP is on. Ending one is left to the remove-ads handler, which
 * restores the default.
 */
public final class PurchaseStateHandler extends LambdaBase implements OneArgFunction {
    public final BasePurchaseActivity owner;

    public PurchaseStateHandler(final BasePurchaseActivity owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object subscribed) {
        if (Boolean.TRUE.equals(subscribed) && !DeveloperActivity.ignoreVipEnabled) {
            AdsController.instance.setAdsEnabled(false);
        }
        return EventTrackerHolder.INSTANCE;
    }
}
