/*
 * One listener class serves two props store buttons, chosen by kind. Kind 0 switches the shown
 * plan to the monthly discount. Any other kind asks the activity to buy the three card event
 * coupons SKU.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.EventPropsStoreActivity;

/**
 * Props store clicks. Kind 0 selects the monthly plan; kind 1 buys 3 card event coupons.
 */
public final class MonthPlanAndCouponsClickListener implements View.OnClickListener {
    public final EventPropsStoreActivity activity;
    public final int kind;

    public MonthPlanAndCouponsClickListener(final EventPropsStoreActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        if (kind == 0) {
            activity.updatePlanUi(SubscriptionPlan.MONTHLY_DISCOUNT);
        } else {
            buy("2.99_3cardevents", "inapp");
        }
    }

    private void buy(final String sku, final String skuType) {
        // The tag carries the registry's merchandise for the SKU, or null if the SKU is not
        // registered.
        activity.handleSkuPurchased(new PurchaseTag(sku, skuType, MerchandiseRegistry.find(sku)), null);
    }
}
