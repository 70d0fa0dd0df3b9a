/*
 * Maps a boolean to the ad switch on the AdsController.instance singleton: true turns ads off
 * unless DeveloperActivity.ignoreVipEnabled is set, in which case the switch is left as it was,
 * while false restores AdsConfig.adsEnabledByDefault.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.BasePurchaseActivity;
import com.norsalix.art.activity.DeveloperActivity;

public final class SubscriptionStateHandler extends LambdaBase
        implements OneArgFunction
{
    public final BasePurchaseActivity owner;

    public SubscriptionStateHandler(final BasePurchaseActivity owner) {
        super(1);
        this.owner=owner;
    }

    @Override
    public final Object invoke(final Object boxed) {
        // A null argument fails with NullPointerException when it is unboxed.
        final Boolean b = (Boolean)boxed;
        final boolean booleanValue = b;
        if (booleanValue) {
            final AdsController b2 = AdsController.instance;
            if (!DeveloperActivity.ignoreVipEnabled) {
                b2.setAdsEnabled(false);
            }
        }
        else {
            final AdsController b3 = AdsController.instance;
            b3.setAdsEnabled(AdsConfig.adsEnabledByDefault);
        }
        return EventTrackerHolder.INSTANCE;
    }
}
